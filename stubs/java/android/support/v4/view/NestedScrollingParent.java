// Stand-in for the support library's android.support.v4.view.NestedScrollingParent (support-compat), the
// pre-androidx name that refresh-layout-kernel 2.0.6 was compiled against (on a device the jetifier maps it to
// androidx.core.view.NestedScrollingParent). SmartRefreshLayout implements every method itself; nothing here is called.
package android.support.v4.view;

public interface NestedScrollingParent {
}
