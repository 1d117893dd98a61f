// Stand-in for Luban's listener (top.zibin.luban, not served; this app's variant adds onDone): onStart
// once, onSuccess / onError per image in order, onDone after the last one, all on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);

    void onDone();
}
