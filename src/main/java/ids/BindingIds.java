package ids;

/** Binding variable ids of the basemodule layouts (the BR of that module): 0 is every field, 1 the one variable. */
public final class BindingIds {
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 1;
    public static final int model = 1;
}
