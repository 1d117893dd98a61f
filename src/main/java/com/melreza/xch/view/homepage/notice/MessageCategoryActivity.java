/*
 * Puts the older message screens into the shared message centre base. The older presenter is
 * wrapped in the base's presenter contract, and its unread counts are passed up to the base. Three
 * tabs are listed, in order: messages, service messages and door key authorisations.
 */
package com.melreza.xch.view.homepage.notice;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.mvpImpl.presenter.index.message.MessageCategoryContact;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.presenter.homepage.notice.MessageCategoryPresenter;
import com.melreza.xch.view.homepage.notice.fragment.DoorkeyAuthsFragment;
import com.melreza.xch.view.homepage.notice.fragment.MessageFragment;
import com.melreza.xch.view.homepage.notice.fragment.ServiceMessageFragment;
import com.melreza.xch.view.homepage.notice.view.MessageCategoryView;

import java.util.Arrays;
import java.util.List;

/**
 * Older message centre: MessageCategoryMvpActivity's tabs, counts and edit mode over the older
 * lists, the counts read through the older presenter. The extra "type" (1 to 3) picks the first tab.
 */
public class MessageCategoryActivity extends MessageCategoryMvpActivity implements MessageCategoryView {

    @Override
    public MessageCategoryContact.presenter initPresenter() {
        // The wrapper drops the tag, since the older presenter's query takes only the user and
        // housing ids.
        MessageCategoryPresenter older = new MessageCategoryPresenter(this);
        return new MessageCategoryContact.presenter() {
            @Override
            public void queryUnReadStat(String userId, String housingId, String tag) {
                older.queryUnReadStat(userId, housingId);
            }

            @Override
            public Context getContext() {
                return MessageCategoryActivity.this;
            }
        };
    }

    @Override
    protected List<Fragment> fragments() {
        // The order here is the tab order, so the first-tab index from the base counts in this
        // order.
        return Arrays.asList(MessageFragment.newInstance(1), ServiceMessageFragment.newInstance(1),
                DoorkeyAuthsFragment.newInstance());
    }

    @Override
    public void queryUnReadStat(UnReadStatResponse response) {
        // Only a response whose code is "200" updates the counts; any other code is ignored.
        if ("200".equals(response.getCode())) {
            // The older presenter has no tag, so null is passed to the base.
            queryUnReadStat(response, null);
        }
    }

    @Override
    public void noData(int requestId, String msg) {
    }

    @Override
    public void error() {
    }

    @Override
    public void errorResult(String message) {
        // A server error message goes to the base's error handling, again with no tag.
        errorData(message, null);
    }
}
