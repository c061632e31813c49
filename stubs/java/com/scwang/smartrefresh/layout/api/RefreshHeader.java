// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a refresh header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
