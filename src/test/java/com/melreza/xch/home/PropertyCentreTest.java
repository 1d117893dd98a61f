/*
 * The property centre is checked against backend rows seeded for the signed-in user's housing: the
 * butler card, community services, help numbers and the notice block. PropertyIndexMvpActivity is
 * built directly, and assertions read the texts its views show once the answers arrive.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyTypedInfoMvpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The property centre (reached from the home menu "WYFW", see MenuTest): butler, community and parking info. */
public class PropertyCentreTest extends BackendTest {

    @Test
    public void propertyCentreShowsButlerAndCommunityInfo() {
        signIn("13800000041", "secret");
        String housingId = housingId();
        // One butler row for the housing fills the card; without one the card shows "暂无专属管家", as
        // the last test checks.
        backend.table("butlers").add(row("housingId", housingId, "realName", "李管家", "telphone", "13900000000"));
        // Service rows carry a serviceType; "1" and "2" are kept apart by the typed-info screen
        // below.
        backend.table("housingServices").add(row("housingId", housingId, "serviceType", "1", "serviceName", "物业公司", "serviceContent", "幸福物业"));
        backend.table("housingServices").add(row("housingId", housingId, "serviceType", "2", "serviceName", "车位总数", "serviceContent", "300个"));
        backend.table("helps").add(row("housingId", housingId, "helpName", "物业值班", "helpPhone", "0311-7654321"));
        PropertyIndexMvpActivity centre = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        View root = centre.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("李管家"));
        // The services and help numbers appear only on the "我的" tab, so it is clicked before they
        // are awaited.
        Ui.clickText(root, "我的");
        Screens.waitFor(() -> {
            String shown = Screens.texts(root);
            return shown.contains("幸福物业") && shown.contains("300个") && shown.contains("物业值班");
        });

        Ui.click(root.findViewById(R.id.tv_more_parking));
        Intent more = Ui.started(centre, PropertyTypedInfoMvpActivity.class);
        // The parking "more" link asks for type 2, which matches the serviceType of the "车位总数"
        // row.
        assertEquals(2, more.getIntExtra("type", 0));
        PropertyTypedInfoMvpActivity parking = Robolectric.buildActivity(PropertyTypedInfoMvpActivity.class, more).setup().get();
        Screens.waitFor(() -> Screens.texts(parking.getWindow().getDecorView()).contains("300个"));
        // The typed screen lists only rows of its type, so the type "1" company row is absent.
        assertFalse(Screens.texts(parking.getWindow().getDecorView()).contains("幸福物业"));
    }

    @Test
    public void aSingleNoticeIsShownInTheMessageBlock() {
        signIn("13800000043", "secret");
        // A fixed id is enough here, since nothing looks the notice up again.
        backend.table("notices").add(row("noticeId", "n43", "housingId", housingId(),
                "noticeType", "2", "noticeTitle", "停水通知", "noticeContent", "明天停水", "noticeTime", "2026-12-01 08:00:00"));
        PropertyIndexMvpActivity centre = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(centre.getWindow().getDecorView()).contains("停水通知"));
    }

    @Test
    public void withoutAButlerTheCardSaysSo() {
        signIn("13800000042", "secret");
        PropertyIndexMvpActivity centre = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(centre.getWindow().getDecorView()).contains("暂无专属管家"));
    }
}
