// Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview, not served): a camera preview that
// decodes QR codes. There is no camera here, so it shows nothing and never reads a code.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private long autofocusInterval;
    private boolean torchEnabled;
    private boolean decodingEnabled = true;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setAutofocusInterval(long intervalMs) {
        this.autofocusInterval = intervalMs;
    }

    public void setBackCamera() {
    }

    public void setTorchEnabled(boolean enabled) {
        this.torchEnabled = enabled;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.decodingEnabled = enabled;
    }

    public void startCamera() {
        Log.i("QRCodeReaderView", "no camera available; nothing will be scanned");
    }

    public void stopCamera() {
    }
}
