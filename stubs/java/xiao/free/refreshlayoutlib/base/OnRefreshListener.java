// Stand-in for refreshlayoutlib (xiao.free.refreshlayoutlib): refresh callback.
package xiao.free.refreshlayoutlib.base;

public interface OnRefreshListener {
    void onRefresh();
}
