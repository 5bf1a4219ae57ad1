// Stand-in for the support library's NestedScrollingParent (support-compat), which the served
// refresh-layout-kernel 2.1.0 still names as a supertype of SmartRefreshLayout. No member is called
// through it, so it declares none.
package android.support.v4.view;

public interface NestedScrollingParent {
}
