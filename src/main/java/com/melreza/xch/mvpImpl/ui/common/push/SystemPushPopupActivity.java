/*
 * Screen opened when a vendor-channel push notification is tapped. The push SDK base class calls
 * onSysNoticeOpened with the title, summary and extras. A SugarTask background job sleeps one
 * second and then posts a message back, and handleMessage passes it to dealMessage, which chooses
 * a page from pushType and opens it above the home page. The navigated flag links these steps: it
 * is reset when a notice opens, set by dealMessage, and read by onFinish, which opens the home
 * page only when nothing was opened; onBroken opens the home page in every case.
 */
package com.melreza.xch.mvpImpl.ui.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.utils.gson.GsonFixedUtil;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;

import io.github.mthli.sugartask.SugarTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方厂商推送透传消息点击通知，默认进入的Activity
 */

public class SystemPushPopupActivity  extends AndroidPopupActivity implements SugarTask.MessageListener,
        SugarTask.FinishListener,
        SugarTask.BrokenListener{

    public static final String TAG = "SystemPushPopupActivity";

    /**
     * 监听系统通知
     */
    private static final int MSG_SYS_NOTIFICATION_FLAG = 100;

    /**
     * False from each notice open until dealMessage receives non-null extras; onFinish uses it to
     * decide whether to fall back to the home page.
     */
    private boolean navigated;

    /**
     * 可以在未启动APP直接指定打开某个Activity
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SystemPushPopupActivity.class);
        // NEW_TASK lets this start from a context that is not an activity, such as when the app is
        // not yet running.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_push_popup);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
    }

    /**
     * Carries the three notice values from the background task to handleMessage inside
     * Message.obj.
     */
    static class ThirdPushBean {
        String title;
        String content;
        Map<String, String> extraMap;

        public ThirdPushBean(String title, String content, Map<String, String> extraMap) {
            this.title = title;
            this.content = content;
            this.extraMap = extraMap;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Map<String, String> getExtraMap() {
            return extraMap;
        }

        public void setExtraMap(Map<String, String> extraMap) {
            this.extraMap = extraMap;
        }
    }

    @Override
    public void handleMessage(Message msg) {

        // Only MSG_SYS_NOTIFICATION_FLAG is acted on; messages with any other what value are
        // ignored.
        switch (msg.what) {
            case MSG_SYS_NOTIFICATION_FLAG:
                KLog.d("MSG_SYS_NOTIFICATION_FLAG");
                // obj is always a ThirdPushBean for this code, because onSysNoticeOpened builds
                // exactly that.
                ThirdPushBean thirdPushBean = (ThirdPushBean) msg.obj;
                if (MSG_SYS_NOTIFICATION_FLAG == msg.what) {
                    Map<String, String> extraMap = thirdPushBean.getExtraMap();
                    dealMessage(this, thirdPushBean.getTitle(), thirdPushBean.getContent(), thirdPushBean.getExtraMap());
                }
                break;
        }
    }

    @Override
    public void onFinish(Object o) {
        // Called when the background task ends. It opens the home page only if no page was opened.
        if (!navigated) {
            freshStart(this);
        }
    }

    @Override
    public void onBroken(Exception e) {
        // Any failure reported by the task sends the user to the home page, whatever the navigated
        // flag holds.
        freshStart(this);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        KLog.d(TAG, "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);
        // Reset before the task starts, so onFinish judges only this notice.
        navigated = false;
        // The lambda runs off the main thread; handle, finish and broken register this activity
        // for the posted message, completion and failure.
        SugarTask.with(this).assign(() -> {
            try {
                Message message = Message.obtain();
                message.what = MSG_SYS_NOTIFICATION_FLAG;
                message.obj = new ThirdPushBean(title,summary,extraMap);
                // The message is posted only after a 1000 ms sleep, so navigation happens at least
                // a second after the notice opens. Exceptions are caught in this block, so the
                // task still returns null and they do not reach onBroken.
                Thread.sleep(1000);
                SugarTask.post(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }).handle(this).finish(this).broken(this).execute();
    }

    /**
     * 根据 extraMap 中的 pushType 跳转对应页面，未知类型或缺少 pushType 时启动首页。
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    private void dealMessage(Context mContext, String title, String summary, Map<String, String> extraMap) {
        // With null extras navigated stays false, so onFinish later opens the home page.
        if (extraMap == null) return;
        navigated = true;
        // The lookups below work on a HashMap copy of the extras.
        Map<String, String> map = new HashMap<>(extraMap);
        String resType = map.get("pushType");
        // Extras without a pushType key go straight to the home page.
        if (resType == null) {
            freshStart(mContext);
            return;
        }
        // pushType "1" opens message center category 1 (notices), "3" category 2 (service messages), "20" opens a web
        // page, "21" and "22" open the notification detail, and any other value opens the home
        // page.
        if ("1".equals(resType)) {
            //1：通知消息
            MessageCategoryMvpActivity.toMessageCenter(this, 1,"receiver");
        } else if ("3".equals(resType)) {
            // The third argument matches the notices branch; both open the message center with the
            // same value.
            MessageCategoryMvpActivity.toMessageCenter(this,2,"receiver");
        } else if ("20".equals(resType)) {
            //H5
            Intent intent = new Intent(mContext,WebviewActivity.class);
            // A missing url or titleName is passed on as an empty string, not null.
            String url =map.get("url")==null?"":map.get("url");
            intent.putExtra("url",url);
            String webTitle =map.get("titleName")==null?"":map.get("titleName");
            intent.putExtra("name",webTitle);

            startActivity(mContext,intent);
        } else if ("21".equals(resType)||"22".equals(resType)) {
            // The extras are turned into JSON and parsed into the message bean, so each extras key
            // that matches a bean field name fills that field.
            ServiceMessagesResponse.ServiceMessageBean smessageBen = new Gson().fromJson(GsonFixedUtil.toJson(extraMap), ServiceMessagesResponse.ServiceMessageBean.class);
            //21-通知 22-活动
            Intent intent = new Intent(mContext,NotificationDetailActivity.class);

            intent.putExtra("smessage",smessageBen);
            // SINGLE_TOP reuses an existing detail screen on top of the stack instead of stacking
            // a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mContext,intent);
        }else {
            freshStart(mContext);
        }
    }

    /**
     * Opens the home page as the launcher entry in a new task; used for missing or unknown
     * pushType values and for failed or unproductive tasks.
     */
    private void freshStart(Context mContext) {
        //启动首页
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, HomepageMvpActivity.class);
        // NEW_TASK is set here but not on the home intent in startActivity, which is the first of
        // a pair.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    // 以首页为底层启动目标页面
    private void startActivity(Context mContext,Intent mIntent) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, HomepageMvpActivity.class);
        // The two intents build a back stack, so pressing back on the target page returns to the
        // home page, not to this screen.
        mContext.startActivities(new Intent[]{intent,mIntent});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are only logged here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KLog.d(TAG, "禁用回退键");
        }
        // The key event still goes to the default handling after logging.
        return super.onKeyDown(keyCode, event);
    }
}
