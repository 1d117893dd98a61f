/*
 * Drives the "mine" tab's house list, house info, door-open record and face photo screens under
 * Robolectric against the test backend, checking both what the screens show and what lands in the
 * backend tables. Every test first seeds the backend through signInWithHouses, then reaches a
 * screen by tapping a menu entry or list row and builds the activity that tap started with menu
 * and next. The home page posts work and toasts after it opens, so taps come only after
 * Screens.waitFor or idle has run that work. Tests also wait for the home page's own failure
 * toasts before reading the latest toast, so those can't land on top of the one being checked. The
 * face test stands in for the camera by writing a JPEG where the capture intent points and passing
 * each activity result back by hand.
 */
package com.melreza.xch.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.mine.MineNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHouseInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHousesMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.face.CaptureCameraActivity;
import com.melreza.xch.mvpImpl.ui.setting.face.FaceIdMvpActivity;
import com.melreza.xch.view.house.tab.tabkeys.KeyOpenRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/** Door-open records, the house phone and the face photo, reached from the "mine" tab. */
public class HouseJobsTest extends BackendTest {

    /**
     * Set by signInWithHouses and null until then; tests use its userId to seed rows and to find
     * the rows the app wrote.
     */
    private Map<String, Object> user;

    /** A signed-in user living in house h1 (as owner) and h2 (as tenant). */
    private void signInWithHouses() {
        // Empties these tables first, so lists and lookups see only the rows seeded below.
        for (String table : new String[]{"houses", "house_residents", "openRecords", "faces"}) {
            backend.table(table).clear();
        }
        user = signIn("13800000001", "secret");
        String housingId = housingId();
        // The remark values are the roles the screens show: "1" on h1 shows as 房主 (owner), "5" on
        // h2 as 租客 (tenant); h1's empty homeTelphone is what housePhoneRules expects to remain
        // after a cancel.
        backend.table("houses").add(row("houseId", "h1", "houseName", "501", "periods", "1", "facilitiesName", "3号楼",
                "facilitiesUnitName", "2单元", "housingId", housingId, "housingName", "幸福小区", "houseSpaceSize", "89",
                "homeTelphone", "", "remark", "1"));
        backend.table("houses").add(row("houseId", "h2", "houseName", "102", "periods", "2", "facilitiesName", "8号楼",
                "facilitiesUnitName", "1单元", "housingId", housingId, "housingName", "幸福小区", "houseSpaceSize", "60",
                "homeTelphone", "0571-1234567", "remark", "5"));
        // These rows tie the user to both houses, with the same remark codes as the houses.
        backend.table("house_residents").add(row("houseId", "h1", "personId", user.get("userId"), "realName", "张三", "remark", "1"));
        backend.table("house_residents").add(row("houseId", "h2", "personId", user.get("userId"), "realName", "张三", "remark", "5"));
    }

    /** The home page's "mine" tab as the bottom bar opens it. */
    private static MineNewMvpFragment mineTab() {
        return tab(openHome(), "我的", MineNewMvpFragment.class);
    }

