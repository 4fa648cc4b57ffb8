package variables;

/** Binding variable ids of the musicxml module's layouts: 0 is every field, 1 the view model. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
