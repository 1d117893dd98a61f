/*
 * Drives identity verification, binding a first community after login, the two-list area picker
 * and switching or adding a community, each against the test backend's tables and the app's MMKV
 * storage. Screens are built with Robolectric and clicks run the main looper. Backend answers
 * arrive asynchronously, so each check on a toast, a started activity or a backend row first waits
 * for it with Screens.waitFor. Tests that ask for an SMS code also wait for the closing toast,
 * because the toast record is shared and a late toast would land in another test. Rows handed back
 * by signIn and row are checked directly after the app changes them.
 */
package com.melreza.xch.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.library.doubletoggle.DoubleToggleView;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.community.FindCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.FrontpageMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.SettingMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.UserAuthMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Verifying identity, binding a first community and switching the community. */
public class CommunityJobsTest extends BackendTest {

    /**
     * Running the main looper after the click lets posted work, such as toasts and started
     * activities, happen before the caller checks it.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when nothing was
     * started, so callers first wait with peekNextStartedActivity when the start follows a backend
     * answer.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Scans rows in table order and returns the first that has both the user id and the community
     * name, or null; userId must not be null, since its equals is called.
     */
    private static Map<String, Object> communityOf(Object userId, String housingName) {
        for (Map<String, Object> row : backend.table("communities")) {
            if (userId.equals(row.get("userId")) && housingName.equals(row.get("housingName"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void verifyIdentityFromSettingsBindsNameAndReturnsHome() {
        Map<String, Object> user = signIn("13600000001", "p");
        // The name is cleared here so that the verification sets it; the check below reads the new
        // name back from this same row.
        user.put("name", "");
        SettingMvpActivity setting = Robolectric.buildActivity(SettingMvpActivity.class).setup().get();
        click(setting, R.id.tv_reauth);
        Intent toAuth = next(setting, UserAuthMvpActivity.class);
        // The settings screen marks its start of verification with this extra, and the run below
        // ends on the home screen.
        assertEquals("true", toAuth.getStringExtra("setting"));
        UserAuthMvpActivity auth = Robolectric.buildActivity(UserAuthMvpActivity.class, toAuth).setup().get();
        type(auth, R.id.et_user_name, "李四");
        type(auth, R.id.et_user_phone, "13600000001");
        click(auth, R.id.tv_text_code);
        // the code's answer ends in a message; wait for it so that it can't come in after the success below
        Screens.waitFor(() -> backend.smsCodes.containsKey("13600000001") && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the backend recorded for this phone, so the server accepts it.
        type(auth, R.id.et_smscode, backend.smsCodes.get("13600000001"));
        click(auth, R.id.btn_confirm);
        // The success toast follows the backend's answer, so it is awaited before the stored name
        // is read.
        Screens.waitFor(() -> "认证成功,即将返回首页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四", user.get("name"));
        assertEquals("李四", MMkvHelper.INSTANCE.getBoundRealname());
        // Going home comes after the success toast, so the test waits for the start before taking
        // the intent.
        Screens.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        next(auth, HomepageMvpActivity.class);
        // The housing name is still the community the user had at sign-in.
        assertEquals("幸福小区", MMkvHelper.INSTANCE.getHousingName());
    }

    @Test
    public void verifyIdentityInputChecksAndWrongCode() {
        Map<String, Object> user = signIn("13600000002", "p");
        user.put("name", "");
        UserAuthMvpActivity auth = Robolectric.buildActivity(UserAuthMvpActivity.class).setup().get();
        // Each row holds the code, the phone, the name and the expected toast; in each row exactly
        // one field is empty, or, in the last row, the phone has only seven digits. These toasts
        // come before any request, so they are read right after the click.
        String[][] cases = {
                {"", "13600000002", "李四", "验证码不能为空"},
                {"123456", "", "李四", "手机号不能为空"},
                {"123456", "13600000002", "", "用户姓名不能为空"},
                {"123456", "1360000", "李四", "请填写有效手机号！"},
        };
        for (String[] c : cases) {
            type(auth, R.id.et_smscode, c[0]);
            type(auth, R.id.et_user_phone, c[1]);
            type(auth, R.id.et_user_name, c[2]);
            click(auth, R.id.btn_confirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After the loop the code is 123456 and the name is set, so a valid phone lets the request
        // reach the backend, which never sent that code.
        type(auth, R.id.et_user_phone, "13600000002");
        click(auth, R.id.btn_confirm);
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The name is still empty, so the wrong code changed nothing.
        assertEquals("", user.get("name"));
    }

    @Test
    public void failedCodeRequestLetsTheUserAskAgainAtOnce() {
        UserAuthMvpActivity auth = Robolectric.buildActivity(UserAuthMvpActivity.class).setup().get();
        type(auth, R.id.et_user_phone, "13600000006");
        // The base URL is swapped only for the first request and set back before the second, so
        // later requests and later tests reach the backend again.
        BaseUrlManager urls = (BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager();
        urls.setBaseUrl("http://127.0.0.1:1");   // no server there: the request fails
        click(auth, R.id.tv_text_code);
        TextView getCode = auth.findViewById(R.id.tv_text_code);
        // A failed request puts the resend label on the button, and the second click below shows
        // the button takes taps again.
        Screens.waitFor(() -> "重新发送".equals(getCode.getText().toString()));
        urls.setBaseUrl(backend.baseUrl());
        click(auth, R.id.tv_text_code);
        // the code's answer ends in a message; wait for it so that it can't come in during a later test
        Screens.waitFor(() -> backend.smsCodes.containsKey("13600000006") && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithoutCommunityBindsOnePickedByArea() {
        Map<String, Object> user = signIn("13600000003", "p3");
        // Removing the user's communities and all stored values makes this login look like a first
        // one; only the privacy key is put back.
        backend.table("communities").removeIf(row -> user.get("userId").equals(row.get("userId")));
        MmkvSpUtil.getMmkvSp().clearAll();
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
        type(login, R.id.et_input_phone, "13600000003");
        type(login, R.id.et_input_password, "p3");
        ((CheckBox) login.findViewById(R.id.cb_register_check)).setChecked(true);
        click(login, R.id.btn_login_apply);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toAdd = next(login, AddCommunityActivity.class);
        // The flag passed is login, unlike the change flag used by the picker tests below.
        assertEquals("login", toAdd.getStringExtra("flag"));

        AddCommunityActivity add = Robolectric.buildActivity(AddCommunityActivity.class, toAdd).setup().get();
        TextView title = add.findViewById(R.id.dw_title);
        // The toggle view's second child is the right-hand list and its first child is the
        // left-hand list.
        ListView right = (ListView) ((DoubleToggleView) add.findViewById(R.id.toggle)).getChildAt(1);
        // The right list steps down the levels: one city of the first province, then two areas of
        // that city, then the communities of the first area.
        Screens.waitFor(() -> right.getAdapter().getCount() == 1);   // the province's cities
        right.performItemClick(null, 0, 0);
        Screens.waitFor(() -> right.getAdapter().getCount() == 2);   // the city's areas
        assertEquals("北京市>北京市市辖区>东城区", title.getText().toString());
        right.performItemClick(null, 0, 0);
        // The wait holds until the list has two entries and the second is the named community,
        // since a count of two alone also matched the areas.
        Screens.waitFor(() -> "和平小区".equals(String.valueOf(right.getAdapter().getCount() == 2
                ? ((com.library.doubletoggle.BaseBean) right.getAdapter().getItem(1)).getName() : "")));
        // Position 1 picks that second community.
        right.performItemClick(null, 1, 1);
        next(add, HomepageMvpActivity.class);
        assertEquals("和平小区", MMkvHelper.INSTANCE.getHousingName());
        // The binding is saved by a request after the home screen starts, so the row is awaited; a
        // first community becomes the default, marked "1".
        Screens.waitFor(() -> communityOf(user.get("userId"), "和平小区") != null);
        assertEquals("1", communityOf(user.get("userId"), "和平小区").get("defaultHousing"));
    }

    /** A province without cities, a city without districts: each shows its empty list, the title what was picked. */
    @Test
    public void regionWithoutChildrenShowsAnEmptyList() {
        signIn("13600000008", "p");
        // Regions link to their parent through upValueCode, with "0" for a province: the first
        // added province has one city with no districts, and the second has no cities.
        backend.table("regions").add(row("valueCode", "440000", "valueName", "广东省", "upValueCode", "0", "valueSetCode", "QHCXDM"));
        backend.table("regions").add(row("valueCode", "441900", "valueName", "东莞市", "upValueCode", "440000", "valueSetCode", "QHCXDM"));
        backend.table("regions").add(row("valueCode", "810000", "valueName", "香港特别行政区", "upValueCode", "0", "valueSetCode", "QHCXDM"));
        AddCommunityActivity add = Robolectric.buildActivity(AddCommunityActivity.class, new Intent().putExtra("flag", "change")).setup().get();
        ListView left = (ListView) ((DoubleToggleView) add.findViewById(R.id.toggle)).getChildAt(0);
        ListView right = (ListView) ((DoubleToggleView) add.findViewById(R.id.toggle)).getChildAt(1);
        // Three provinces show, the two added here at positions 1 and 2, and the right list holds
        // the single city of the first province.
        Screens.waitFor(() -> left.getAdapter().getCount() == 3 && right.getAdapter().getCount() == 1);
        left.performItemClick(null, 2, 2);
        Screens.waitFor(() -> right.getAdapter().getCount() == 0);
        // With no cities, the title holds only the province name.
        assertEquals("香港特别行政区", ((TextView) add.findViewById(R.id.dw_title)).getText().toString());
        left.performItemClick(null, 1, 1);
        Screens.waitFor(() -> right.getAdapter().getCount() == 1
                && "东莞市".equals(((com.library.doubletoggle.BaseBean) right.getAdapter().getItem(0)).getName()));
        right.performItemClick(null, 0, 0);
        Screens.waitFor(() -> right.getAdapter().getCount() == 0);
        // A city without districts leaves the right list empty, and the title ends at the city.
        assertEquals("广东省>东莞市", ((TextView) add.findViewById(R.id.dw_title)).getText().toString());
    }

    /** Leaving the area picker while a province's cities are asked for: their answer finds the screen gone and leaves it be. */
    @Test
    public void areaPickerLeftBeforeItsAnswer() {
        signIn("13600000007", "p");
        ActivityController<AddCommunityActivity> add = Robolectric.buildActivity(AddCommunityActivity.class,
                new Intent().putExtra("flag", "change")).setup();
        ListView left = (ListView) ((DoubleToggleView) add.get().findViewById(R.id.toggle)).getChildAt(0);
        Screens.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() > 0);
        // Picking a province sends the request for its cities; the screen is destroyed at once,
        // before the answer arrives.
        left.performItemClick(null, 0, 0);
        add.pause().stop().destroy();
        // The test ends only once OkHttp has no running calls, so the late answer is delivered
        // within this test and not during a later one.
        Screens.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void switchCommunityMakesThePickedOneDefault() {
        Map<String, Object> user = signIn("13600000004", "p");
        // The second community is not the default ("0"), and its area code gives the region path
        // checked below.
        Map<String, Object> second = row("housingId", "h-2", "housingName", "和平小区", "housingAreaCode", "110102",
                "defaultHousing", "0", "userId", user.get("userId"));
        backend.table("communities").add(second);
        HomepageMvpActivity home = openHome();
        // Tapping the title bar of the front page opens the community picker.
        tab(home, "首页", FrontpageMvpFragment.class).getView().findViewById(R.id.ll_title).performClick();
        PickCommunityMvpActivity pick = Robolectric.buildActivity(PickCommunityMvpActivity.class,
                next(home, PickCommunityMvpActivity.class)).setup().get();
        RecyclerView list = pick.findViewById(R.id.rcv_communities);
        // Both the adapter count and the laid-out children must be two, so getChildAt(1) returns a
        // row view.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("北京市北京市市辖区西城区", ((TextView) list.getChildAt(1).findViewById(R.id.tv_community_address)).getText().toString());
        // Row 1 is the second community, the one that is not yet the default.
        tap(list, list.getChildAt(1));
        next(pick, HomepageMvpActivity.class);
        assertEquals("h-2", MMkvHelper.INSTANCE.getHousingId());
        assertEquals("和平小区", MmkvSpUtil.getMmkvSp().decodeString("housingName"));
        // second is the very map held in the table, so the backend's change shows on it once the
        // request ends.
        Screens.waitFor(() -> "1".equals(second.get("defaultHousing")));
        // The former default is set back to "0", so only one of the user's two communities is the
        // default.
        assertEquals("0", communityOf(user.get("userId"), "幸福小区").get("defaultHousing"));
    }

    @Test
    public void addAnotherCommunityFromTheSwitchScreen() {
        Map<String, Object> user = signIn("13600000005", "p");
        PickCommunityMvpActivity pick = Robolectric.buildActivity(PickCommunityMvpActivity.class).setup().get();
        click(pick, R.id.tv_choose_other);
        Intent toFind = next(pick, FindCommunityMvpActivity.class);
        FindCommunityMvpActivity find = Robolectric.buildActivity(FindCommunityMvpActivity.class, toFind).setup().get();
        // The find screen asks for a city, then an area, then a community; a later choice only
        // toasts until the earlier one is made.
        click(find, R.id.tv_choose_community);
        assertEquals("请先选择城市区域", ShadowToast.getTextOfLatestToast());
        click(find, R.id.tv_choose_area);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        click(find, R.id.tv_choose_city);
        // The province and then the city are picked from two dialogs opened in turn, each at row
        // 0.
        pickFirst(find, "pick_province", 0);
        pickFirst(find, "pick_province_city", 0);
        assertEquals("北京市市辖区", ((TextView) find.findViewById(R.id.tv_choose_city)).getText().toString());
        click(find, R.id.tv_choose_area);
        // the first area stands chosen until another is picked: close the picker without picking
        Screens.waitFor(() -> find.getSupportFragmentManager().findFragmentByTag("pick_province_city_area") != null);
        assertEquals("东城区", ((TextView) find.findViewById(R.id.tv_choose_area)).getText().toString());
        ((DialogFragment) find.getSupportFragmentManager().findFragmentByTag("pick_province_city_area")).dismissAllowingStateLoss();
        click(find, R.id.tv_choose_community);
        // Row 1 of the community dialog is the community named below.
        pickFirst(find, "pick_community", 1);
        next(find, HomepageMvpActivity.class);
        assertEquals("和平小区", MMkvHelper.INSTANCE.getHousingName());
        Screens.waitFor(() -> communityOf(user.get("userId"), "和平小区") != null);
        assertEquals("1", communityOf(user.get("userId"), "和平小区").get("defaultHousing"));
        // The stored area code is that of the area left chosen, not one picked by a tap.
        assertEquals("110101", communityOf(user.get("userId"), "和平小区").get("housingAreaCode"));
        assertEquals("0", communityOf(user.get("userId"), "幸福小区").get("defaultHousing"));
    }

    /** Waits for the picker dialog with that tag and taps the row at the position. */
    private static void pickFirst(FindCommunityMvpActivity find, String tag, int position) {
        // The dialog is found by tag, its view must exist and its list must have more children
        // than position, so getChildAt(position) below returns a row.
        Screens.waitFor(() -> {
            Fragment dialog = find.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null
                    && ((RecyclerView) dialog.getView().findViewById(R.id.rcv_pick_dataset)).getChildCount() > position;
        });
        RecyclerView rows = find.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rcv_pick_dataset);
        tap(rows, rows.getChildAt(position));
    }

}
