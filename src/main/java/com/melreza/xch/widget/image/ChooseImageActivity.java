/*
 * Lets the user pick an image from the gallery, optionally cropped to a size the caller gives, has
 * it compressed, and returns the compressed file path to the caller. onCreate builds a cache-file
 * URI, sets up compression on the TakePhoto instance and starts either a cropping pick or a plain
 * pick. The library then reports through takeSuccess, takeFail or takeCancel, each of which
 * finishes the activity; only takeSuccess sets a result.
 */
package com.melreza.xch.widget.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;

import com.smtx.lib.toast.XToast;

import java.io.File;
import java.util.Date;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragmentActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public class ChooseImageActivity extends TakePhotoFragmentActivity {

    /**
     * Result-intent key under which takeSuccess stores the compressed image path.
     */
    public static final String DATA_PATH = "path";

    /**
     * Optional int extras giving the crop width and height; both must be supplied for a crop to
     * happen.
     */
    public static final String EXTRA_X = "x";
    public static final String EXTRA_Y = "y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when external cache storage is unavailable, and in that case no pick is started at
        // all.
        Uri imageUri = generateOutputUri();

        if (imageUri != null){

            // -1 marks an absent extra. For example, x=300 and y=200 give a 3:2 aspect and a
            // 300x200 output, while leaving out either value falls back to an uncropped pick.
            int outputX = getIntent().getIntExtra(EXTRA_X, -1);
            int outputY = getIntent().getIntExtra(EXTRA_Y, -1);

            //压缩
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(200 * 1024)//最大200kb
                    .create();

            TakePhoto takePhoto = getTakePhoto();

            takePhoto.onEnableCompress(config,true);

            if (outputX != -1 && outputY != -1){

                CropOptions cropOptions = new CropOptions.Builder()
                        .setAspectX(outputX)
                        .setAspectY(outputY)
                        .setOutputX(outputX)
                        .setOutputY(outputY)
                        .create();

                //剪切
                takePhoto.onPickFromGalleryWithCrop(imageUri,cropOptions);
            }else{
                // The generated URI is not used on this path; only the crop branch writes to it.
                takePhoto.onPickFromGallery();
            }

        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //选取图片成功并压缩成功后回调
        String imagePath = result.getImage().getCompressPath();

        Intent intent = new Intent();
        intent.putExtra(DATA_PATH,imagePath);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        //选取图片失败或者压缩失败时回调
        XToast.show("获取照片时发生错误");
        // Finishes without calling setResult, so the caller receives the default cancelled result.
        finish();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        finish();
    }

    /**
     * 剪切图片输出路径
     */
    private Uri generateOutputUri() {
        Uri imageUri = null;
        if (getExternalCacheDir() != null){
            String cacheImagePathStr = getExternalCacheDir().getAbsolutePath();
            // The name is a second-resolution timestamp plus .jpg, so two calls within the same
            // second produce the same path.
            String imageName = DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";
            String cacheImageFilePath = cacheImagePathStr.concat(File.separator).concat(imageName);

            Log.i("ChooseImageActivity", "image crop path:" + cacheImageFilePath);
            File cacheFile = new File(cacheImageFilePath);
            imageUri = Uri.fromFile(cacheFile);
        }

        return imageUri;
    }
}