    /** Taps the tab's menu entry with this text and builds the screen it starts. */
    private static <T extends Activity> T menu(MineNewMvpFragment mine, String text, Class<T> type) {
        // Posted work must run before the tap, or the click may be dropped.
        idle();
        View item = Screens.withText(mine.getView(), text);
        // Climbs from the matched text view to the row that is the list's direct child, so the
        // click goes to the whole row and not the inner label.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return next(mine.getActivity(), type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails at once if the tap started nothing or started another screen, rather than building
        // the wrong activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the intent it was
        // started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs what is posted (ButterKnife lets the next click through only then) as Screens.waitFor
     * runs it: the home page's pull-to-refresh scroll posts itself until the clock moves on.
     */
    private static void idle() {
        Screens.waitFor(() -> true);
    }

    private static String texts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    private UserHousesMvpActivity myHouses() {
        UserHousesMvpActivity houses = menu(mineTab(), "我的房屋", UserHousesMvpActivity.class);
        // Each address is period, building, unit and house joined: h1 gives "1期" + "3号楼" + "2单元" +
        // "501".
        Screens.waitFor(() -> texts(houses).contains("1期3号楼2单元501") && texts(houses).contains("2期8号楼1单元102"));
        return houses;
    }

    /**
     * Returns null for a row that isn't laid out; callers only ask for rows 0 and 1, both visible
     * once myHouses returns.
     */
    private static RecyclerView.ViewHolder houseRow(UserHousesMvpActivity houses, int position) {
        RecyclerView list = houses.findViewById(R.id.rcv_houses);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void doorOpenRecordsOfAHouse() {
        signInWithHouses();
        // Each record goes to the front of the table, so the table runs from 08:12 down to 08:01;
        // twelve records against a first page of ten force a second page load.
        for (int i = 1; i <= 12; i++) {
            backend.table("openRecords").add(0, row("houseId", "h1", "personId", user.get("userId"), "realName", "张三",
                    "openTime", String.format("2026-12-01 08:%02d:00", i)));
        }
        // Another person's record on the other house; the assertion below checks it never shows in
        // h1's list.
        backend.table("openRecords").add(row("houseId", "h2", "personId", "p9", "realName", "李四", "openTime", "2026-12-02 09:00:00"));
        UserHousesMvpActivity houses = myHouses();

        tap(houses.findViewById(R.id.rcv_houses), houseRow(houses, 0).itemView.findViewById(R.id.btn_record));
        KeyOpenRecordActivity records = next(houses, KeyOpenRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rcv_records);
        Screens.waitFor(() -> texts(records).contains("2026-12-01 08:12:00"));
        // the newest ten first; the footer's showing asks for the second page, which ends the list
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
        assertFalse(texts(records).contains("李四"));
        // The first row is the newest record, and this field shows the opener's name.
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_type)).getText().toString());
    }

    @Test
    public void ownerSetsTheHousePhone() {
        signInWithHouses();
        UserHousesMvpActivity houses = myHouses();
        // Row 0 is h1, where the user is owner, so the phone can be edited.
        tap(houses.findViewById(R.id.rcv_houses), houseRow(houses, 0).itemView.findViewById(R.id.tv_house_address));
        UserHouseInfoMvpActivity info = next(houses, UserHouseInfoMvpActivity.class);
        assertEquals("房主", ((TextView) info.findViewById(R.id.tv_relation)).getText().toString());

        info.findViewById(R.id.tv_phone).performClick();
        // the home page's checks of the intercom's number and of the user centre (there are none) end
        // in messages; wait for them, so that they can't come in after the setting's
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲") && ShadowToast.showedToast("用户中心信息同步失败"));
        // The edit dialog is looked up by its tag; the tag being gone later is how the tests see
        // that the dialog closed.
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("edit");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.et_input_phone)).setText("0571-7654321");
        view.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0571-7654321", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // The new number must reach the backend's house row, not only the screen.
        assertEquals("0571-7654321", backend.find("houses", "houseId", "h1").get("homeTelphone"));
        assertNull(info.getSupportFragmentManager().findFragmentByTag("edit"));
    }

    @Test
    public void aHouseWithoutRoleShowsOtherRole() {
        signInWithHouses();
        // With no remark the role is unknown; both the list row and the info screen must show
        // 其他身份.
        backend.find("houses", "houseId", "h2").remove("remark");
        UserHousesMvpActivity houses = myHouses();
        assertEquals("其他身份", ((TextView) houseRow(houses, 1).itemView.findViewById(R.id.tv_house_type)).getText().toString());
        tap(houses.findViewById(R.id.rcv_houses), houseRow(houses, 1).itemView.findViewById(R.id.tv_house_address));
        UserHouseInfoMvpActivity info = next(houses, UserHouseInfoMvpActivity.class);
        assertEquals("其他身份", ((TextView) info.findViewById(R.id.tv_relation)).getText().toString());
    }

    @Test
    public void housePhoneRules() {
        signInWithHouses();
        // a tenant's tap on the phone opens nothing
        UserHousesMvpActivity houses = myHouses();
        tap(houses.findViewById(R.id.rcv_houses), houseRow(houses, 1).itemView.findViewById(R.id.tv_house_address));
        UserHouseInfoMvpActivity tenant = next(houses, UserHouseInfoMvpActivity.class);
        assertEquals("租客", ((TextView) tenant.findViewById(R.id.tv_relation)).getText().toString());
        // For a tenant the tap must open no dialog, checked by the missing "edit" tag once posted
        // work has run.
        tenant.findViewById(R.id.tv_phone).performClick();
        idle();
        assertNull(tenant.getSupportFragmentManager().findFragmentByTag("edit"));

        // the owner: an empty number is refused before sending; cancel leaves the phone as it was
        idle();
        tap(houses.findViewById(R.id.rcv_houses), houseRow(houses, 0).itemView.findViewById(R.id.tv_house_address));
        UserHouseInfoMvpActivity owner = next(houses, UserHouseInfoMvpActivity.class);
        owner.findViewById(R.id.tv_phone).performClick();
        idle();
        View view = ((DialogFragment) owner.getSupportFragmentManager().findFragmentByTag("edit")).getView();
        ((EditText) view.findViewById(R.id.et_input_phone)).setText("  ");
        view.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入合法的电话号码", ShadowToast.getTextOfLatestToast());
        idle();
        view.findViewById(R.id.btn_cancel).performClick();
        Screens.waitFor(() -> owner.getSupportFragmentManager().findFragmentByTag("edit") == null);
        // After the cancel the backend still holds h1's seeded empty number.
        assertEquals("", backend.find("houses", "houseId", "h1").get("homeTelphone"));
    }

    /**
     * The camera "takes" a picture: it writes it where the camera intent asks (a file-provider
     * Uri under the "external" root, the external storage).
     */
    private static void takePicture(CaptureCameraActivity capture) throws Exception {
        // Setting up the capture screen starts the camera for a result; this reads that request's
        // intent.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.melreza.xch.fileProvider", output.getAuthority());
        // The Uri path starts with "/external/"; stripping it leaves the path under the external
        // storage directory, e.g. "/external/a/b.jpg" becomes "a/b.jpg" there.
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // Any non-empty image will do: a 64 by 48 bitmap of one colour, saved as JPEG at quality
        // 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc9966);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent is given back, so the picture exists only in the file written above.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void upload(FaceIdMvpActivity face) {
        ((ViewGroup) face.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
    }

    @Test
    public void faceUploadFromTheCamera() throws Exception {
        signInWithHouses();
        // Grants camera and storage permissions up front, so no runtime permission request stands
        // between the taps and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the app's external files lie in the external storage (the camera's file provider root)
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        FaceIdMvpActivity face = menu(mineTab(), "刷脸开门", FaceIdMvpActivity.class);
        // the home page's checks of the intercom's number and of the user centre (there are none) end
        // in messages too, which may come in after this one; wait for them all
        Screens.waitFor(() -> ShadowToast.showedToast("还没有上传人脸照片") && ShadowToast.showedToast("没有获取到可视对讲")
                && ShadowToast.showedToast("用户中心信息同步失败"));

        // The first photo slot starts the capture screen for a result.
        face.findViewById(R.id.iv_face_1).performClick();
        Intent toCamera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(CaptureCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        CaptureCameraActivity capture = Robolectric.buildActivity(CaptureCameraActivity.class, toCamera).setup().get();
        takePicture(capture);
        // The capture screen finishes once it has the camera's result; its result code and intent
        // are then relayed to the face screen by hand, as the two were built separately.
        assertTrue(capture.isFinishing());
        shadowOf(face).receiveResult(toCamera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // 待提交 means a photo is picked but not yet sent.
        Screens.waitFor(() -> texts(face).contains("上传照片状态:待提交"));

        upload(face);
        Screens.waitFor(() -> "上传成功,请等待平台审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(face).contains("上传照片状态:待审核"));
        Map<String, Object> stored = backend.find("faces", "userId", user.get("userId"));
        // A checkStatus of 0 is the pending state the screen shows as 待审核; only slot one was
        // filled, so file1 has bytes and file2 is absent.
        assertEquals(0, stored.get("checkStatus"));
        assertTrue(((byte[]) stored.get("file1")).length > 0);
        assertNull(stored.get("file2"));
    }

    @Test
    public void facePhotoRules() {
        signInWithHouses();
        // nothing picked: nothing to upload
        FaceIdMvpActivity face = menu(mineTab(), "刷脸开门", FaceIdMvpActivity.class);
        // Waits until some toast has come, so the opening's messages are in before the upload
        // tap's toast is read.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        upload(face);
        assertEquals("还没有拍照或选择照片", ShadowToast.getTextOfLatestToast());

        // a photo waiting for review can be neither re-picked nor re-sent
        backend.table("faces").add(row("userId", user.get("userId"), "checkStatus", 0, "file1Url", backend.baseUrl() + "/face/1.jpg"));
        FaceIdMvpActivity pending = menu(mineTab(), "刷脸开门", FaceIdMvpActivity.class);
        Screens.waitFor(() -> texts(pending).contains("上传照片状态:待审核"));
        pending.findViewById(R.id.iv_face_2).performClick();
        assertEquals("上次提交的照片审核中,无法重选", ShadowToast.getTextOfLatestToast());
        // The refused re-pick must not start the camera or any other screen.
        assertNull(shadowOf(pending).getNextStartedActivity());
        upload(pending);
        // A pending photo also blocks a new upload, with its own message.
        assertEquals("人脸识别照片检测中,请等待检测结果...", ShadowToast.getTextOfLatestToast());
    }
}
