package com.melreza.xch.mvpImpl.ui.setting.face;

/**
 * The face photo camera of the older face screen (PickFaceIdActivity, up to four photos). It works
 * like CaptureCameraActivity: paths come back as "face".
 */
public class FaceCameraActivity extends CaptureCameraActivity {
}
