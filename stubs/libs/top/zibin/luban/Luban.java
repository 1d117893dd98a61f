// Stand-in for Luban (top.zibin.luban, not served): compresses images on a background thread. An image
// at or under ignoreBy KB (default 100) is copied unchanged; a larger one is decoded (sampled down so
// its long side is at most 1280 px) and written as JPEG at quality 60. Outputs go to the target dir
// (default: the app's cache dir) under new names.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * With no paths this stub still reports onStart and onDone; Luban itself reports an
         * onError for an empty list, and it reports onStart once per image rather than once per
         * launch.
         */
        public void launch() {
            final List<String> todo = new ArrayList<>(paths);
            post(() -> listener.onStart());
            new Thread(() -> {
                for (String path : todo) {
                    try {
                        final File out = compress(path);
                        post(() -> listener.onSuccess(out));
                    } catch (IOException | RuntimeException e) {
                        post(() -> listener.onError(e));
                    }
                }
                post(() -> listener.onDone());
            }, "Luban").start();
        }

        private void post(Runnable r) {
            if (listener != null) {
                main.post(r);
            }
        }

        private File compress(String path) throws IOException {
            File in = new File(path);
            if (!in.isFile()) {
                throw new IOException("no such file: " + path);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            // An image at or under ignoreBy is copied here to a new .jpg file, whatever its
            // format; Luban itself returns the original file unchanged in this case.
            if (in.length() <= ignoreByKb * 1024L) {
                try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
                return out;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            // The decoded image is not turned by its EXIF orientation here, while Luban rotates a
            // JPEG by that orientation before it writes it.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
