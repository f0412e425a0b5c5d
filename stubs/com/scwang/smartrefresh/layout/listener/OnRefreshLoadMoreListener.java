// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: told of pull-down refreshes and pull-up loads.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
