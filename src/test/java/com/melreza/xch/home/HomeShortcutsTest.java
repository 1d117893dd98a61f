package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.common.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Scanning a QR code, the courier page, the intercom number stored in the contacts and the owner's reminder. */
public class HomeShortcutsTest extends BackendTest {

    /** The phone's contacts store, as far as the test needs it: it keeps what is inserted. */
    public static class ContactsStore extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return Uri.withAppendedPath(uri, String.valueOf(rows.size())); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps the home page's scan button; the scanner opens the phone's back camera, which then
     * shows it a frame holding a QR code of this text (none: the user leaves the scanner); the
     * scanner's answer comes back to the home page.
     */
    private static void scan(HomepageMvpActivity home, String text) throws Exception {
        Ui.click(home.findViewById(R.id.iv_scan));
        Intent scanIntent = Ui.started(home, ScanActivity.class);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        if (text == null) {
            Screens.withText(scan.findViewById(R.id.tb_title), "返回").performClick();
        } else {
            java.lang.reflect.Field opened = QRCodeReaderView.class.getDeclaredField("camera");
            opened.setAccessible(true);
            Camera camera = (Camera) opened.get(scan.findViewById(R.id.qrdecoderview));
            shadowOf(camera).invokePreviewCallback(frame(text, camera.getParameters().getPreviewSize()));
        }
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** A camera preview frame (NV21) showing a QR code of the text on white. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void scannedAddressOpensItsPageOtherTextIsDroppedAndTheCourierIsAWebPage() throws Exception {
        signIn("13800000051", "secret");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        HomepageMvpActivity home = openHome();
        // the intercom number answer (none here) ends in a message: wait for it, so that it can't come in among those below
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));

        scan(home, "http://pay.example/order/7");
        Intent web = Ui.started(home, WebviewActivity.class);
        assertEquals("http://pay.example/order/7", web.getStringExtra("url"));
        assertEquals("扫描结果", web.getStringExtra("name"));

        // a code that is no address is dropped, without a word
        ShadowToast.reset();
        scan(home, "门禁卡 1-1-301");
        assertNull(Ui.started(home, WebviewActivity.class));
        assertNull(ShadowToast.getTextOfLatestToast());

        // leaving the scanner without a code
        scan(home, null);
        assertEquals("没有扫描到信息", ShadowToast.getTextOfLatestToast());

        Ui.click(home.findViewById(R.id.iv_menu_2));
        Intent courier = Ui.started(home, WebviewActivity.class);
        assertEquals("顺丰快递", courier.getStringExtra("name"));
        assertTrue(courier.getStringExtra("url").startsWith("https://"));
        Ui.click(home.findViewById(R.id.iv_menu_3));
        assertEquals("本功能开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intercomNumberIsStoredInTheContactsOnce() {
        signIn("13800000052", "secret");
        ContactsStore.rows.clear();
        Robolectric.buildContentProvider(ContactsStore.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        backend.table("intercomNumbers").add(row("phone", "057188880000"));
        Robolectric.buildActivity(HomepageMvpActivity.class).setup();
        Screens.waitFor(() -> "checked".equals(MmkvSpUtil.getMmkvSp().decodeString("ifCheckContact")));
        String stored = ContactsStore.rows.toString();
        assertTrue(stored, stored.contains("可视对讲") && stored.contains("057188880000"));
        backend.table("intercomNumbers").clear();
    }

    @Test
    public void noIntercomNumberIsReported() {
        signIn("13800000053", "secret");
        backend.table("intercomNumbers").clear();
        Robolectric.buildActivity(HomepageMvpActivity.class).setup();
        Screens.waitFor(() -> "没有获取到可视对讲".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An owner with key applications waiting is reminded on the home page. */
    @Test
    public void ownerIsRemindedOfWaitingKeyApplications() {
        java.util.Map<String, Object> user = signIn("13800000054", "secret");
        backend.table("doorKeys").add(row("authorizerId", user.get("userId"), "status", "0"));
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains("您有未处理的门卡授权申请,请及时处理!"));
    }
}
