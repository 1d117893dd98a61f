package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The older flow's add-house dialog walks period, building, unit and house, and the house is listed. */
public class AddPaymentHouseTest extends PropertyTest {

    private DialogFragment dialog;

    /** The dialog is one shared instance: a case leaves it closed, so the next case opens its own. */
    @After
    public void closeDialog() {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
            idle();
        }
    }

    @Test
    public void houseChosenInTheDialogIsListed() {
        signInWithHouse();
        house.put("floor", "12");   // house 11 of the 12th floor: number 1211, as the app writes it
        house.put("houseCode", "11");
        PropertyPaymentIndexActivity index = Robolectric.buildActivity(PropertyPaymentIndexActivity.class).setup().get();
        idle();
        index.findViewById(R.id.tv_add_house).performClick();
        idle();
        Intent pick = shadowOf(index).getNextStartedActivity();
        CommunityBean community = new CommunityBean();
        community.setHousingId(housingId());
        community.setHousingName("幸福小区");
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("community", community));
        idle();
        DialogFragment dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("AddPaymentHouse");
        View root = dialog.getDialog().getWindow().getDecorView();
        int[] steps = {R.id.tv_set, R.id.tv_building, R.id.tv_unit, R.id.tv_house_no};
        String[] shown = {"1期", "2栋", "1单元", "1211"};
        for (int i = 0; i < steps.length; i++) {
            int step = i;
            Screens.waitFor(() -> {
                root.findViewById(steps[step]).performClick();
                return texts(root).contains(shown[step]);
            });
        }
        root.findViewById(R.id.btn_confirm_add).performClick();
        Screens.waitFor(() -> backend.table("pay_houses").size() == 1);
        assertEquals(house.get("houseId"), backend.table("pay_houses").get(0).get("houseId"));
        RecyclerView houses = index.findViewById(R.id.rcv_payment_houses);
        Screens.waitFor(() -> texts(houses).contains("1211"));
    }

    /**
     * A unit whose houses come back empty offers none of the houses of the unit picked before it;
     * a period picked again none of the earlier building's units.
     */
    @Test
    public void unitWithoutHousesOffersNoneOfTheUnitBefore() {
        signInWithHouse();
        Map<String, Object> other = row("houseId", "h-2-2", "housingId", housingId(), "housingName", "幸福小区",
                "periods", "1", "facilitiesCode", "2", "facilitiesUnitCode", "2", "floor", "5", "houseCode", "2");
        backend.table("houses").add(other);
        View root = addHouseDialog().getDialog().getWindow().getDecorView();
        walk(root, new int[]{R.id.tv_set, R.id.tv_building}, "1期", "2栋");
        choose(root, R.id.tv_unit, 0);
        Screens.waitFor(() -> {
            root.findViewById(R.id.tv_house_no).performClick();
            return texts(root).contains("301");
        });
        // the second unit's only house is gone by the time that unit is picked
        backend.table("houses").remove(other);
        choose(root, R.id.tv_unit, 1);
        refused(root, new int[]{R.id.tv_house_no}, "您选择的单元找不到房间");
        assertEquals("", ((TextView) root.findViewById(R.id.tv_house_no)).getText().toString());
        // the period picked again leaves no building chosen, and so no unit to pick
        idle();
        root.findViewById(R.id.tv_set).performClick();
        idle();
        root.findViewById(R.id.tv_unit).performClick();
        assertEquals("您选择的楼宇找不到单元", ShadowToast.getTextOfLatestToast());
    }

    /** A period whose buildings come back empty offers none of the earlier period's buildings, units or houses. */
    @Test
    public void periodWithoutBuildingsOffersNoneOfThePeriodBefore() {
        signInWithHouse();
        Map<String, Object> other = row("houseId", "h-p2", "housingId", housingId(), "housingName", "幸福小区",
                "periods", "2", "facilitiesCode", "5", "facilitiesUnitCode", "1", "floor", "1", "houseCode", "1");
        backend.table("houses").add(other);
        View root = addHouseDialog().getDialog().getWindow().getDecorView();
        choose(root, R.id.tv_set, 0);
        int[] steps = {R.id.tv_building, R.id.tv_unit, R.id.tv_house_no};
        walk(root, steps, "2栋", "1单元", "301");
        // the second period's only house is gone by the time that period is picked
        backend.table("houses").remove(other);
        choose(root, R.id.tv_set, 1);
        refused(root, steps, "您选择的区找不到楼宇", "您选择的楼宇找不到单元", "您选择的单元找不到房间");
    }

    /** A building whose units come back empty offers none of the earlier building's units or houses. */
    @Test
    public void buildingWithoutUnitsOffersNoneOfTheBuildingBefore() {
        signInWithHouse();
        Map<String, Object> other = row("houseId", "h-3-2", "housingId", housingId(), "housingName", "幸福小区",
                "periods", "1", "facilitiesCode", "3", "facilitiesUnitCode", "2", "floor", "5", "houseCode", "2");
        backend.table("houses").add(other);
        View root = addHouseDialog().getDialog().getWindow().getDecorView();
        walk(root, new int[]{R.id.tv_set}, "1期");
        choose(root, R.id.tv_building, 0);
        int[] steps = {R.id.tv_unit, R.id.tv_house_no};
        walk(root, steps, "1单元", "301");
        // the second building's only house is gone by the time that building is picked
        backend.table("houses").remove(other);
        choose(root, R.id.tv_building, 1);
        refused(root, steps, "您选择的楼宇找不到单元", "您选择的单元找不到房间");
    }

    /** The close icon closes the dialog. */
    @Test
    public void closeIconClosesTheDialog() {
        signInWithHouse();
        addHouseDialog().getDialog().getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    /** The add-house dialog, opened from the pay index for the user's community. */
    private DialogFragment addHouseDialog() {
        PropertyPaymentIndexActivity index = Robolectric.buildActivity(PropertyPaymentIndexActivity.class).setup().get();
        idle();
        index.findViewById(R.id.tv_add_house).performClick();
        idle();
        CommunityBean community = new CommunityBean();
        community.setHousingId(housingId());
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("community", community));
        idle();
        dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("AddPaymentHouse");
        return dialog;
    }

    /** Taps each field in turn until it shows its text. */
    private static void walk(View root, int[] steps, String... shown) {
        for (int i = 0; i < steps.length; i++) {
            int step = i;
            Screens.waitFor(() -> {
                root.findViewById(steps[step]).performClick();
                return texts(root).contains(shown[step]);
            });
        }
    }

    /** Once the answers are in, each field tapped in turn says it has nothing to offer. */
    private static void refused(View root, int[] steps, String... toasts) {
        Screens.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (int i = 0; i < steps.length; i++) {
            idle();
            root.findViewById(steps[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the chooser of that field once its entries are there and picks the one at that position. */
    private static void choose(View root, int field, int position) {
        Screens.waitFor(() -> {
            root.findViewById(field).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }
}
