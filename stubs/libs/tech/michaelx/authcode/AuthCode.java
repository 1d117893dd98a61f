// Stand-in for AuthCode (tech.michaelx.authcode, not served): watches the SMS inbox and, when a new
// message's body contains the configured text and a run of exactly codeLength digits, writes that code
// into the target view. Needs READ_SMS; without it (or with no SMS provider) nothing is filled in.
package tech.michaelx.authcode;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthCode {

    private static final AuthCode INSTANCE = new AuthCode();
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private Context context;
    private CodeConfig config = new CodeConfig.Builder().build();
    private WeakReference<TextView> target;
    private ContentObserver observer;

    public static AuthCode getInstance() {
        return INSTANCE;
    }

    public AuthCode with(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public AuthCode config(CodeConfig config) {
        this.config = config;
        return this;
    }

    public void into(TextView view) {
        onDestroy();
        target = new WeakReference<>(view);
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                readLatestCode();
            }
        };
        try {
            context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
        } catch (SecurityException e) {
            Log.w("AuthCode", "cannot watch SMS", e);
            observer = null;
        }
    }

    private void readLatestCode() {
        String text = config.getSmsBodyContains();
        Pattern pattern = Pattern.compile("(?<!\\d)\\d{" + config.getCodeLength() + "}(?!\\d)");
        try (Cursor cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                null, null, "date desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String body = cursor.getString(0);
            if (body == null || text != null && !body.contains(text)) {
                return;
            }
            Matcher m = pattern.matcher(body);
            TextView view = target == null ? null : target.get();
            if (m.find() && view != null) {
                view.setText(m.group());
            }
        } catch (SecurityException e) {
            Log.w("AuthCode", "cannot read SMS", e);
        }
    }

    public void onDestroy() {
        if (observer != null && context != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
        target = null;
    }
}
