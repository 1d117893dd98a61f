// Stand-in for TakePhoto's base activity (org.devio.takephoto, not served). Picking opens the system
// gallery (ACTION_PICK, image/*). The picked image is copied to the app's cache, or, with crop options,
// centre-cropped to the aspect ratio and scaled to the output size into the given output Uri's file;
// with compression on, it is re-encoded as JPEG at falling quality until it fits the maximum size.
// The result comes back through takeSuccess / takeFail / takeCancel.
package org.devio.takephoto.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoFragmentActivity extends FragmentActivity {

    private static final String TAG = "TakePhoto";
    private static final int REQUEST_PICK = 0x3f01;

    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private Uri cropOutputUri;
    private CropOptions cropOptions;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto() {
                @Override
                public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
                    // This stub only stores the config and ignores showCompressDialog, whereas
                    // TakePhoto shows a progress dialog while it compresses when that flag is
                    // true.
                    compressConfig = config;
                }

                @Override
                public void onPickFromGallery() {
                    cropOutputUri = null;
                    cropOptions = null;
                    pick();
                }

                @Override
                public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
                    cropOutputUri = outPutUri;
                    cropOptions = options;
                    pick();
                }
            };
        }
        return takePhoto;
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        if (data == null || data.getData() == null) {
            takeFail(null, "no image was picked");
            return;
        }
        try {
            // TakePhoto opens a crop screen (the system's or its own) where the user sets the
            // region, while this stub crops the centre at the aspect ratio without asking.
            File original = cropOptions != null && cropOutputUri != null
                    ? crop(data.getData(), new File(cropOutputUri.getPath()))
                    : copy(data.getData());
            File compressed = compressConfig != null ? compress(original, compressConfig.getMaxSize()) : original;
            takeSuccess(new TResult(new TImage(original.getAbsolutePath(), compressed.getAbsolutePath())));
        } catch (IOException e) {
            Log.w(TAG, "image could not be taken", e);
            takeFail(null, e.getMessage());
        }
    }

    private File copy(Uri uri) throws IOException {
        File out = new File(getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }

    private File crop(Uri uri, File out) throws IOException {
        Bitmap src;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            src = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (src == null) {
            throw new IOException("not an image: " + uri);
        }
        float aspect = (float) cropOptions.getAspectX() / cropOptions.getAspectY();
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = Math.min(w, Math.round(h * aspect));
        int ch = Math.min(h, Math.round(cw / aspect));
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        return out;
    }

    private File compress(File file, int maxSize) throws IOException {
        if (file.length() <= maxSize) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxSize && quality > 0);
        File out = new File(getCacheDir(), "compress_" + file.getName());
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out;
    }

    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage().getCompressPath());
    }

    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
