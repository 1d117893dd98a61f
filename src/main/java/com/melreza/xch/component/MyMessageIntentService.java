/*
 * Handles pushes from the Aliyun push SDK, which calls the overridden hooks on this service. Every
 * notification or message that arrives with a context vibrates the phone. One whose text contains
 * the marker 请及时应答 is treated as a call alert: it posts a WakeEvent on EventBus and lifts the
 * keyguard. For notifications, a call alert also opens the incoming-call screen or the home screen
 * and wakes the display. Taps on a notification go through dealMessageClicked, which reads
 * pushType from the JSON payload to pick a screen. The keyguard lock is created once, shared by
 * onMessage and unlock, and re-enabled in onDestroy.
 */
package com.melreza.xch.component;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesResponse;
import com.melreza.xch.event.WakeEvent;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.sphone.CallIncomingActivity;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageIntentService extends AliyunMessageIntentService {

    private static final String TAG = "MyMessageIntentService";
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * This lock is created on the first locked-screen call alert and reused afterwards, so the
     * lock that disabled the keyguard is the same one onDestroy re-enables.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;

    /**
     * 打开屏幕
     */
    @SuppressWarnings("deprecation")
    public void checkScreenOn(Context context) {
        // 获取电源管理器对象
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        /**ACQUIRE_CAUSES_WAKEUP这个Flag会打开设备的屏幕。可以用作一个专门的通知或者什么的、
         PowerManager.SCREEN_BRIGHT_WAKE_LOCK会唤醒屏幕、
         PowerManager.FULL_WAKE_LOCK则会在SCREEN_BRIGHT_WAKE_LOCK的基础上会打开键盘灯**/
        mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tag");
        // The screen lights at acquire because of ACQUIRE_CAUSES_WAKEUP, so releasing straight
        // after still wakes it. The 60 * 1000 ms timeout only caps the hold if release is never
        // reached.
        mWakeLock.acquire(60 * 1000); // 设置超时时间
        mWakeLock.release(); // 重点，点亮屏幕后一定要释放，不然会耗电
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        KLog.d(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        KLog.d(TAG, "NOTIFICATION_SHOWED >|" + title + "|" + summary + "|" + extraMap);
        if (context == null) {
            return;
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 震动2次
        long[] pattern = {300, 200, 300, 200};
        // Pattern values alternate off and on in ms: wait 300, buzz 200, wait 300, buzz 200. The
        // -1 plays the pattern once without repeating.
        vibrator.vibrate(pattern, -1);

        String content = summary;

        KLog.d("下发消息 content:" + content);

        // Only summaries containing this marker count as call alerts; other notifications stop
        // after the vibration.
        if (content.contains("请及时应答")) {

            // This is posted before any screen is chosen, so subscribers learn of the call even
            // when a call screen is already showing and nothing new opens.
            EventBus.getDefault().post(new WakeEvent(true, 3));

            // A screen opens only when neither call screen is in the foreground, so a repeated
            // alert does not stack another call screen.
            if (!ActivityCollector.isForeground(context, "CallIncomingActivity") && !ActivityCollector.isForeground(context, "CallActivity")) {

                // With the home screen in front, the call screen opens directly. Otherwise the
                // home screen is started with the SPhoneLauncher and PushReciever extras.
                if (ActivityCollector.isForeground(context, "HomepageMvpActivity") && !ActivityCollector.isForeground(context, "CallIncomingActivity")) {

                    KLog.d("MessageReceiver HomepageMvpActivity.class >> 需要跳转呼叫界面");
                    Intent newIntent = new Intent(context, CallIncomingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service
                    // context, not an activity.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(context, newIntent);

                } else {

                    KLog.d("MessageReceiver HomepageMvpActivity.class >> 已经消失了");
                    Intent intent = new Intent(context, HomepageMvpActivity.class);
                    intent.putExtra("SPhoneLauncher", "1");
                    intent.putExtra("PushReciever", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(context, intent);
                }
            } else {
                // The unlock and wake calls below run in this case too, so every call alert lifts
                // the keyguard before turning the screen on.
                KLog.d("XGMessageReceiver HomepageMvpActivity.class >> 存在");
            }

            //解除锁屏
            unlock(context);
            //打开屏幕
            checkScreenOn(context);
        }

    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Unlike onNotification, this never opens a screen or wakes the display. A call alert here
        // only posts the event and lifts the keyguard.
        KLog.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());

        if (context == null) {
            return;
        }

        KLog.d(TAG, "NOTIFY_SHOWED >|" + cPushMessage.getTitle() + "|" + cPushMessage.getContent());
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 震动2次
        long[] pattern = {300, 200, 300, 200};
        vibrator.vibrate(pattern, -1);

        String content = cPushMessage.getContent();

        KLog.d("下发消息 content:" + content);

        if (content.contains("请及时应答")) {

            EventBus.getDefault().post(new WakeEvent(true, 3));

            KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
            //判断手机是否锁屏
            if (km.isKeyguardLocked()) {
                //手机解锁
                if (mKeyguardLock == null) {
                    // Same lazy creation as in unlock; both share mKeyguardLock so onDestroy can
                    // re-enable it.
                    mKeyguardLock = km.newKeyguardLock("unLock");
                }
                mKeyguardLock.disableKeyguard();
            }

        }
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraPayLoad) {
        KLog.i(TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraPayLoad);
        // Both open paths share one handler, so a tap is routed the same way whichever hook the
        // SDK calls.
        dealMessageClicked(context, title, summary, extraPayLoad);

    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraPayLoad) {
        KLog.i(TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraPayLoad);
        dealMessageClicked(context, title, summary, extraPayLoad);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        KLog.i(TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        KLog.i(TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    private void dealMessageClicked(Context context, String title, String summary, String extraPayLoad) {
        // An empty payload opens nothing, whereas a payload with a missing or unknown pushType
        // falls back to the home screen.
        if (StringUtils.isEmpty(extraPayLoad)) {
            return;
        } else {
            Gson gson = new Gson();
            HashMap<String, Object> extraMap = gson.fromJson(extraPayLoad, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // pushType is cast to String, so it must arrive as a JSON string. For example,
            // {"pushType":"3"} opens the message center on category 2, and "1" opens category 1.
            String pushType = (String) extraMap.get("pushType");
            if (pushType != null) {
                if ("1".equals(pushType)) {//消息跳转（社区消息）
                    MessageCategoryMvpActivity.toMessageCenter(this, 1, "receiver");
                } else if ("3".equals(pushType)) {// 服务消息跳转
                    MessageCategoryMvpActivity.toMessageCenter(this, 2, "receiver");
                } else if ("20".equals(pushType)) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    // A missing url or titleName becomes an empty string, so the web view always
                    // gets both extras.
                    String url = (String) extraMap.get("url") == null ? "" : (String) extraMap.get("url");
                    intent.putExtra("url", url);
                    String name = (String) extraMap.get("titleName") == null ? "" : (String) extraMap.get("titleName");
                    intent.putExtra("name", name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(context, intent);
                } else if ("21".equals(pushType) || "22".equals(pushType)) {
                    // The whole payload, not a nested object, is parsed as the service message, so
                    // its fields sit beside pushType at the top level.
                    ServiceMessagesResponse.ServiceMessageBean serviceMessageBean = new Gson().fromJson(extraPayLoad, ServiceMessagesResponse.ServiceMessageBean.class);
                    Intent intent = new Intent(context, NotificationDetailActivity.class);
                    intent.putExtra("smessage", serviceMessageBean);
                    // SINGLE_TOP reuses the detail screen if it is already on top of its task,
                    // instead of stacking a copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(context, intent);
                } else {
                    freshStart(context);
                }
            } else {
                freshStart(context);
            }
        }
    }

    public void unlock(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
        KLog.d("isKeyguardLocked :" + km.isKeyguardLocked());
        if (km.isKeyguardLocked())//锁屏的状态
        {
            //手机解锁
            if (mKeyguardLock == null) {
                mKeyguardLock = km.newKeyguardLock("unLock");
            }
            mKeyguardLock.disableKeyguard();
        }
    }

    @Override
    public void onDestroy() {
        // The lock screen comes back once the pushes are handled; the screens a call opens show
        // over it by their own window flags.
        if (mKeyguardLock != null) {
            // This is non-null only after a call alert met a locked screen during this service
            // instance.
            mKeyguardLock.reenableKeyguard();
        }
        super.onDestroy();
    }

    private void freshStart(Context context) {
        // A MAIN plus LAUNCHER intent aimed at HomepageMvpActivity starts the app the way a
        // launcher tap would.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, HomepageMvpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This takes a Context, so it does not override Service.startActivity(Intent). Two-argument
     * calls land here and start from the given context.
     */
    private void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

}
