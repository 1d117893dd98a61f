package com.melreza.xch.view.homepage.notice;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melreza.xch.R;

/**
 * The footer the lists show while loading more, after a failed load, and at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.ll_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.fl_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.fl_load_more_end;
    }
}
