/*
 * Service messages in the message centre are checked against the backend's "serviceMessages"
 * table. The first test seeds two unread messages and opens the centre from the home page. It
 * selects the service tab, finds the ServiceMessageMvpFragment among the centre's fragments and
 * works in that fragment's own view. It then opens one message in the web view, checks the read
 * flag and the tab count, and deletes the other in edit mode. The second test points the app's
 * base URL where nothing answers and checks that the fragment's loading dialog is shown and then
 * hidden.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.king.base.baseurlmanager.BaseUrlManager;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.ServiceMessageMvpFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Service messages in the message centre: open (read) and delete. */
public class ServiceMessagesTest extends BackendTest {

    @Test
    public void openAndDeleteServiceMessages() {
        Map<String, Object> user = signIn("13800000021", "secret");
        // "read" 0 marks both messages unread, which the "服务消息(2)" tab title counts.
        backend.table("serviceMessages").add(row("id", 101, "userId", user.get("userId"), "titleName", "物业账单",
                "title", "十二月物业费账单", "createdTime", "2026-12-01 08:00:00", "detailUrl", "/bill/101", "read", 0));
        backend.table("serviceMessages").add(row("id", 102, "userId", user.get("userId"), "titleName", "报修进度",
                "title", "您的报修已受理", "createdTime", "2026-12-02 08:00:00", "detailUrl", "/repair/102", "read", 0));
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.tv_notice_more));
        MessageCategoryMvpActivity center = Robolectric.buildActivity(MessageCategoryMvpActivity.class,
                Ui.started(home, MessageCategoryMvpActivity.class)).setup().get();
        View root = center.getWindow().getDecorView();
        ((TabLayout) center.findViewById(R.id.tab_msg_category)).getTabAt(1).select();
        View page = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            System.out.println("DBG " + f); if (f instanceof ServiceMessageMvpFragment) { System.out.println("DBG showing " + ((ServiceMessageMvpFragment) f).getProgressHUD().isShowing());
                page = f.getView();
            }
        }
        // The notice page's list has the same id, so the list is looked up in the fragment's view
        // instead of the activity's.
        RecyclerView list = page.findViewById(R.id.rcv_message);
        Screens.waitFor(() -> Screens.texts(list).contains("报修进度") && Ui.find(root, "服务消息(2)") != null);

        Ui.tapRow(list, "物业账单");
        Intent web = Ui.started(center, WebviewActivity.class);
        // The web view gets the backend's base URL with the message's detailUrl appended, e.g.
        // "/bill/101".
        assertEquals(backend.baseUrl() + "/bill/101", web.getStringExtra("url"));
        Screens.waitFor(() -> Ui.find(root, "服务消息(1)") != null);
        // Opening the message sets its server-side read flag to 1 and lowers the tab count to 1.
        assertEquals(1, backend.find("serviceMessages", "id", 101).get("read"));

        Ui.click(Ui.find(root, "编辑"));
        Ui.tapRow(list, "报修进度");
        // The delete button is the fragment's own, so it too is found in the page's view.
        Ui.click(page.findViewById(R.id.btn_delete));
        Screens.waitFor(() -> !Screens.texts(list).contains("报修进度"));
        // The delete removes the row from the backend, while the message not selected stays.
        assertNull(backend.find("serviceMessages", "id", 102));
        assertNotNull(backend.find("serviceMessages", "id", 101));
    }

    @Test
    public void failedListLoadClosesItsLoadingDialog() {
        signIn("13800000022", "secret");
        ((BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager()).setBaseUrl("http://127.0.0.1:1");   // no server there
        // The centre is built directly, since no home page call is needed to reach a failed load.
        MessageCategoryMvpActivity center = Robolectric.buildActivity(MessageCategoryMvpActivity.class).setup().get();
        ((TabLayout) center.findViewById(R.id.tab_msg_category)).getTabAt(1).select();
        ServiceMessageMvpFragment page = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceMessageMvpFragment) {
                page = (ServiceMessageMvpFragment) f;
            }
        }
        KProgressHUD loading = page.getProgressHUD();
        // The dialog is already showing once the tab is selected, while the request to the closed
        // port is pending.
        assertTrue(loading.isShowing());
        // The failed request must hide the dialog again.
        Screens.waitFor(() -> !loading.isShowing());
    }
}
