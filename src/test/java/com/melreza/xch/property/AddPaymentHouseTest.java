package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older flow's add-house dialog walks period, building, unit and house, and the house is listed. */
public class AddPaymentHouseTest extends PropertyTest {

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
}
