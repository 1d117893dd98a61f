/*
 * Runs the device camera once per photo, each time into a new temp JPEG in the app's external
 * pictures folder, shared through a FileProvider uri. onActivityResult keeps a file only when the
 * camera reports success and the file is non-empty. It then starts the next shot until maxPicCount
 * paths are held, and finishWithPhotos sets the result. paths and currentFile are saved with the
 * instance state, so a recreated activity can take the pending camera result without starting a
 * new shot.
 */
package com.melreza.xch.mvpImpl.ui.setting.face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes up to "maxPicCount" photos (default 1) with the device camera, one after the other, and
 * returns their file paths as the string list "face" with RESULT_OK. Leaving the camera stops
 * early: the photos taken so far are returned, or RESULT_CANCELED when there are none.
 */
public class CaptureCameraActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;

    private final ArrayList<String> paths = new ArrayList<>();
    private int maxPicCount;
    private File currentFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A count of zero or less is raised to 1.
        maxPicCount = Math.max(1, getIntent().getIntExtra("maxPicCount", 1));
        // When the activity is recreated, the camera result is still pending, so the saved paths
        // and target file are restored and no new shot is started.
        if (savedInstanceState != null) {
            paths.addAll(savedInstanceState.getStringArrayList("paths"));
            String current = savedInstanceState.getString("current");
            currentFile = current == null ? null : new File(current);
        } else {
            capture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("paths", paths);
        outState.putString("current", currentFile == null ? null : currentFile.getAbsolutePath());
    }

    private void capture() {
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            currentFile = File.createTempFile("face_", ".jpg", dir);
            // getUriForFile throws IllegalArgumentException when the file provider is not set up
            // for this authority or folder; that case is caught below along with a missing camera
            // app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", currentFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write into the shared file.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            KLog.e("CaptureCamera", "camera not available: " + e);
            XToast.show("无法打开相机");
            // If a later shot fails, the photos taken before it are still returned.
            finishWithPhotos();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A zero-length file means nothing was written, so it counts as a failed shot.
        if (resultCode == RESULT_OK && currentFile != null && currentFile.length() > 0) {
            paths.add(currentFile.getAbsolutePath());
            if (paths.size() < maxPicCount) {
                capture();
                return;
            }
        } else if (currentFile != null) {
            // Deletes the temp file of a cancelled or empty shot before finishing.
            currentFile.delete();
        }
        finishWithPhotos();
    }

    private void finishWithPhotos() {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra("face", paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
