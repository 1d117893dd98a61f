/*
 * Drives the "mine" tab's screens (profile, phone change, wallet and points, feedback, FAQ,
 * residents, sharing, update check and settings) through Robolectric while the tests seed and read
 * the `backend` tables. Each test first calls signInWithCentre, which fills `user` and the stored
 * login record the screens read, then starts a screen directly or follows the intent a click
 * produced. The `next` helper checks and consumes that intent and launches the target with it, so
 * extras reach the new screen. Polling with Screens.waitFor covers answers that arrive on other
 * threads, and idle() runs before every second click on a screen.
 */
package com.melreza.xch.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.MineNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.SettingMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.MyFeedbackNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHouseResidentsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHousesMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.setting.AboutUsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.userinfo.UserPersonalInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.IntegralsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.MoneyMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.TestPowerManageActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;

/** The "mine" tab's screens, against the backend stand-in. */
public class MineJobsTest extends BackendTest {

    /**
     * The signed-in user's row, set by signInWithCentre; tests read its "uuid" and "userId" to
     * build related rows and to look up what the screens saved.
     */
    private Map<String, Object> user;

    /**
     * Must run first in every test: signIn supplies the userId that both the stored login record
     * and the user-centre row are keyed on. For userId 7, the centre id is "uc-7", so the MMKV
     * "Login" JSON and the user_centers row agree. That row gives the mine screens 30 money, 120
     * points and level id 2.
     */
    private void signInWithCentre() {
        user = signIn("13800000001", "secret");
        Map<String, Object> login = row("uuid", user.get("uuid"), "userId", user.get("userId"),
                "userCenterId", "uc-" + user.get("userId"));
        MmkvSpUtil.getMmkvSp().encode("Login", new com.google.gson.Gson().toJson(login));
        backend.table("user_centers").add(row("userCenterId", "uc-" + user.get("userId"),
                "hpnMoney", 30, "integral", 120, "integralLevelName", "黄金会员", "integralLevelId", 2));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests are sent when this returns.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the following
     * start. Building the target from that same intent carries over whatever extras the source put
     * on it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Writes a 40 by 30 solid-colour PNG to the cache dir under one fixed name, so repeated calls
     * overwrite the same file. An IOException becomes an AssertionError so the test fails without
     * the helper declaring checked exceptions.
     */
    private static String photoFile(Activity activity) {
        try {
            java.io.File file = new java.io.File(activity.getCacheDir(), "lift.png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String texts(Activity activity) {
        // Reads from the decor view, so the whole window counts, not just the content layout;
        // dialogs have their own windows and are not included.
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /** Runs what is posted (ButterKnife lets the next click through only then) and lets the double-tap window pass. */
    private static void idle() {
        // Advancing the main looper's clock by 500 ms also runs tasks posted with any delay up to
        // that span, not only those due now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** The home page, switched to its "mine" tab. */
    private static View mineTab(HomepageMvpActivity home) {
        // Returns the fragment's root view, so lookups stay inside the mine tab and ignore the
        // other tabs' views.
        return tab(home, "我的", MineNewMvpFragment.class).getView();
    }

    @Test
    public void mineTabShowsNameLevelAndUnreadMessages() {
        signInWithCentre();
        // One notice for the user's housing plus one unread service message make the count of 2
        // that the tab must show.
        backend.table("notices").add(row("noticeId", "n1", "housingId", housingId()));
        backend.table("serviceMessages").add(row("userId", user.get("userId"), "read", 0));
        View tab = mineTab(openHome());
        Screens.waitFor(() -> Screens.texts(tab).contains("黄金会员") && Screens.texts(tab).contains("我的消息(2)"));
        assertEquals("张三", ((TextView) tab.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void changingThePhoneShowsTheNewNumber() {
        signInWithCentre();
        SettingMvpActivity setting = start(SettingMvpActivity.class);
        setting.findViewById(R.id.tv_personal_info).performClick();
        UserPersonalInfoMvpActivity info = next(setting, UserPersonalInfoMvpActivity.class);
        Screens.waitFor(() -> "13800000001".equals(((TextView) info.findViewById(R.id.tv_user_phone)).getText().toString()));

        info.findViewById(R.id.btn_edit_phone).performClick();
        idle();
        // The dialog's fragment transaction is committed asynchronously, which is why idle() runs
        // before it is looked up by tag.
        Fragment dialog = info.getSupportFragmentManager().findFragmentByTag("EditPhoneDialog");
        View v = dialog.getView();
        ((EditText) v.findViewById(R.id.et_input_phone)).setText("1390000000");
        v.findViewById(R.id.btn_get_verycode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) v.findViewById(R.id.et_input_phone)).setText("13900000002");
        v.findViewById(R.id.btn_get_verycode).performClick();
        // and for the answer's message, so that it can't come in after the refusals below
        Screens.waitFor(() -> backend.smsCodes.containsKey("13900000002") && ShadowToast.showedToast("验证码已发送"));
        // Lets the click guard's window pass before the confirm button is clicked.
        idle();
        ((EditText) v.findViewById(R.id.et_input_vericode)).setText("12345");
        v.findViewById(R.id.btn_confirm_edit).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) v.findViewById(R.id.et_input_vericode)).setText("000000".equals(backend.smsCodes.get("13900000002")) ? "111111" : "000000");
        v.findViewById(R.id.btn_confirm_edit).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        ((EditText) v.findViewById(R.id.et_input_vericode)).setText(backend.smsCodes.get("13900000002"));
        v.findViewById(R.id.btn_confirm_edit).performClick();

        Screens.waitFor(() -> "13900000002".equals(((TextView) info.findViewById(R.id.tv_user_phone)).getText().toString()));
        // Checks that the change reached the stored user row, not only the screen.
        assertEquals("13900000002", backend.find("users", "userId", user.get("userId")).get("phone"));

        // the rest of the personal information is saved as edited
        idle();
        ((EditText) info.findViewById(R.id.et_user_name)).setText("张小三");
        ((EditText) info.findViewById(R.id.et_user_ethnic)).setText("汉族");
        info.findViewById(R.id.btn_save).performClick();
        // A successful save closes the screen, so finishing marks the moment the request has been
        // answered.
        Screens.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张小三", backend.find("users", "userId", user.get("userId")).get("name"));
        assertEquals("汉族", backend.find("users", "userId", user.get("userId")).get("nation"));
    }

    @Test
    public void walletAndPointsListTheirRecords() {
        signInWithCentre();
        // Each screen lists a row by its eventName; the records are keyed by the centre id from
        // signInWithCentre.
        backend.table("money_records").add(row("userCenterId", "uc-" + user.get("userId"), "happinessOperateValue", 5,
                "happinessChange", "+5", "eventName", "签到奖励", "takeEffectTime", "2026-12-01 10:00:00"));
        backend.table("integral_records").add(row("userCenterId", "uc-" + user.get("userId"), "pointOperateValue", 20,
                "pointChange", "+20", "eventName", "分享奖励", "takeEffectTime", "2026-12-02 10:00:00"));
        MoneyMvpActivity money = start(MoneyMvpActivity.class);
        Screens.waitFor(() -> texts(money).contains("签到奖励"));
        IntegralsMvpActivity points = start(IntegralsMvpActivity.class);
        Screens.waitFor(() -> texts(points).contains("分享奖励"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingWhileTheNextPageLoadsKeepsTheWalletInOrder() throws Exception {
        signInWithCentre();
        // Starting from an empty table makes the 40 rows below the whole data set, so the exact
        // count and the first and last names are predictable.
        backend.table("money_records").clear();
        for (int i = 101; i <= 140; i++) {
            backend.table("money_records").add(row("userCenterId", "uc-" + user.get("userId"), "eventName", "记录" + i));
        }
        // the first ask for page two is answered only after the list has been pulled down
        java.lang.reflect.Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        String path = "/app/home/getMoneyDetail.do";
        BackendServer.Handler pages = ((Map<String, BackendServer.Handler>) routes.get(backend)).get(path);
        CountDownLatch pulled = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        backend.on(path, req -> {
            // The && means `asked` counts only page-two requests. Only the first of them blocks on
            // the latch; any later page-two request is answered at once.
            if ("2".equals(BackendServer.field(req, "curpage")) && asked.getAndIncrement() == 0) {
                pulled.await();
            }
            return pages.handle(req);
        });
        try {
            MoneyMvpActivity money = start(MoneyMvpActivity.class);
            // The first page is shown and page two is held, which is the window in which the
            // pull-down is made.
            Screens.waitFor(() -> asked.get() == 1);
            View ptr = money.findViewById(R.id.ptr_frame);
            // Presses at y=50, then drags in 50-pixel steps from 100 to 650 and lifts there, a
            // 600-pixel pull on the refresh frame.
            ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
            for (int y = 100; y <= 650; y += 50) {
                ptr.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            ptr.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 650, 0));
            // Releases the held page-two answer only after the refresh has begun, so the two loads
            // overlap.
            pulled.countDown();
            BaseQuickAdapter<MoneyDetailResponse.MoneyIO, ?> list =
                    (BaseQuickAdapter<MoneyDetailResponse.MoneyIO, ?>) ((RecyclerView) money.findViewById(R.id.rcv_money)).getAdapter();
            // Waits for at least 40 items, then requires exactly 40 in their stored order: a page
            // appended twice or out of place would fail the count or the first and last names.
            Screens.waitFor(() -> list.getData().size() >= 40);
            assertEquals(40, list.getData().size());
            assertEquals("记录101", list.getData().get(0).getEventName());
            assertEquals("记录140", list.getData().get(39).getEventName());
        } finally {
            // Puts the original handler back even when an assertion fails, so the blocking wrapper
            // stays in place only for this test.
            backend.on(path, pages);
        }
    }

    @Test
    public void feedbackSentIsListedAsMine() {
        signInWithCentre();
        FeedbackMvpActivity feedback = start(FeedbackMvpActivity.class);
        idle();
        // With no description the form is turned down locally with a toast before anything is
        // sent.
        feedback.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // two photos: the add slot opens the picker, which answers with the picked files
        RecyclerView photos = feedback.findViewById(R.id.rcv_add_imgs);
        tap(photos, photos.getChildAt(0).findViewById(R.id.iv_pic));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        com.lzy.imagepicker.bean.ImageItem photo = new com.lzy.imagepicker.bean.ImageItem();
        photo.path = photoFile(feedback);
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(photo);
        // The same item twice gives two photos from one file; both must appear as thumbnails in
        // the list later.
        picked.add(photo);
        // Answers the picker intent with the result code and the "extra_result_items" list that
        // ImagePicker returns, as if the user had chosen the files.
        shadowOf(feedback).receiveResult(picker, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", picked));

        // Lets the click guard's window pass before the second click on the submit button.
        idle();
        ((EditText) feedback.findViewById(R.id.et_desc)).setText("电梯按钮失灵");
        feedback.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(feedback::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        // The stored feedback is found by its "usId" column, which holds the user's id.
        Map<String, Object> sent = backend.find("feedbacks", "usId", user.get("userId"));
        assertEquals("电梯按钮失灵", sent.get("messageContent"));

        QuestionsMvpActivity faq = start(QuestionsMvpActivity.class);
        faq.findViewById(R.id.ll_feedback).performClick();
        MyFeedbackNewMvpActivity mine = next(faq, MyFeedbackNewMvpActivity.class);
        Screens.waitFor(() -> texts(mine).contains("电梯按钮失灵"));
        RecyclerView list = mine.findViewById(R.id.rcv_my_feedback);
        // The first row is the feedback just sent; its nested list holds that row's images.
        RecyclerView shown = list.getChildAt(0).findViewById(R.id.rcv_feedback_imgs);
        // Both thumbnails must have a drawable, which is set only once each image has been loaded.
        Screens.waitFor(() -> shown.getChildCount() == 2
                && ((android.widget.ImageView) shown.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null
                && ((android.widget.ImageView) shown.getChildAt(1).findViewById(R.id.iv_pic)).getDrawable() != null);
        list.getChildAt(0).performClick();
        FeedbackInfoMvpActivity detail = next(mine, FeedbackInfoMvpActivity.class);
        assertTrue(texts(detail).contains("电梯按钮失灵"));
    }

    @Test
    public void noFeedbackYetLeadsToTheFeedbackForm() {
        signInWithCentre();
        MyFeedbackNewMvpActivity mine = start(MyFeedbackNewMvpActivity.class);
        // A one-slot array lets the polling lambda store the intent it found, since the lambda can
        // assign only through an effectively final reference.
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(mine).getNextStartedActivity()) != null);
        assertEquals(FeedbackMvpActivity.class.getName(), next[0].getComponent().getClassName());
        RecyclerView list = mine.findViewById(R.id.rcv_my_feedback);
        // The list stays empty; the screen forwards to the feedback form instead of showing rows.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void faqGroupsOpenTheirQuestions() {
        signInWithCentre();
        backend.table("question_groups").add(row("qmId", "g1", "qmName", "开门问题", "qmNum", 1));
        // This group has a count of 0 and no rows in questions, which leads to the toast below
        // instead of a list.
        backend.table("question_groups").add(row("qmId", "g2", "qmName", "缴费问题", "qmNum", 0));
        backend.table("questions").add(row("qmId", "g1", "qmdId", "q1", "qmdName", "蓝牙开门失败怎么办", "qmdContent", "请打开蓝牙后重试"));
        QuestionsMvpActivity faq = start(QuestionsMvpActivity.class);
        Screens.waitFor(() -> texts(faq).contains("开门问题") && texts(faq).contains("缴费问题"));
        RecyclerView groups = faq.findViewById(R.id.rcv_question_group);

        tap(groups, Screens.withText(groups, "缴费问题"));
        Screens.waitFor(() -> "本分类下没有录入常见问题!".equals(ShadowToast.getTextOfLatestToast()));

        tap(groups, Screens.withText(groups, "开门问题"));
        Screens.waitFor(() -> texts(faq).contains("蓝牙开门失败怎么办"));
        // The open group's questions are read from the first group row's nested list.
        RecyclerView questions = groups.getChildAt(0).findViewById(R.id.rcv_group_question);
        tap(questions, Screens.withText(questions, "蓝牙开门失败怎么办"));
        QuestionInfoMvpActivity answer = next(faq, QuestionInfoMvpActivity.class);
        assertTrue(texts(answer).contains("请打开蓝牙后重试"));
    }

    @Test
    public void removingResidentsUntilNoneIsLeft() {
        signInWithCentre();
        String housingId = housingId();
        backend.table("houses").add(row("houseId", "h1", "houseName", "3-2-501", "housingId", housingId, "housingName", "幸福小区", "remark", "1"));
        // The signed-in user is one of the three residents; only the other two are removed below.
        backend.table("house_residents").add(row("houseId", "h1", "personId", user.get("userId"), "realName", "张三", "telphone", "13800000001", "remark", "1"));
        backend.table("house_residents").add(row("houseId", "h1", "personId", "p2", "realName", "李四", "telphone", "13800000003", "remark", "2"));
        backend.table("house_residents").add(row("houseId", "h1", "personId", "p3", "realName", "王五", "telphone", "13800000004", "remark", "5"));
        UserHousesMvpActivity houses = start(UserHousesMvpActivity.class);
        Screens.waitFor(() -> texts(houses).contains("3-2-501"));
        RecyclerView list = houses.findViewById(R.id.rcv_houses);
        tap(list, list.getChildAt(0).findViewById(R.id.btn_residents_info));
        UserHouseResidentsMvpActivity residents = next(houses, UserHouseResidentsMvpActivity.class);
        Screens.waitFor(() -> texts(residents).contains("李四"));

        for (String name : new String[]{"李四", "王五"}) {
            RecyclerView rows = residents.findViewById(R.id.rcv_residents);
            // Climbs from the name's text view to the RecyclerView's direct child, so the remove
            // button is looked up in that resident's own row.
            View row = (View) Screens.withText(rows, name).getParent();
            while (row.getParent() != rows) {
                row = (View) row.getParent();
            }
            tap(rows, row.findViewById(R.id.btn_remove));
            // Removal is confirmed in a dialog; clicking its "移除" button sends the request.
            Dialog confirm = ShadowDialog.getLatestDialog();
            Screens.withText(confirm.getWindow().getDecorView(), "移除").performClick();
            Screens.waitFor(() -> !texts(residents).contains(name));
            assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        }
        // the owner is left, without a remove button
        assertEquals(1, backend.table("house_residents").size());
        assertTrue(texts(residents).contains("张三"));
        // The confirm dialog lives in its own window, so this checks only that no row in the
        // activity shows a remove button.
        assertFalse(texts(residents).contains("移除"));
    }

    @Test
    public void shareFromMineTabHandsTheLinkOnAndIsRecorded() {
        signInWithCentre();
        HomepageMvpActivity home = openHome();
        View tab = mineTab(home);
        // Lets the tab's posted work run before its items are searched.
        idle();
        View item = Screens.withText(tab, "分享朋友");
        // The click handler sits on the RecyclerView row, so the search climbs from the label to
        // that row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        Dialog board = ShadowDialog.getLatestDialog();
        View choice = Screens.withText(board.getWindow().getDecorView(), "WEIXIN");
        android.widget.ListView choices = (android.widget.ListView) choice.getParent();
        // Picks the WEIXIN entry on the share board, reported as position 0.
        choices.performItemClick(choice, 0, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its text must end with a space and
        // C.SHARE_URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("示例智慧社区", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + com.melreza.xch.constant.C.SHARE_URL));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share is also recorded for the user; the record is written after an answer, so it is
        // polled for.
        Screens.waitFor(() -> backend.find("shares", "userId", user.get("userId")) != null);
    }

    @Test
    public void updateCheckDownloadsOnlyANewerVersion() {
        signInWithCentre();
        SettingMvpActivity setting = start(SettingMvpActivity.class);
        setting.findViewById(R.id.tv_aboutus).performClick();
        AboutUsMvpActivity about = next(setting, AboutUsMvpActivity.class);

        // With only a version code of 1 on offer, the check reports that no update is needed and
        // starts no download.
        backend.table("app_versions").add(row("versionCode", 1, "apkUrl", backend.baseUrl() + "/app.apk"));
        about.findViewById(R.id.rl_check_update).performClick();
        Screens.waitFor(() -> "不需要更新".equals(ShadowToast.getTextOfLatestToast()));

        // a newer version is fetched from its apkUrl (which this backend does not serve)
        backend.table("app_versions").add(row("versionCode", 2, "apkUrl", backend.baseUrl() + "/app.apk"));
        // Lets the click guard's window pass before the second check.
        idle();
        about.findViewById(R.id.rl_check_update).performClick();
        Screens.waitFor(() -> "安装包下载出错,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsGrantPermissionsAndOpenPowerTest() {
        signInWithCentre();
        SettingMvpActivity setting = start(SettingMvpActivity.class);
        setting.findViewById(R.id.btn_test).performClick();
        next(setting, TestPowerManageActivity.class);

        // All eight permissions the settings screen asks for are granted beforehand, so the grant
        // action finds nothing left to request.
        shadowOf(setting.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        setting.findViewById(R.id.tv_permission).performClick();
        // "去授予" is the dialog's grant button; pressing it leads to the toast confirming that
        // everything is already granted.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去授予").performClick();
        idle();
        assertEquals("您已经完成授权", ShadowToast.getTextOfLatestToast());
    }
}
