/*
 * Screen that builds elevator QR codes from a random password and a floor number and shows them in
 * an image view. Every button goes through the single OnClick switch, which first reads the floor
 * field and the password text. It then either edits those fields or asks BluetoothClientManger for
 * a payload string, and encodeAsBitmap turns that string into a black-and-white bitmap with ZXing.
 * The password view and floor field are the shared state that each QR action reads, so whatever
 * was last generated or typed is what gets encoded. onCreate runs the random-password branch once,
 * so a password is present when the screen opens.
 */
package com.melreza.xch.view.elevator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class SettingQrCodeActivity extends BaseActivity implements OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_elevator_floor)
    EditText etElevatorFloor;

    /**
     * Created in onCreate; each QR branch uses it to build the payload string, so OnClick must not
     * run before onCreate has set it.
     */
    private BluetoothClientManger mBluetoothClientManger;
    private Unbinder unbinder;
    /**
     * Used only as the key under which the set-password branch caches the password.
     */
    private String elevatorMac = "";
    private String elevatorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_qrcode);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Runs after setContentView so the views exist; the OnClick call below reads tvPassword
        // and etElevatorFloor, so it must stay after this bind.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        mBluetoothClientManger = new BluetoothClientManger(this);
        // 初始密码也随机生成，不用固定密码
        OnClick(findViewById(R.id.btn_random_pwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches all ten click listeners and nulls the bound views, so nothing may touch those
        // fields after this.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_set_qrcode_pwd, R.id.btn_random_pwd, R.id.btn_qrcode_call,
            R.id.btn_qrcode_reset, R.id.btn_copy_pwd,R.id.btn_elevator_qrcode_1, R.id.btn_elevator_qrcode_2, R.id.btn_call_edit_floor,
            R.id.btn_add_floor, R.id.btn_reduce_floor})
    public void OnClick(View view){
        // Both values are read before the switch, so a branch that edits a field still works with
        // the text from before the click.
        String elevatorFloor = etElevatorFloor.getText().toString();
        String password = tvPassword.getText().toString();
        switch (view.getId()){
            case R.id.btn_random_pwd:
                SecureRandom rand = new SecureRandom();
                String randomNum = "";
                // Builds 12 decimal digits, each 0 to 9 from SecureRandom, appended as text so
                // leading zeros are kept.
                for (int i = 0; i < 12; i++) {
                    int randNum = rand.nextInt(10);
                    randomNum += randNum;
                }
                // The regex adds a space after every two characters except the final pair, so
                // "123456789012" becomes "12 34 56 78 90 12"; the spaces stay in the text that the
                // QR branches and the copy button read.
                randomNum=randomNum.replaceAll(".{2}(?!$)","$0 ");
                tvPassword.setText(randomNum);
                break;
            case R.id.btn_set_qrcode_pwd:
                //存储密码缓存
                MmkvSpUtil.getMmkvSp().encodeObj(elevatorMac,password);
                // The payload gets the spaced password, the raw floor text (which may be empty)
                // and the fixed tag "elevator".
                String data = mBluetoothClientManger.produceQRCodeForSettingElevatorPsw(password, elevatorFloor, "elevator");
                try {
                    // 750 is the requested width and height in pixels.
                    Bitmap bitmap = SettingQrCodeActivity.encodeAsBitmap(data,750);
                    ivQrcode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_qrcode_call:
                // Only the password goes into this payload; the floor field is not used here.
                String testData = mBluetoothClientManger.produceQRCodeForSettingElevatorOpen(tvPassword.getText().toString());
                try {
                    Bitmap bitmap = SettingQrCodeActivity.encodeAsBitmap(testData,750);
                    ivQrcode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_qrcode_reset:
                // Replaces any code on screen with a fixed placeholder drawable.
                ivQrcode.setImageResource(R.drawable.ic_qrcode_reset);
                break;
            case R.id.btn_copy_pwd:
                ClipboardManager  cm= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the password exactly as shown, spaces included, with a null label.
                cm.setPrimaryClip(ClipData.newPlainText(null,tvPassword.getText().toString()));
                break;

            case R.id.btn_elevator_qrcode_1:
                // Fixed floors "2" and "3"; the edit-floor button passes the trimmed field text
                // instead.
                ProdeceQRCode("2");
                break;

            case R.id.btn_elevator_qrcode_2:
                ProdeceQRCode("3");
                break;

            case R.id.btn_call_edit_floor:
                ProdeceQRCode(elevatorFloor.trim());
                break;

            case R.id.btn_add_floor:
                // Empty or non-numeric floor text is left as it is, and there is no range check, so
                // the floor can go below zero.
                try {
                    int floorAdd = Integer.parseInt(elevatorFloor) + 1;
                    etElevatorFloor.setText(String.valueOf(floorAdd));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_reduce_floor:
                try {
                    int floorreduce = Integer.parseInt(elevatorFloor)  - 1;
                    etElevatorFloor.setText(String.valueOf(floorreduce));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 生成并显示二维码
     * @param floor
     */
    public void ProdeceQRCode(String floor){
        // Fourteen digits with a 24-hour hour, so a time of 2:05:09 pm ends in "140509".
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String password = tvPassword.getText().toString();
        String elevatorFloor = etElevatorFloor.getText().toString();
        // The second argument always evaluates to "5", since the literal holds no "分钟" to remove;
        // floor and the field text both go in, so the edit-floor button sends the field text
        // twice, once trimmed.
        String qrCode = mBluetoothClientManger.produceQRCode(time, "5".replace("分钟", "").trim(), floor, "02", password, elevatorFloor, "", "");
        try {
            Bitmap bitmap = SettingQrCodeActivity.encodeAsBitmap(qrCode,750);
            ivQrcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for null content or when the writer throws IllegalArgumentException; a
     * WriterException still propagates, and every caller here catches it.
     */
    public static Bitmap encodeAsBitmap(String content, int dimension) throws WriterException {
        if (content == null) {
            return null;
        }

        BitMatrix result = null;
        // A character-set hint is added only when guessAppropriateEncoding asks for one; otherwise
        // hintMap stays null and the writer's defaults apply.
        String encoding = guessAppropriateEncoding(content);
        Map<EncodeHintType, Object> hintMap = null;
        if (encoding != null) {
            hintMap = new EnumMap<>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        try {
            result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, dimension,
                    dimension, hintMap);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // Width and height come from the matrix rather than from dimension, so the bitmap matches
        // whatever size the writer produced.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major fill at index y*width+x, with set modules opaque black and the rest
                // opaque white; with width 750, the point x=3, y=2 lands at index 1503.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixel rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns "UTF-8" as soon as one character is above 0xFF, which is outside Latin-1; an ASCII
     * payload such as "12 34" returns null.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }


    /**
     * Parses date with the given pattern and returns epoch milliseconds; any failure, such as text
     * that does not fit the pattern, yields the current time instead of throwing.
     */
    public static long getDateLng(String date,String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lngDate = 0L;
        try {
            lngDate =  sdf.parse(date).getTime();
        } catch (Exception e) {
            lngDate = System.currentTimeMillis();
        }
        return lngDate;
    }

    private String getFormatUTCTime() {
        // Formats the current time as 14 digits using hh, a 12-hour hour field.
        String formatUTCTime = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
        long dateLng = getDateLng(formatUTCTime,"yyyy-MM-dd HH:mm:ss");
        //获取当前时间的星期
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateLng);
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so minus one indexes this array:
        // Sunday gives "07", Monday "01" and Saturday "06".
        String[] week= new String[]{"07","01","02","03","04","05","06"};
        String weekTime = week[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        return formatUTCTime + weekTime;
    }

    @Override
    public void onLeftClick(View view) {
        // The left title-bar button closes the screen; the right-button and title handlers do
        // nothing.
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

}
