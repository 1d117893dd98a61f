/*
 * Drives the address screens against the backend tables the base class provides. One test reaches
 * the address list from the preorder screen, adds an address through the area picker, makes it the
 * default and picks it back into the preorder screen. The other checks the form's refusals, then
 * edits and deletes a seeded address. Robolectric does not pass results between activities, so
 * each test hands them on itself with receiveResult. Each test also waits with Screens.waitFor
 * wherever a backend answer has to arrive first.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.view.common.AddEditUserAddrActivity;
import com.melreza.xch.view.common.ManageAddress2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServicePreorder2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The service addresses, reached from the preorder screen's address bar. */
public class AddressesTest extends ServicesTestBase {

    /**
     * Starts the preorder screen with the service and spec extras it is opened with, for service
     * s1 and spec p1; no address is seeded, so the screen finds no default.
     */
    private HouseServicePreorder2Activity preorder() {
        Intent intent = new Intent();
        intent.putExtra("serviceId", "s1");
        intent.putExtra("serviceName", "保洁");
        intent.putExtra("serviceSpecsId", "p1");
        intent.putExtra("serviceSpecsName", "两小时");
        return start(HouseServicePreorder2Activity.class, intent);
    }

    @Test
    public void addAnAddressMakeItDefaultAndPickIt() {
        signInUser();
        HouseServicePreorder2Activity preorder = preorder();
        // The signed-in user has no addresses yet, so the preorder screen shows this toast;
        // waiting for it also means its address request has come back.
        Screens.waitFor(() -> toasted("没有获取到默认地址,请点击地址栏添加/选取"));

        preorder.findViewById(R.id.rl_choose_address).performClick();
        ManageAddress2Activity manage = next(preorder, ManageAddress2Activity.class);
        // the title bar's right part adds an address
        ((android.view.ViewGroup) manage.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        AddEditUserAddrActivity add = next(manage, AddEditUserAddrActivity.class);

        ((EditText) add.findViewById(R.id.et_input_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_input_address)).setText("幸福路8号");
        add.findViewById(R.id.rl_choose_area).performClick();
        // Fragment transactions commit later on the main looper, so the area dialog can only be
        // found by its tag after idling.
        idle();
        DialogFragment areas = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("area");
        // Taps rows by position: the second province, the second city of that province and the
        // third district, which the text check below requires to read 江苏省-苏州市-姑苏区.
        tap(areas.getView().findViewById(R.id.rcv_province), 1, 0);
        tap(areas.getView().findViewById(R.id.rcv_city), 1, 0);
        tap(areas.getView().findViewById(R.id.rcv_area), 2, 0);
        assertEquals("江苏省-苏州市-姑苏区", ((TextView) add.findViewById(R.id.tv_selected_area)).getText().toString());
        add.findViewById(R.id.btn_save_addr).performClick();
        Screens.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The saved row is found by contact name; its areaCode comes from the picked district, and
        // isDefault is 0, so the default step below has something to change.
        Map<String, Object> stored = backend.find("addresses", "contactName", "李四");
        assertEquals("320508", stored.get("areaCode"));
        assertEquals(0, stored.get("isDefault"));

        // Passes the form's RESULT_OK to the list screen as its activity result; the item-count
        // wait then checks that the list picked up the new row.
        shadowOf(manage).receiveResult(new Intent(manage, AddEditUserAddrActivity.class), Activity.RESULT_OK, null);
        RecyclerView custom = manage.findViewById(R.id.rcv_user_address);
        Screens.waitFor(() -> custom.getAdapter().getItemCount() == 1);
        // Tapping the row's default control opens a confirmation dialog, and only its 确定 button
        // sends the change.
        tap(custom, 0, R.id.tv_default);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "确定");
        // Polls the held row until the backend has set isDefault to 1.
        Screens.waitFor(() -> Integer.valueOf(1).equals(stored.get("isDefault")));
        // The list joins areaName's parts without the hyphens and appends the street: 江苏省-苏州市-姑苏区
        // plus 幸福路8号 reads 江苏省苏州市姑苏区幸福路8号.
        Screens.waitFor(() -> Screens.texts(custom).contains("江苏省苏州市姑苏区幸福路8号"));

        // Tapping the row itself picks that address, which finishes the list screen with a result.
        tap(custom, 0, 0);
        assertTrue(manage.isFinishing());
        // The list's result code and intent are relayed to the preorder screen, which fills its
        // name and address fields from them.
        shadowOf(preorder).receiveResult(new Intent(preorder, ManageAddress2Activity.class),
                shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertEquals("李四", ((TextView) preorder.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("江苏省苏州市姑苏区幸福路8号", ((TextView) preorder.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void addressFormChecksEditAndDelete() {
        signInUser();
        AddEditUserAddrActivity add = start(AddEditUserAddrActivity.class, new Intent());
        // The checks run in a fixed order: blank name, phone or address first, then a phone of the
        // wrong form (12345 fails, 13912345678 passes), then a missing area; each click shows only
        // the first failure.
        add.findViewById(R.id.btn_save_addr).performClick();
        assertEquals("请填写姓名,电话与详细地址!", toast());
        ((EditText) add.findViewById(R.id.et_input_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("12345");
        ((EditText) add.findViewById(R.id.et_input_address)).setText("幸福路8号");
        add.findViewById(R.id.btn_save_addr).performClick();
        assertEquals("请填写合法的电话!", toast());
        ((EditText) add.findViewById(R.id.et_input_phone)).setText("13912345678");
        add.findViewById(R.id.btn_save_addr).performClick();
        assertEquals("请选择所在地区!", toast());
        // None of the refused saves reached the backend.
        assertTrue(backend.table("addresses").isEmpty());

        // A default address with an area already set is seeded straight into the table, so the
        // list has one row to edit.
        backend.table("addresses").add(row("id", "a1", "userCenterId", user.get("userId"), "contactName", "李四",
                "contactPhone", "13912345678", "areaCode", "110105", "areaName", "北京市-北京市-朝阳区",
                "contactAddr", "幸福路8号", "isDefault", 1, "auths", 0));
        ManageAddress2Activity manage = start(ManageAddress2Activity.class, new Intent());
        RecyclerView custom = manage.findViewById(R.id.rcv_user_address);
        Screens.waitFor(() -> custom.getAdapter().getItemCount() == 1);

        // edit: the form comes filled in and keeps the area
        tap(custom, 0, R.id.tv_edit);
        AddEditUserAddrActivity edit = next(manage, AddEditUserAddrActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_input_name)).getText().toString());
        // The switch is checked because the seeded row has isDefault 1.
        assertTrue(((Switch) edit.findViewById(R.id.sw_is_default)).isChecked());
        ((EditText) edit.findViewById(R.id.et_input_address)).setText("幸福路9号");
        edit.findViewById(R.id.btn_save_addr).performClick();
        Screens.waitFor(edit::isFinishing);
        Map<String, Object> stored = backend.find("addresses", "id", "a1");
        assertEquals("幸福路9号", stored.get("contactAddr"));
        // Only the street was changed and the area picker was never opened, yet the save still
        // sends the seeded areaCode.
        assertEquals("110105", stored.get("areaCode"));

        // delete after confirming
        shadowOf(manage).receiveResult(new Intent(manage, AddEditUserAddrActivity.class), Activity.RESULT_OK, null);
        // Waiting for the new street makes sure the refreshed list is shown before deleting.
        Screens.waitFor(() -> Screens.texts(custom).contains("幸福路9号"));
        tap(custom, 0, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The row leaves the backend only after the dialog's 确定.
        Screens.waitFor(() -> backend.table("addresses").isEmpty());
        // Accepts either an empty list or one that no longer shows the street.
        Screens.waitFor(() -> custom.getAdapter().getItemCount() == 0 || !Screens.texts(custom).contains("幸福路9号"));
    }
}
