/*
 * Community notices are checked on the home page and in the message centre, against the in-process
 * backend's tables. addNotice seeds "notices" rows before a screen opens. openFromHome reaches the
 * message centre the way a user does, from the home page's "more" link. Each test signs in with
 * its own phone number and then drives the list: it opens a notice, runs edit-mode selection,
 * marks read or deletes. It then checks what is shown, the unread count in the "系统通知(n)" tab
 * title, and the "noticeReads" and "noticeDeletes" rows the app's calls leave in the backend.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The home page's unread badge; community notices from the home page: list, open (read), select and delete. */
public class NoticesTest extends BackendTest {

    /**
     * Appends a notice of type "2" with a fresh id from server.BackendServer.newId() to the
     * housing's "notices" table. It returns that id so a test can look up the notice's read or
     * delete row, or remove the notice later.
     */
    private String addNotice(String housingId, String title, String content) {
        Map<String, Object> notice = row("noticeId", server.BackendServer.newId(), "housingId", housingId,
                "noticeType", "2", "noticeTitle", title, "noticeContent", content, "noticeTime", "2026-12-01 08:00:00");
        backend.table("notices").add(notice);
        return (String) notice.get("noticeId");
    }

    /**
     * The home page must start the message centre as its first started activity, or the assertion
     * fails. The centre is built from that very intent, so any extras the home page put on it
     * reach the screen.
     */
    private MessageCategoryMvpActivity openFromHome() {
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.tv_notice_more));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageCategoryMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCategoryMvpActivity.class, next).setup().get();
    }

    @Test
    public void unreadNoticesShowTheBadgeWithNoUnreadServiceMessage() {
        signIn("13800000004", "secret");
        addNotice(housingId(), "停水通知", "明天停水");
        HomepageMvpActivity home = openHome();
        View more = home.findViewById(R.id.tv_notice_more);
        // the badge is a drawable in the view's overlay
        Screens.waitFor(() -> {
            try {
                // ViewOverlay.isEmpty is not public, hence the reflective lookup and
                // setAccessible; a non-empty overlay of the "more" view means the badge drawable
                // was added.
                java.lang.reflect.Method isEmpty = android.view.ViewOverlay.class.getDeclaredMethod("isEmpty");
                isEmpty.setAccessible(true);
                return !(Boolean) isEmpty.invoke(more.getOverlay());
            } catch (ReflectiveOperationException e) {
                // A reflection failure fails the test outright instead of reading as a badge not
                // yet shown.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void readAndDeleteNotices() {
        Map<String, Object> user = signIn("13800000001", "secret");
        String housingId = housingId();
        String water = addNotice(housingId, "停水通知", "明天停水");
        String power = addNotice(housingId, "停电通知", "后天停电");
        MessageCategoryMvpActivity center = openFromHome();
        View root = center.getWindow().getDecorView();
        // The tab title "系统通知(2)" counts the two unread notices, so waiting for it also waits for
        // the unread count's answer, not only the list.
        Screens.waitFor(() -> Screens.texts(root).contains("停电通知") && Ui.find(root, "系统通知(2)") != null);

        RecyclerView list = center.findViewById(R.id.rcv_message);
        Ui.tapRow(list, "停水通知");
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        // Ui.started consumes every started intent up to the detail screen's, so intents of other
        // classes are dropped on the way.
        Screens.waitFor(() -> (started[0] = Ui.started(center, NotificationDetailActivity.class)) != null);
        Intent detailIntent = started[0];
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class, detailIntent).setup().get();
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("停水通知"));
        detail.onBackPressed();
        // Activities built apart by Robolectric are not linked, so the detail's result is handed
        // to the centre by hand, as onActivityResult would receive it.
        shadowOf(center).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // Opening the notice records a read for the signed-in user; the count in the tab title
        // then drops from 2 to 1.
        Screens.waitFor(() -> backend.find("noticeReads", "noticeId", water) != null);
        assertEquals(user.get("userId"), backend.find("noticeReads", "noticeId", water).get("personId"));
        Screens.waitFor(() -> Ui.find(root, "系统通知(1)") != null);

        // "编辑" switches the list to selection mode; the tap that follows selects the row instead
        // of opening it.
        Ui.click(Ui.find(root, "编辑"));
        Ui.tapRow(list, "停电通知");
        Ui.click(center.findViewById(R.id.btn_delete));
        Screens.waitFor(() -> !Screens.texts(list).contains("停电通知"));
        // A delete leaves a per-user "noticeDeletes" row, and the other notice stays listed, so
        // only the selected one was removed.
        assertEquals(user.get("userId"), backend.find("noticeDeletes", "noticeId", power).get("personId"));
        assertTrue(Screens.texts(list).contains("停水通知"));
    }

    @Test
    public void selectionRulesAndEmptyList() {
        signIn("13800000002", "secret");
        String housingId = housingId();
        String water = addNotice(housingId, "停水通知", "明天停水");
        // Marks the notice as already read for this user before the centre loads, looking the user
        // id up by phone in the "users" table.
        backend.table("noticeReads").add(row("noticeId", water, "personId", backend.find("users", "phone", "13800000002").get("userId")));
        MessageCategoryMvpActivity center = openFromHome();
        View root = center.getWindow().getDecorView();
        RecyclerView list = center.findViewById(R.id.rcv_message);
        // the home page's intercom number answer (none here) ends in a message too: wait for it, so that it can't come in last
        Screens.waitFor(() -> Screens.texts(list).contains("停水通知") && ShadowToast.showedToast("没有获取到可视对讲"));

        // a read notice selected: "mark read" wants an unread one
        Ui.click(Ui.find(root, "编辑"));
        Ui.tapRow(list, "停水通知");
        // With only a read notice selected, "mark read" is refused with a toast and nothing is
        // sent.
        Ui.click(center.findViewById(R.id.btn_read));
        assertEquals("请至少选择一个未读消息", ShadowToast.getTextOfLatestToast());

        // deleting the only notice (still selected) leaves the empty list's notice
        Ui.click(center.findViewById(R.id.btn_delete));
        Screens.waitFor(() -> Screens.texts(list).contains("暂无通知消息"));
    }

    /** A refused "mark read" (only a read notice chosen) keeps edit mode: an unread one chosen next can be marked read. */
    @Test
    public void editModeStaysAfterARefusedMarkRead() {
        Map<String, Object> user = signIn("13800000005", "secret");
        String water = addNotice(housingId(), "停水通知", "明天停水");
        String power = addNotice(housingId(), "停电通知", "后天停电");
        // Only "water" is read in advance, so "power" is the single unread notice that can be
        // marked.
        backend.table("noticeReads").add(row("noticeId", water, "personId", user.get("userId")));
        MessageCategoryMvpActivity center = openFromHome();
        RecyclerView list = center.findViewById(R.id.rcv_message);
        // the home page's intercom number answer (none here) ends in a message too: wait for it, so that it can't come in last
        Screens.waitFor(() -> Screens.texts(list).contains("停电通知") && ShadowToast.showedToast("没有获取到可视对讲"));

        Ui.click(Ui.find(center.getWindow().getDecorView(), "编辑"));
        Ui.tapRow(list, "停水通知");
        Ui.click(center.findViewById(R.id.btn_read));
        assertEquals("请至少选择一个未读消息", ShadowToast.getTextOfLatestToast());
        Ui.tapRow(list, "停电通知");
        // After the refusal the action buttons are still visible, meaning edit mode was kept and
        // the second tap added to the selection.
        assertTrue(center.findViewById(R.id.btn_read).isShown());
        Ui.click(center.findViewById(R.id.btn_read));
        // The accepted "mark read" reaches the backend as a read row for the unread notice.
        Screens.waitFor(() -> backend.find("noticeReads", "noticeId", power) != null);
    }

    @Test
    public void aNoticeWithdrawnMeanwhileShowsTheServersMessage() {
        signIn("13800000003", "secret");
        String id = addNotice(housingId(), "停气通知", "周五停气");
        MessageCategoryMvpActivity center = openFromHome();
        RecyclerView list = center.findViewById(R.id.rcv_message);
        // the home page's intercom number answer (none here) ends in a message too: wait for it, so that it can't come in last
        Screens.waitFor(() -> Screens.texts(list).contains("停气通知") && ShadowToast.showedToast("没有获取到可视对讲"));
        // The notice is removed only after its row is shown, so the list still holds it while the
        // server no longer does.
        backend.table("notices").remove(backend.find("notices", "noticeId", id));
        Ui.tapRow(list, "停气通知");
        // Opening a row asks the server for the notice; the server's "通知不存在" answer is shown as a
        // toast.
        Screens.waitFor(() -> "通知不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No detail screen is started for a notice the server no longer has.
        assertEquals(null, Ui.started(center, NotificationDetailActivity.class));
    }
}
