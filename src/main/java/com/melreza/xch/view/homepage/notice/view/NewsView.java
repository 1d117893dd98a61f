package com.melreza.xch.view.homepage.notice.view;

import com.melreza.xch.view.baseview.BaseView;

/**
 * 新闻公告
 */

public interface NewsView extends BaseView {
}
