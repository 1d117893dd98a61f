package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.view.house.tab.tabparking.car.AddCarActivity;
import com.melreza.xch.view.house.tab.tabparking.car.MyCarsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** J49: a car added is the one my cars list shows; a car without a plate is refused. */
public class CarJobsTest extends BackendTest {

    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void carAddedShowsInMyCars() {
        Map<String, Object> user = signIn("13800000049", "secret");
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        add.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> "车牌号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());

        ((TextView) add.findViewById(R.id.et_car_num)).setText("粤B12345");
        ((TextView) add.findViewById(R.id.et_car_brand)).setText("大众");
        ((TextView) add.findViewById(R.id.et_car_color)).setText("白色");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("phone"), backend.find("cars", "licenseNum", "粤B12345").get("customerPhone"));

        MyCarsActivity cars = Robolectric.buildActivity(MyCarsActivity.class).setup().get();
        RecyclerView list = cars.findViewById(R.id.rcv_cars);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView).contains("粤B12345"));
    }
}
