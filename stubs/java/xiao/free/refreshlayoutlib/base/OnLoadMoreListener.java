// Stand-in for refreshlayoutlib (xiao.free.refreshlayoutlib): load-more callback.
package xiao.free.refreshlayoutlib.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
