/*
 * Turns a tap on a home-page menu entry into navigation. performClick switches on the entry's menu
 * code and sends each known code to a private helper. A helper either starts a fixed activity,
 * opens WebviewActivity with "url" and "name" extras, or launches a mini program through IWXAPI,
 * and several codes only show a toast. Any code not listed falls through to toOtherUrl, which
 * opens the address carried by the entry itself. The helper keeps no state between calls, so the
 * one shared instance can be reused.
 */
package com.melreza.xch.utils.helper;

import android.content.Context;
import android.content.Intent;

import com.smtx.lib.toast.XToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketTabMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentIndexMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.view.elevator.ElevatorMethodActivity;
import com.melreza.xch.view.homepage.AllFunctionsActivity;
import com.melreza.xch.view.homepage.activities.HotActsActivity;
import com.melreza.xch.view.homepage.keys.GuestPassActivity;
import com.melreza.xch.view.homepage.mall.PropertyMallActivity;
import com.melreza.xch.view.homepage.mall.PropertyServiceActivity;

public class MenuClickHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process; no locking
     * guards the null check.
     */
    private static MenuClickHelper instance;

    public static MenuClickHelper getInstance() {
        if (instance == null) {
            instance = new MenuClickHelper();
        }
        return instance;
    }

    /**
     * Every branch that navigates calls context.startActivity without adding
     * FLAG_ACTIVITY_NEW_TASK, so the context passed in is expected to be an Activity.
     */
    public void performClick(Context context, IndexMenuResponse.MenusBean.MenuBean menuBean) {
        String menuCode = menuBean.getMenuCode();
        // A switch on a String calls hashCode on it, so a bean with a null menu code throws
        // NullPointerException here instead of reaching the default branch.
        switch (menuCode) {
            case "WYFW":
                toWyfw(context);
                break;
            case "JXF":
                toTinyApp(context);
                break;
            case "THFC":
                toThfc(context);
                break;
            case "CSFW":
                toCsfw(context, menuBean.getRemark());
                break;
            case "WYJF":
                toWyjf(context);
                break;
            case "KMHB":
                toKmhb(context);
                break;
            // These six codes open nothing; each one only shows a fixed toast message and returns.
            case "JFSC":
                XToast.show("积分商城正在建设中请稍候~");
                break;
            case "KJNC":
                XToast.show("快捷挪车正在建设中请稍候~");
                break;
            case "FWZL":
                XToast.show("房屋租赁正在建设中请稍候~");
                break;
            case "XCFW":
                XToast.show("洗车服务正在建设中请稍候~");
                break;
            case "SSFW":
                XToast.show("送水服务正在建设中请稍候~");
                break;
            case "YHQ":
                XToast.show("优惠券正在建设中请稍候~");
                break;
            case "SQFW":
                toSqfw(context);
                break;
            case "SQSC":
                toSqsc(context);
                break;
            case "RMHD":
                toHd(context);
                break;
            case "ZNCT":
                toTk(context);
                break;
            case "WNWX":
                toWnxg(context);
                break;
            case "FKTX":
                toGuestPass(context);
                break;
            // Any code not matched above is still shown as a web page, provided the bean carries a
            // toUrl.
            default:
                toOtherUrl(context, menuBean);
                break;
        }
    }

    /**
     * The page address and title both come from the menu bean (toUrl and menuName), not from
     * constants in this class.
     */
    private void toOtherUrl(Context context, IndexMenuResponse.MenusBean.MenuBean menuBean) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", menuBean.getToUrl());
        intent.putExtra("name", menuBean.getMenuName());
        context.startActivity(intent);
    }


    private void toGuestPass(Context context) {
        Intent intent = new Intent(context, GuestPassActivity.class);
        context.startActivity(intent);
    }

    private void toWnxg(Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", "http://www.wannengxiaoge.com/wnxg2/yuyue.php?city=hengshui&acc_id=YOUR_ACCOUNT_ID");
        intent.putExtra("name", "万能维修");
        context.startActivity(intent);
    }

    private void toSqfw(Context context) {
        Intent intent = new Intent(context, PropertyServiceActivity.class);
        context.startActivity(intent);
    }

    private void toSqsc(Context context) {
        Intent intent = new Intent(context, PropertyMallActivity.class);
        context.startActivity(intent);
    }

    private void toHd(Context context) {
        Intent intent = new Intent(context, HotActsActivity.class);
        context.startActivity(intent);
    }

    private void toTk(Context context) {
        Intent intent = new Intent(context, ElevatorMethodActivity.class);
        context.startActivity(intent);
    }


    private void toKmhb(Context context) {
        Intent intentKmhb = new Intent(context, RedPacketTabMvpActivity.class);
        context.startActivity(intentKmhb);
    }

    private void toAll(Context context) {
        Intent intent = new Intent(context, AllFunctionsActivity.class);
        context.startActivity(intent);
    }

    private void toWyjf(Context context) {
        Intent intentPropertyPayment = new Intent(context, PropertyPaymentIndexMvpActivity.class);
        context.startActivity(intentPropertyPayment);
    }

    private void toWyjfNew(Context context) {
        Intent intentPropertyPayment = new Intent(context, PropertyPaymentIndexMvpActivity.class);
        context.startActivity(intentPropertyPayment);
    }

    /**
     * The CSFW entry may carry its page address in remark. When StringUtils.isEmpty reports it
     * empty, a default page path is appended to C.getBaseUrl() instead.
     */
    private void toCsfw(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            url = C.getBaseUrl() + "/app/hengshuijiaojing/index.html";
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", "城市服务");
        context.startActivity(intent);
    }

    private void toWyfw(Context context) {
        Intent intent = new Intent(context, PropertyIndexMvpActivity.class);
        context.startActivity(intent);
    }

    private void toJxf(Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", C.URL_JXF_INDEX);
        intent.putExtra("name", "吉鲜商城");
        context.startActivity(intent);
    }

    private void toThfc(Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", "http://realestate.example/text8.html");
        intent.putExtra("name", "泰华房产");
        context.startActivity(intent);
    }

    private void toTinyApp(Context context) {
        // A new IWXAPI is created on every tap with a fixed app id. The request targets the
        // release build of a fixed mini program with an empty start path, and sendReq hands it to
        // the SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
