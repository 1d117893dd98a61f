/*
 * Drives the repair screens through Robolectric against the backend tables that each test seeds
 * and later reads. A test signs in with a house and seeds repair rows with repair(). It then opens
 * the chain index → repair post → records → detail, review or comment. Each hop takes the intent
 * that the previous screen started and builds the next activity from it by hand. openRecords
 * stores the records screen in the records field, so tests that read what the records screen
 * started must call it first. Outcomes are checked three ways: by toasts, by whether the screen
 * finishes, and by the backend rows that the app's requests wrote or changed.
 */
package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairCommentMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairPostMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordDetailMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairReviewMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPersonalMvpFragment;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPublicMvpFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** Repair requests, their records, rating and re-handling. */
public class RepairJobsTest extends PropertyTest {

    /** The property index (menu WYFW) and its home tab's repair card open the repair screen. */
    private PropertyRepairPostMvpActivity openRepairPost() {
        // setup() takes the index through create, start and resume, so its views exist before the
        // click. Under Robolectric a click only records the intent it starts, so each next screen
        // is built here from that intent.
        PropertyIndexMvpActivity index = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        index.findViewById(R.id.cv_property_report_repair).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second read
        // would not see it again.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(PropertyRepairPostMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PropertyRepairPostMvpActivity.class, next).setup().get();
    }

