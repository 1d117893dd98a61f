package com.melreza.xch.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.ble.ble.BleService;
import com.google.gson.Gson;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.component.MyMessageIntentService;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.event.homepage.SipStatusEvent;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.SettingMvpActivity;
import com.melreza.xch.service.SPhoneService;
import com.melreza.xch.sphone.CallActivity;
import com.melreza.xch.sphone.CallIncomingActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

/** The SIP intercom service started by the home page, and a doorbell call answered on the phone. */
public class IntercomJobsTest extends BackendTest {

    private static final String DOOR = "sip:8001@127.0.0.1";

    private ServiceController<SipService> sip;
    private ActivityController<HomepageMvpActivity> homeScreen;

    @After
    public void stopSip() {
        if (SipService.isReady()) {
            sip.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Signs in with an intercom account bound to the user, opens the home page with the permissions
     * it asks for, and runs the services it starts: SPhoneService, then the SIP service it waits for.
     */
    private HomepageMvpActivity homeWithIntercom(String phone) {
        signIn(phone, "secret");
        Map<String, Object> bound = row("uuid", backend.find("users", "phone", phone).get("userId"), "username", phone);
        MmkvSpUtil.getMmkvSp().encode(AppBoundPersonResponse.TAG, new Gson().toJson(bound));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // with the permissions the home page also binds the elevator SDK's Bluetooth service
        BleService ble = Robolectric.buildService(BleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), ble.onBind(null));
        homeScreen = Robolectric.buildActivity(HomepageMvpActivity.class).setup();
        HomepageMvpActivity home = homeScreen.get();

        Intent sphone = nextService(app, SPhoneService.class);
        assertEquals(phone, sphone.getStringExtra("sphoneUserName"));
        Robolectric.buildService(SPhoneService.class, sphone).create().startCommand(0, 1);
        sip = Robolectric.buildService(SipService.class, nextService(app, SipService.class)).create();
        // SPhoneService adds the account and the home page attaches its listener; the core's
        // registration result reaches the home page as a sticky status event
        Screens.waitFor(() -> EventBus.getDefault().getStickyEvent(SipStatusEvent.class) != null);
        assertEquals(1, SipCoreManager.getLc().getProxyConfigList().length);
        assertEquals("sip:" + phone + "@127.0.0.1", SipCoreManager.getLc().getDefaultProxyConfig().getIdentity());
        // no SIP server answers here: the front page shows the intercom's failed registration
        Screens.waitFor(() -> home.getString(R.string.status_error).contentEquals(
                ((TextView) home.findViewById(R.id.tv_sip_status)).getText()));
        return home;
    }

    private static Intent nextService(Application app, Class<?> service) {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && service.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The door station calls this phone. */
    private void ring() {
        sip.get().onStartCommand(new Intent(SipService.ACTION_INCOMING_CALL)
                .putExtra(SipService.EXTRA_FROM, DOOR).putExtra(SipService.EXTRA_VIDEO, true), 0, 2);
    }

    private void callerHangsUp() {
        sip.get().onStartCommand(new Intent(SipService.ACTION_CALL_ENDED), 0, 3);
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The ringing screen, which both the home page's listener and the SIP service open. */
    private static CallIncomingActivity incoming(HomepageMvpActivity home) {
        Intent first = started(home, CallIncomingActivity.class);
        Intent second = started(home, CallIncomingActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, (first.getFlags() | second.getFlags()) & Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(CallIncomingActivity.class, first).setup().get();
    }

    @Test
    public void doorbellCallIsAnsweredAndHungUp() {
        HomepageMvpActivity home = homeWithIntercom("13800000100");
        ring();
        CallIncomingActivity ringing = incoming(home);
        assertTrue(Screens.texts(ringing.getWindow().getDecorView()).contains(DOOR));

        ringing.findViewById(R.id.btn_call_answer).performClick();
        assertTrue(ringing.isFinishing());
        Intent inCall = started(home, CallActivity.class);
        assertTrue(inCall.getBooleanExtra("VideoEnabled", false));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, inCall).setup().get();
        String shown = Screens.texts(call.getWindow().getDecorView());
        assertTrue(shown, shown.contains("视频通话中") && shown.contains(DOOR));

        call.findViewById(R.id.btn_call_hangup).performClick();
        assertTrue(call.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(call).getResultCode());
        assertEquals(0, SipCoreManager.getLc().getCallsNb());
        // the home page opens no call screen again once the call is over
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The intercom service announced again: the home page still opens one ringing screen for a call. */
    @Test
    public void intercomAnnouncedAgainRingsOnce() {
        HomepageMvpActivity home = homeWithIntercom("13800000102");
        EventBus.getDefault().post(new HomeEvent(10101, "SIP服务已启动"));
        ring();
        incoming(home);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The caller hangs up while ringing or during the call; a push for a ringing call; declining; logging out stops the intercom. */
    @Test
    public void callerHangsUpDeclineAndLogout() {
        HomepageMvpActivity home = homeWithIntercom("13800000101");
        ring();
        CallIncomingActivity ringing = incoming(home);
        callerHangsUp();
        assertTrue(ringing.isFinishing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        ring();
        ringing = incoming(home);
        ringing.findViewById(R.id.btn_call_answer).performClick();
        CallActivity call = Robolectric.buildActivity(CallActivity.class, started(home, CallActivity.class)).setup().get();
        callerHangsUp();
        assertTrue(call.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(call).getResultCode());

        // the call rings unseen; the doorbell's push brings the home page back, which reopens the ringing screen
        ring();
        started(home, CallIncomingActivity.class);
        started(home, CallIncomingActivity.class);
        Intent push = new Intent(AliyunMessageIntentService.ACTION_NOTIFICATION)
                .putExtra(AliyunMessageIntentService.EXTRA_TITLE, "访客")
                .putExtra(AliyunMessageIntentService.EXTRA_SUMMARY, "有访客呼叫,请及时应答");
        Robolectric.buildService(MyMessageIntentService.class, push).create().get().onStartCommand(push, 0, 1);
        Intent[] back = new Intent[1];
        Screens.waitFor(() -> (back[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(HomepageMvpActivity.class.getName(), back[0].getComponent().getClassName());
        homeScreen.newIntent(back[0]);
        ringing = Robolectric.buildActivity(CallIncomingActivity.class, started(home, CallIncomingActivity.class)).setup().get();
        assertTrue(Screens.texts(ringing.getWindow().getDecorView()).contains(DOOR));
        ringing.findViewById(R.id.btn_call_decline).performClick();
        assertTrue(ringing.isFinishing());
        assertEquals(0, SipCoreManager.getLc().getCallsNb());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // logout from the settings stops the SIP service and closes the home page
        SettingMvpActivity setting = Robolectric.buildActivity(SettingMvpActivity.class).setup().get();
        setting.findViewById(R.id.btn_exit).performClick();
        Intent stopped = shadowOf(setting).getNextStoppedService();
        assertEquals(SipService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(home.isFinishing());
        sip.destroy();
        assertFalse(SipService.isReady());
        assertEquals(null, SipCoreManager.getLcIfManagerNotDestroyedOrNull());
    }
}
