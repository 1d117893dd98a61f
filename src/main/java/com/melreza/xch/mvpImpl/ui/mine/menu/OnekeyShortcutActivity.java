/*
 * Presents a settings screen with one switch that creates or removes a home-screen shortcut
 * launching ShortcutActivity, plus a button that opens the system app-details page for this app.
 * The switch state is stored in MMKV under FLAG_SHORT_CUT: a non-empty stored value means on, and
 * a removed key means off. On create, the stored flag is read and pushed into the switch while
 * isManufacture is false, so restoring the state triggers no shortcut call. Only later user
 * toggles write or remove the flag and then add or remove the shortcut, each built from the same
 * intent and label.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.xys.shortcut_lib.ShortcutActivity;
import com.xys.shortcut_lib.ShortcutSuperUtils;
import com.xys.shortcut_lib.ShortcutUtils;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class OnekeyShortcutActivity extends BaseActivity implements OnTitleBarListener {

    /**
     * Used as the shortcut label in the existence check, in creation and in removal.
     */
    private String mShortcutName = "一键开门";

    /**
     * 是否手动触发开关
     */
    private boolean isManufacture =  false;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.sw_shortcut)
    Switch swShortcut;

    /**
     * MMKV key that is also stored as its own value when the switch is on; only its presence
     * matters, because init only tests the decoded string for emptiness.
     */
    private static final String FLAG_SHORT_CUT = "flag_short_cut";

    private Unbinder unbinder;

    public OnekeyShortcutActivity() {
    }

    /**
     * Opens the system details screen for this app. On API 9 and above it uses the
     * APPLICATION_DETAILS_SETTINGS action with a package URI built from the package name; the
     * other branch targets the InstalledAppDetails settings component by explicit class name and
     * passes the package name as an extra. NEW_TASK is added so the call also works from a
     * non-activity context.
     */
    public static void toSelfSetting(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        // No resolve check is made first, so if no activity handles the intent, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(localIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_shortcut);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must happen before the title bar listener is set and before init, because both
        // use the bound views.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        init();
    }

    private void init(){
        // A key that was never set or was removed reads as off, so the switch starts off on a
        // fresh install; any stored string reads as on.
        String flag = MmkvSpUtil.getMmkvSp().decodeString(FLAG_SHORT_CUT);
        boolean isOn =  !StringUtils.isEmpty(flag);
        // The saved state is applied before the change listener is attached.
        initSw(isOn);
        swShortcut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by initSw, which holds isManufacture false while it sets the
                // switch.
                if(!isManufacture)return;
                if(isChecked){
                    // The flag is written before creation is attempted, so it stays stored even
                    // when addShortcut only shows its failure toast.
                    MmkvSpUtil.getMmkvSp().encode(FLAG_SHORT_CUT, FLAG_SHORT_CUT);
                    addShortcut();
                }else{
                    MmkvSpUtil.getMmkvSp().removeKey(FLAG_SHORT_CUT);
                    removeShortcut();
                }
            }
        });
    }

    /**
     * Sets the switch without touching shortcuts: isManufacture is cleared around setChecked so
     * the change listener returns early, then set true so later user toggles take effect.
     */
    public void initSw(boolean isOn) {
        isManufacture = false;
        if(isOn){
            swShortcut.setChecked(true);
        }else{
            swShortcut.setChecked(false);
        }
        isManufacture = true;
    }

    @OnClick(R.id.btn_setting_for_permission)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btn_setting_for_permission){
            toSelfSetting(OnekeyShortcutActivity.this);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * 添加快捷方式
     */
    public void addShortcut() {
        // When a shortcut with this label and intent already exists, nothing is created and a
        // toast is shown instead. Creation receives false as its fourth argument and the
        // ic_shortcut_new icon, and any exception it throws becomes a toast.
        if(!ShortcutSuperUtils.isShortCutExist(this, mShortcutName, getShortCutIntent())){
            try{
                ShortcutUtils.addShortCutCompact(this, getShortCutIntent(), mShortcutName, false, R.mipmap.ic_shortcut_new);
            }catch(Exception e){
                XToast.show("创建快捷方式出现问题,也许您的机器暂时不能支持创建快捷方式");
            }
        }else{
            XToast.show("一键开门快捷方式已经存在");
        }
    }

    /**
     * 删除快捷方式
     */
    public void removeShortcut(){
        // Removal runs without an existence check or exception handling.
        ShortcutUtils.removeShortcut(this, getShortCutIntent(), mShortcutName);
    }

    /**
     * Builds a new MAIN/DEFAULT intent aimed explicitly at ShortcutActivity on every call, so the
     * add, exists and remove calls all describe the same target.
     */
    private Intent getShortCutIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setClass(this, ShortcutActivity.class);
        return intent;
    }
}
