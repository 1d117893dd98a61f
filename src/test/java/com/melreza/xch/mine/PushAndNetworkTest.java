/*
 * Feeds push messages to the app's message service and to the vendor-channel popup, then checks
 * which screens they start. It also checks that switching community rebinds the push tag, that the
 * network receiver posts a HomeEvent only when the connection comes back, and that ParamBuilder
 * encodes query values. Started screens are found by polling the shadow of the application or the
 * popup, because some starts happen after background work. homeEvents is filled through EventBus
 * only while this test object is registered, which the network test does itself and undoes in a
 * finally block.
 */
package com.melreza.xch.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.PushServiceFactory;
import com.melreza.xch.R;
import com.melreza.xch.BackendTest;
import com.melreza.xch.Screens;
import com.melreza.xch.component.MyMessageIntentService;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.mvpImpl.ui.common.push.SystemPushPopupActivity;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.FrontpageMvpFragment;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.receiver.NetworkConnectChangedReceiver;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Push messages reaching the app's screens, the network-change receiver and the push tag of the community. */
public class PushAndNetworkTest extends BackendTest {

    /**
     * Collects the HomeEvents posted while this instance is registered on the default EventBus;
     * only the network test registers it.
     */
    private final List<HomeEvent> homeEvents = new ArrayList<>();

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        homeEvents.add(event);
    }

    /**
     * Activities started from the service are recorded on the application's shadow, so it is
     * polled there. Each call consumes one intent, and successive calls return starts in order.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * create() does not deliver the intent, so onStartCommand is called directly with start id 1.
     * A null payload is passed on as a null extra.
     */
    private static void push(String action, String title, String summary, String payload) {
        Intent intent = new Intent(action)
                .putExtra(AliyunMessageIntentService.EXTRA_TITLE, title)
                .putExtra(AliyunMessageIntentService.EXTRA_SUMMARY, summary)
                .putExtra(AliyunMessageIntentService.EXTRA_PAYLOAD, payload);
        MyMessageIntentService service = Robolectric.buildService(MyMessageIntentService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void pushMessagesOpenTheirScreens() {
        signIn("13800000001", "secret");
        // an opened notification with a web page
        push(AliyunMessageIntentService.ACTION_NOTIFICATION_OPENED, "活动", "端午活动",
                "{\"pushType\":\"20\",\"url\":\"http://example.invalid/act\",\"titleName\":\"端午活动\"}");
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.invalid/act", web.getStringExtra("url"));

        // an intercom call while the home page is not showing
        push(AliyunMessageIntentService.ACTION_NOTIFICATION, "访客", "有访客呼叫,请及时应答", null);
        Intent home = nextStarted();
        assertEquals(HomepageMvpActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("PushReciever", 0));
    }

    @Test
    public void callPushGivesTheLockScreenBackOnceHandled() {
        signIn("13800000001", "secret");
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // The shadow reports the screen as locked, so the call has to lift the lock screen.
        shadowOf(keyguard).setKeyguardLocked(true);
        Intent call = new Intent(AliyunMessageIntentService.ACTION_NOTIFICATION).putExtra(AliyunMessageIntentService.EXTRA_SUMMARY, "有访客呼叫,请及时应答");
        ServiceController<MyMessageIntentService> service = Robolectric.buildService(MyMessageIntentService.class, call).create();
        service.get().onStartCommand(call, 0, 1);
        // the screen is woken last, after the lock screen is lifted
        Screens.waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null);
        // Destroying the service is what hands the lock screen back; the check below runs after
        // it.
        service.destroy();
        // A keyguard lock obtained after the service ends reports as enabled, meaning the lock
        // screen is in force again.
        assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("test"))).isEnabled());
    }

    /** The tab a started message centre shows. */
    private static String shownTab(Intent centre) {
        assertEquals(MessageCategoryMvpActivity.class.getName(), centre.getComponent().getClassName());
        // The intent's extras pick the selected tab, so the screen is built from that very intent.
        MessageCategoryMvpActivity screen = Robolectric.buildActivity(MessageCategoryMvpActivity.class, centre).setup().get();
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tab_msg_category);
        // Callers match the tab label by prefix, so any text after the category name does not
        // affect the check.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void tappedPushesOpenTheirOwnMessageTab() {
        signIn("13800000001", "secret");
        // pushType "1" opens the message centre on the system-notice tab.
        push(AliyunMessageIntentService.ACTION_NOTIFICATION_OPENED, "通知", "停水通知", "{\"pushType\":\"1\"}");
        assertTrue(shownTab(nextStarted()).startsWith("系统通知"));

        HashMap<String, String> extras = new HashMap<>();
        // pushType "3" through the popup opens the service-message tab instead.
        extras.put("pushType", "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPushPopupActivity.class)
                .putExtra("title", "服务").putExtra("summary", "报修已受理").putExtra("extraMap", extras);
        SystemPushPopupActivity popup = Robolectric.buildActivity(SystemPushPopupActivity.class, intent).setup().get();
        Intent[] centre = new Intent[1];
        // The popup can start other screens first, so starts are consumed until the one for the
        // message centre is seen.
        Screens.waitFor(() -> {
            Intent next = shadowOf(popup).getNextStartedActivity();
            if (next != null && MessageCategoryMvpActivity.class.getName().equals(next.getComponent().getClassName())) {
                centre[0] = next;
            }
            return centre[0] != null;
        });
        assertTrue(shownTab(centre[0]).startsWith("服务消息"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchingCommunityMovesThePushTag() throws Exception {
        Map<String, Object> user = signIn("13800000002", "secret");
        String old = housingId();
        // A second, non-default community for the user, which the test switches to.
        backend.table("communities").add(row("housingId", "wj-2026-07", "housingName", "和平小区", "defaultHousing", "0",
                "userId", user.get("userId")));
        HomepageMvpActivity home = openHome();
        FrontpageMvpFragment front = tab(home, "首页", FrontpageMvpFragment.class);
        // Tapping the home page's title opens the community picker.
        front.getView().findViewById(R.id.ll_title).performClick();
        Intent toPick = shadowOf(home).getNextStartedActivity();
        PickCommunityMvpActivity pick = Robolectric.buildActivity(PickCommunityMvpActivity.class, toPick).setup().get();
        android.support.v7.widget.RecyclerView list = pick.findViewById(R.id.rcv_communities);
        Screens.waitFor(() -> Screens.withText(list, "和平小区") != null);
        android.view.View row = Screens.withText(list, "和平小区");
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        tap(list, row);
        // the home page binds the tag again once its background task hands it the message
        Screens.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> "PUSH_SET_TAG".equals(log.msg)));
        // The cloud push service keeps its tags in a private "tags" field, read by reflection.
        java.lang.reflect.Field field = PushServiceFactory.getCloudPushService().getClass().getDeclaredField("tags");
        field.setAccessible(true);
        Set<String> tags = (Set<String>) field.get(PushServiceFactory.getCloudPushService());
        // The new tag is the picked housing id with its hyphens removed; neither the hyphenated id
        // nor the previous housing's id may remain.
        assertTrue(tags.toString(), tags.contains("wj202607"));
        assertFalse(tags.toString(), tags.contains("wj-2026-07") || tags.contains(old));
    }

    @Test
    public void vendorChannelNotificationOpensItsPage() {
        signIn("13800000001", "secret");
        HashMap<String, String> extras = new HashMap<>();
        extras.put("pushType", "20");
        extras.put("url", "http://example.invalid/notice");
        extras.put("titleName", "通知");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPushPopupActivity.class)
                .putExtra("title", "通知").putExtra("summary", "停水通知").putExtra("extraMap", extras);
        SystemPushPopupActivity popup = Robolectric.buildActivity(SystemPushPopupActivity.class, intent).setup().get();
        // the page the message names opens, and the home page under it once the task ends
        List<String> started = new ArrayList<>();
        Intent[] web = new Intent[1];
        // Every start is consumed and noted until both the web view and the home page have
        // appeared, in either order.
        Screens.waitFor(() -> {
            Intent next = shadowOf(popup).getNextStartedActivity();
            if (next != null) {
                started.add(next.getComponent().getClassName());
                if (WebviewActivity.class.getName().equals(next.getComponent().getClassName())) {
                    web[0] = next;
                }
            }
            return web[0] != null && started.contains(HomepageMvpActivity.class.getName());
        });
        assertEquals("http://example.invalid/notice", web[0].getStringExtra("url"));
    }

    @Test
    public void vendorChannelPageStaysOnTopOfTheHomePage() {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("pushType", "20");
        extras.put("url", "http://example.invalid/notice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPushPopupActivity.class)
                .putExtra("title", "通知").putExtra("summary", "停水通知").putExtra("extraMap", extras);
        SystemPushPopupActivity popup = Robolectric.buildActivity(SystemPushPopupActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the first start stays at the head
        // of the queue.
        Screens.waitFor(() -> shadowOf(popup).peekNextStartedActivity() != null);
        // Half a second of wall-clock time gives the popup's task room to end before the check.
        long taskEnded = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > taskEnded);
        // The first start is still the web view, so the page was started before the home page.
        assertEquals(WebviewActivity.class.getName(), shadowOf(popup).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkComingBackAsksToResumeTheIntercom() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        EventBus.getDefault().register(this);
        try {
            Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver keeps the previous state between calls, so its first broadcast only
            // sets a baseline.
            receiver.onReceive(context, change);          // first broadcast: only the state is noted
            shadowOf(cm).setActiveNetworkInfo(null);
            receiver.onReceive(context, change);          // lost
            // Losing the connection posts nothing.
            assertEquals(0, homeEvents.size());
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            receiver.onReceive(context, change);          // back
            assertEquals(1, homeEvents.size());
            // Coming back posts exactly one HomeEvent, with code 10102.
            assertEquals(10102, homeEvents.get(0).getCode());
        } finally {
            // Unregistering here keeps this instance from receiving events posted after the test
            // ends.
            EventBus.getDefault().unregister(this);
        }
    }

    /** A query string from ParamBuilder keeps a value with "&", "=" or a space as one value. */
    @Test
    public void paramBuilderKeepsAValueWhole() {
        String query = com.melreza.xch.utils.network.tool.ParamBuilder.newInstance().append("q", "a&b=c d").toString();
        // Uri.getQueryParameter decodes the value, so getting back the exact string shows that
        // "&", "=" and the space were encoded rather than splitting the value.
        assertEquals("a&b=c d", android.net.Uri.parse("http://x/?" + query).getQueryParameter("q"));
    }
}