    @Test
    public void personalRepairIsSent() {
        signInWithHouse();
        PropertyRepairPostMvpActivity post = openRepairPost();
        // The fragment manager lists the personal tab's fragment first, and the instanceof check
        // guards that assumption.
        Fragment personal = post.getSupportFragmentManager().getFragments().get(0);
        assertTrue(personal instanceof PropertyRepairPostPersonalMvpFragment);
        View form = personal.getView();
        // The address popup only opens once the fragment's houses have arrived, so the test waits
        // for both the greeting text and a non-empty house list before clicking.
        idle();
        Screens.waitFor(() -> texts(form).contains("为您服务") && housesLoaded(personal));

        form.findViewById(R.id.tv_address).performClick();
        // The popup is found through the application shadow as the latest one shown, and it is
        // null if the click opened nothing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView houses = popup.getContentView().findViewById(R.id.rcv_select_address_pop);
        // The popup's list has no children until it is measured and laid out, so getChildAt(0)
        // needs this call first.
        layout(houses);
        tap(houses, houses.getChildAt(0).findViewById(R.id.tv_house_name));
        // Picking a house copies its full name into the address field. This is the same text the
        // stored row must carry as revisionAddress.
        assertEquals("幸福小区1期2栋1单元301室", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房水管漏水");
        // Idling lets the double-tap window pass, so the commit click is not dropped as a repeat.
        idle();
        form.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(post::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());

        // Only rows of this house are counted, so repairs that belong to other users' houses
        // cannot change the count.
        List<Map<String, Object>> repairs = new ArrayList<>();
        for (Map<String, Object> repair : backend.table("repairs")) {
            if (housingId().equals(repair.get("housingId"))) {
                repairs.add(repair);
            }
        }
        assertEquals(1, repairs.size());
        assertEquals("厨房水管漏水", repairs.get(0).get("revisionContent"));
        assertEquals("幸福小区1期2栋1单元301室", repairs.get(0).get("revisionAddress"));
        // The reporter's name comes from the signed-in user, not from anything typed into the
        // form.
        assertEquals("张三", repairs.get(0).get("revisionName"));
        assertEquals("1", repairs.get(0).get("dispositionWay"));
    }

    /** A repair request of the signed-in user as the backend holds it, in the given state. */
    private Map<String, Object> repair(String content, String handleType) {
        // The returned map is the very row the backend serves. Later put calls on it change what
        // the app sees on its next request, and reading it shows what the app wrote.
        Map<String, Object> repair = row("revisionId", BackendServer.newId(), "personId", user.get("userId"),
                "housingId", housingId(), "revisionType", "1", "revisionName", "张三", "revisionPhone", "13800000001",
                "revisionAddress", "幸福小区1期2栋1单元301室", "revisionContent", content, "revisionTime", "2026-12-01 10:00:00",
                "handleType", handleType);
        backend.table("repairs").add(repair);
        return repair;
    }

    /** The repair screen's title button opens the records; their first tab lists every state. */
    private RecyclerView openRecords(PropertyRepairPostMvpActivity post) {
        ((ViewGroup) post.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        // Fails right away if the title bar's third child opened something other than the records
        // screen.
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(PropertyRepairRecordMvpActivity.class.getName(), next.getComponent().getClassName());
        records = Robolectric.buildActivity(PropertyRepairRecordMvpActivity.class, next).setup().get();
        // The first fragment is the tab that lists every state, so rows of different states can be
        // compared side by side.
        Fragment all = records.getSupportFragmentManager().getFragments().get(0);
        return all.getView().findViewById(R.id.rcv_records);
    }

    /**
     * Set only by openRecords. It stays null until that call, and later tests use it to catch the
     * activities that the records list starts.
     */
    private PropertyRepairRecordMvpActivity records;

    @Test
    public void recordsShowDetailAndCancelANewRequest() {
        signInWithHouse();
        // State "3" and state "1" get different status labels in the list, and the checks below
        // pin each label to its own row.
        repair("门锁坏了", "3");
        Map<String, Object> fresh = repair("灯不亮", "1");
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("灯不亮"));
        assertTrue(texts(list).contains("门锁坏了"));
        assertTrue(texts(row(list, "门锁坏了")).contains("待上门"));
        assertTrue(texts(row(list, "灯不亮")).contains("待查看"));

        // Tapping the order-info area of a row opens that repair's detail screen with its content
        // and address.
        tap(list, row(list, "门锁坏了").findViewById(R.id.ll_repair_orderinfo));
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(PropertyRepairRecordDetailMvpActivity.class.getName(), detailIntent.getComponent().getClassName());
        PropertyRepairRecordDetailMvpActivity detail =
                Robolectric.buildActivity(PropertyRepairRecordDetailMvpActivity.class, detailIntent).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        Screens.waitFor(() -> texts(detailRoot).contains("门锁坏了"));
        assertTrue(texts(detailRoot).contains("幸福小区1期2栋1单元301室"));

        // Cancelling the state "1" row removes it from the list and stamps cancelTime on the
        // backend row. The state "3" row stays listed.
        tap(list, row(list, "灯不亮").findViewById(R.id.ll_repair_undo));
        Screens.waitFor(() -> !texts(list).contains("灯不亮"));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(fresh.get("cancelTime"));
        assertTrue(texts(list).contains("门锁坏了"));
    }

    /** A pull on the records that fails for want of network stops its indicator. */
    @Test
    public void aFailedPullOnTheRecordsStopsItsIndicator() {
        signInWithHouse();
        repair("灯不亮", "1");
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("灯不亮"));
        ((BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager()).setBaseUrl("http://127.0.0.1:1");
        PtrFrameLayout pull = (PtrFrameLayout) list.getParent();
        // autoRefresh(true) starts the pull as if by hand. The wait below ends only when the
        // failure path has stopped the indicator.
        pull.autoRefresh(true);
        Screens.waitFor(() -> !pull.isAutoRefresh());
        // The failed pull leaves the earlier rows in place rather than clearing the list.
        assertTrue(texts(list).contains("灯不亮"));
    }

    @Test
    public void aDetailShownAgainListsItsPhotosAndStagesOnce() {
        signInWithHouse();
        Map<String, Object> repair = repair("门锁坏了", "3");
        // The repair is seeded with one photo and one stage that has only a start time. The first
        // load should therefore show a single stage.
        backend.table("repair_photos").add(row("revisionId", repair.get("revisionId"), "photoUuid", "p1", "photo", "/files/p1.jpg"));
        Map<String, Object> attendant = row("uuid", BackendServer.newId(), "repairId", repair.get("revisionId"), "startTime", "2026-12-01 10:00:00");
        backend.table("repair_attendants").add(attendant);
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("门锁坏了"));
        tap(list, row(list, "门锁坏了").findViewById(R.id.ll_repair_orderinfo));
        ActivityController<PropertyRepairRecordDetailMvpActivity> detail =
                Robolectric.buildActivity(PropertyRepairRecordDetailMvpActivity.class, shadowOf(records).getNextStartedActivity()).setup();
        View root = detail.get().getWindow().getDecorView();
        Screens.waitFor(() -> texts(root).contains("业主已上报"));
        // wuyeTime is added to the same seeded stage, so the next load gets a second progress step
        // from it.
        attendant.put("wuyeTime", "2026-12-01 10:10:00");
        // Pausing and resuming makes the detail load again with the changed stage.
        detail.pause().resume();
        Screens.waitFor(() -> texts(root).contains("物业已查看报修信息"));
        // Before these counts, the wait on the new stage text makes sure the second load has
        // drawn. If the reload added views next to the first load's views, the photo row would
        // hold 2 and the progress 3; the expected 1 and 2 show the views were replaced.
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.ll_repair_img_item)).getChildCount());
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.ll_repair_progress)).getChildCount());
    }

    @Test
    public void aRequestTakenUpMeanwhileCannotBeCancelledAndNoRequestsShowsNotice() {
        signInWithHouse();
        // With no repair rows for this user, the all-states tab shows its empty notice.
        RecyclerView empty = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(empty).contains("当前状态没有报修单"));

        Map<String, Object> repair = repair("灯不亮", "1");
        // A fresh records screen is opened so that the newly seeded row is listed.
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("灯不亮"));
        // The state is raised to "2" after the list has loaded. The row still offers cancel, but
        // the backend's answer refuses it.
        repair.put("handleType", "2");
        tap(list, row(list, "灯不亮").findViewById(R.id.ll_repair_undo));
        Screens.waitFor(() -> "报修单已受理,不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).contains("灯不亮"));
        // A refused cancel must leave no cancelTime on the row.
        assertTrue(!repair.containsKey("cancelTime"));
    }

    @Test
    public void aFinishedRepairIsSentBackForReHandling() {
        signInWithHouse();
        // State "5" rows offer the review action that is used below.
        Map<String, Object> repair = repair("门锁坏了", "5");
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("门锁坏了"));
        tap(list, row(list, "门锁坏了").findViewById(R.id.ll_repair_review));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PropertyRepairReviewMvpActivity.class.getName(), next.getComponent().getClassName());
        PropertyRepairReviewMvpActivity review = Robolectric.buildActivity(PropertyRepairReviewMvpActivity.class, next).setup().get();
        ((EditText) review.findViewById(R.id.et_add_review)).setText("还是打不开");
        // Idling lets the double-tap window pass, so the commit click is not dropped as a repeat.
        idle();
        review.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(review::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Sending for re-handling moves the repair back to state "2" and stores the new text as
        // reconsiderContent on its stage row.
        assertEquals("2", repair.get("handleType"));
        assertEquals("还是打不开", backend.find("repair_attendants", "repairId", repair.get("revisionId")).get("reconsiderContent"));
    }

    @Test
    public void aSecondCommitKeepsTheFirstContactAsReporter() {
        signInWithHouse();
        PropertyRepairPostMvpActivity post = openRepairPost();
        Fragment personal = post.getSupportFragmentManager().getFragments().get(0);
        View form = personal.getView();
        idle();
        // Only the house list is awaited. The address is later typed straight into tv_address,
        // skipping the popup.
        Screens.waitFor(() -> housesLoaded(personal));
        form.findViewById(R.id.tv_add_contact).performClick();
        idle();
        // The add-contact dialog is a fragment tagged "addContact", found once idle() has run the
        // transaction that shows it.
        View dialog = post.getSupportFragmentManager().findFragmentByTag("addContact").getView();
        ((EditText) dialog.findViewById(R.id.et_contact_name)).setText("李四");
        ((EditText) dialog.findViewById(R.id.et_contact_phone)).setText("13900000002");
        dialog.findViewById(R.id.btn_confirm).performClick();
        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房水管漏水");
        form.findViewById(R.id.btn_commit).performClick();
        idle();
        // With no address chosen, the commit is refused first with the address message, and
        // nothing is sent.
        assertEquals("请选择报修地址", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_address)).setText("幸福小区1期2栋1单元301室");
        form.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(post::isFinishing);
        Map<String, Object> repair = backend.find("repairs", "revisionContent", "厨房水管漏水");
        // Even after a contact was added in the dialog, the stored reporter name is still the
        // signed-in user's name.
        assertEquals("张三", repair.get("revisionName"));
    }

    /** The public-area tab, its repair types loaded. */
    private View publicForm(PropertyRepairPostMvpActivity post) {
        TabLayout tabs = post.findViewById(R.id.tab_repair_type);
        assertEquals("公共报事", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 creates the public fragment, and idle() lets that transaction run.
        tabs.getTabAt(1).select();
        idle();
        View form = null;
        // The loop keeps the last public fragment found. form stays null if none is present, and
        // the wait below then fails.
        for (Fragment fragment : post.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PropertyRepairPostPublicMvpFragment) {
                form = fragment.getView();
            }
        }
        // The lambda needs an effectively final copy because form is reassigned inside the loop.
        View publicForm = form;
        // The form is ready once its four repair-type tags have been loaded into tag_group.
        Screens.waitFor(() -> ((ViewGroup) publicForm.findViewById(R.id.tag_group)).getChildCount() == 4);
        return publicForm;
    }

    @Test
    public void publicRepairWithAPhotoIsSentAndShownInRecords() throws Exception {
        signInWithHouse();
        PropertyRepairPostMvpActivity post = openRepairPost();
        View form = publicForm(post);
        ViewGroup types = form.findViewById(R.id.tag_group);
        assertEquals("门窗维修", ((TextView) types.getChildAt(1)).getText().toString());
        // Picking the tag at index 1 is expected to store repairType "2" in the row, as checked
        // below.
        types.getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.et_input_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_input_phone)).setText("13900000002");
        ((EditText) form.findViewById(R.id.et_address)).setText("3栋大堂");
        ((EditText) form.findViewById(R.id.et_desc)).setText("大门关不上");

        RecyclerView photos = form.findViewById(R.id.rcv_add_imgs);
        // The photo grid has no child cells until it is laid out. Its first cell is the add
        // button.
        layout(photos);
        tap(photos, photos.getChildAt(0).findViewById(R.id.iv_pic));
        // The add cell starts the image picker for a result. The test answers it itself, because
        // Robolectric does not run the picker.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.png");
        // A real 40x30 PNG is written into the cache directory so that the picked path points to
        // an existing file the upload can read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The result is handed back with the picker's items code and one item, the way the picker
        // returns a pick.
        shadowOf(post).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", picked));

        idle();
        form.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(post::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        // After a successful send, the post screen also opens the records screen.
        assertEquals(PropertyRepairRecordMvpActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> repair = backend.find("repairs", "revisionContent", "大门关不上");
        // A public-area request is stored with revisionType "2". The personal seeds above use "1".
        assertEquals("2", repair.get("revisionType"));
        assertEquals("2", repair.get("repairType"));
        assertEquals("李四", repair.get("revisionName"));
        assertEquals(1, backend.select("repair_photos", "revisionId", repair.get("revisionId")).size());
    }

    @Test
    public void repairFormsCheckTheirInputInOrder() {
        signInWithHouse();
        PropertyRepairPostMvpActivity post = openRepairPost();
        View form = publicForm(post);
        // The phone is prefilled from the signed-in user. Clearing it makes the contact check fire
        // in its turn.
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.et_input_phone)).getText().toString());
        ((EditText) form.findViewById(R.id.et_input_phone)).setText("");
        // Each commit shows the first failing check and then fixes only that one. For example, at
        // i=1 the empty phone fails, and the fix types a 7-digit number so that i=2 fails on
        // format instead.
        String[] expected = {"请选择维修类型!", "请填写报修联系人和联系电话", "请填写合法的电话号码", "请填写报修地址", "请输入报修内容"};
        Runnable[] fill = {
                () -> ((ViewGroup) form.findViewById(R.id.tag_group)).getChildAt(0).performClick(),
                () -> ((EditText) form.findViewById(R.id.et_input_phone)).setText("1390000"),
                () -> ((EditText) form.findViewById(R.id.et_input_phone)).setText("13900000002"),
                () -> ((EditText) form.findViewById(R.id.et_address)).setText("3栋大堂"),
        };
        for (int i = 0; i < expected.length; i++) {
            form.findViewById(R.id.btn_commit).performClick();
            idle();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            // There are five messages but only four fixes. The last step, i=4, leaves the content
            // empty, so no repair is ever sent.
            if (i < fill.length) {
                fill[i].run();
            }
        }

        // The personal form runs its own checks: it needs an address first and then content.
        View personal = post.getSupportFragmentManager().getFragments().get(0).getView();
        personal.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("请选择报修地址", ShadowToast.getTextOfLatestToast());
        ((TextView) personal.findViewById(R.id.tv_address)).setText("幸福小区1期2栋1单元301室");
        personal.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("请输入报修内容", ShadowToast.getTextOfLatestToast());
        // None of the refused commits on either form may have written a repair for this house.
        assertTrue(backend.select("repairs", "housingId", housingId()).isEmpty());
    }

    @Test
    public void aFinishedRepairIsRated() {
        signInWithHouse();
        Map<String, Object> repair = repair("门锁坏了", "5");
        // The worker is joined to the stage through attendantId w1. Their name and phone come from
        // this row.
        backend.table("repair_workers").add(row("attendantId", "w1", "relName", "王师傅", "tel", "13700000003"));
        backend.table("repair_attendants").add(row("uuid", BackendServer.newId(), "repairId", repair.get("revisionId"),
                "attendantId", "w1", "startTime", "2026-12-01 10:00:00", "wuyeTime", "2026-12-01 10:10:00", "endTime", "2026-12-01 15:00:00"));
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("门锁坏了"));
        tap(list, row(list, "门锁坏了").findViewById(R.id.ll_repair_comment));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PropertyRepairCommentMvpActivity.class.getName(), next.getComponent().getClassName());
        PropertyRepairCommentMvpActivity comment = Robolectric.buildActivity(PropertyRepairCommentMvpActivity.class, next).setup().get();
        View screen = comment.getWindow().getDecorView();
        // The comment screen is ready once it shows the worker's name and the stage's end time.
        Screens.waitFor(() -> texts(screen).contains("王师傅") && texts(screen).contains("2026-12-01 15:00:00"));

        comment.findViewById(R.id.phone).performClick();
        idle();
        // The phone button dials the worker's tel value as a tel: URI.
        assertEquals("tel:13700000003", shadowOf(comment).getNextStartedActivity().getData().toString());
        // Touches at 0.7, 0.9 and 0.5 of each bar's width are stored as "4", "5" and "3" in
        // feedback, grade and mass.
        rate(comment.findViewById(R.id.rating_speed), 0.7f);
        rate(comment.findViewById(R.id.rating_attitude), 0.9f);
        rate(comment.findViewById(R.id.rating_quality), 0.5f);
        ((EditText) comment.findViewById(R.id.et_assess_content)).setText("修得很快");
        comment.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(comment::isFinishing);
        assertEquals("提交评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> rating = backend.find("repair_comments", "repairId", repair.get("revisionId"));
        assertEquals("4", rating.get("feedback"));
        assertEquals("5", rating.get("grade"));
        assertEquals("3", rating.get("mass"));
        assertEquals("修得很快", rating.get("remark"));
        // Rating moves the repair from state "5" to state "6".
        assertEquals("6", repair.get("handleType"));
    }

    @Test
    public void ratingWithoutAKnownRepairmanOrOnceRatedIsRefused() {
        signInWithHouse();
        Map<String, Object> repair = repair("门锁坏了", "5");
        // This stage has no attendantId, so the screen has no worker phone to dial.
        backend.table("repair_attendants").add(row("uuid", BackendServer.newId(), "repairId", repair.get("revisionId"),
                "startTime", "2026-12-01 10:00:00", "endTime", "2026-12-01 15:00:00"));
        RecyclerView list = openRecords(openRepairPost());
        Screens.waitFor(() -> texts(list).contains("门锁坏了"));
        tap(list, row(list, "门锁坏了").findViewById(R.id.ll_repair_comment));
        PropertyRepairCommentMvpActivity comment = Robolectric.buildActivity(PropertyRepairCommentMvpActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        View screen = comment.getWindow().getDecorView();
        // the attendant answer, which names no repairman, ends in a message; wait for it so that
        // it can't come in after the refusal below
        Screens.waitFor(() -> texts(screen).contains("2026-12-01 15:00:00") && ShadowToast.shownToastCount() > 0);
        comment.findViewById(R.id.phone).performClick();
        idle();
        assertEquals("未获取到师傅电话!", ShadowToast.getTextOfLatestToast());

        // State "6" is what a rated repair carries, so the backend refuses a second rating and the
        // screen stays open.
        repair.put("handleType", "6");
        comment.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(() -> "报修单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!comment.isFinishing());
    }

    /** A finger on the rating bar at the given share of its width. */
    private static void rate(View bar, float share) {
        // UNSPECIFIED lets the bar take its own width, which then converts the share into an x
        // coordinate.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at y=1 is sent. The bar is expected to set its rating from that
        // single down event.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getMeasuredWidth() * share, 1, 0));
    }

    /** The address popup opens only once the fragment's houses have been answered. */
    private static boolean housesLoaded(Fragment personal) {
        try {
            // Reads the fragment's private mMyhouses field, so a renamed field fails the test with
            // an AssertionError rather than hanging the wait.
            java.lang.reflect.Field houses = personal.getClass().getDeclaredField("mMyhouses");
            houses.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) houses.get(personal);
            // A null or empty list both count as not loaded yet.
            return list != null && !list.isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
