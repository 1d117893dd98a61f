/*
 * Tests the community news and help pages reached from the home page. The news test checks that
 * the home page shows five items at most, that the full list shows every published item but not a
 * hidden one, and that a tapped item opens the web view with its address and title. The help test
 * checks that a number is dialled through ACTION_DIAL and that an empty number is refused with a
 * message. A tab of the older quality page is also loaded on its own inside a bare
 * FragmentActivity.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.infomation.IndexInfoMoreMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.infomation.IndexQuickHelpMvpActivity;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.view.homepage.quality.MoreQualityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Community news from the home page; the community's help numbers and dialling. */
public class InfoAndHelpTest extends BackendTest {

    @Test
    public void newsListOpensAnItemInTheWebView() {
        signIn("13800000011", "secret");
        String housingId = housingId();
        // Six published items, plus a seventh marked isShow N that must appear nowhere.
        for (int i = 1; i <= 6; i++) {
            backend.table("infos").add(row("housingId", housingId, "jpsId", "n" + i, "jpsName", "新闻" + i,
                    "jpContentType", 0, "toUrl", "http://news.example/" + i));
        }
        backend.table("infos").add(row("housingId", housingId, "jpsId", "hidden", "jpsName", "未发布", "isShow", "N"));
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        // The home page shows the first five items, so the fifth appears and the sixth does not.
        Screens.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains("新闻5"));
        assertTrue(!Screens.texts(home.getWindow().getDecorView()).contains("新闻6"));

        Ui.click(home.findViewById(R.id.tv_more_info));
        Intent next = Ui.started(home, IndexInfoMoreMvpActivity.class);
        IndexInfoMoreMvpActivity more = Robolectric.buildActivity(IndexInfoMoreMvpActivity.class, next).setup().get();
        RecyclerView list = more.findViewById(R.id.rcv_infos);
        Screens.waitFor(() -> Screens.texts(list).contains("新闻1"));
        // The full list holds all six published items and leaves out the hidden one.
        assertEquals(6, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(!Screens.texts(list).contains("未发布"));
        Ui.tapRow(list, "新闻2");
        Intent web = Ui.started(more, WebviewActivity.class);
        assertEquals("http://news.example/2", web.getStringExtra("url"));
        assertEquals("新闻2", web.getStringExtra("name"));
    }

    /** A tab of the older quality page lists its community's items (page 1 of that type). */
    @Test
    public void aQualityTabListsItsItems() {
        signIn("13800000013", "secret");
        backend.table("infos").add(row("housingId", housingId(), "jpsId", "q1", "jpsName", "好物1", "nrType", "1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab fragment is added to a bare activity's content view with commitNow, so its view
        // exists before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MoreQualityFragment.newInstance(0, "1")).commitNow();
        Screens.waitFor(() -> Screens.texts(host.getWindow().getDecorView()).contains("好物1"));
    }

    @Test
    public void helpNumbersDialAndRefuseAnEmptyNumber() {
        signIn("13800000012", "secret");
        String housingId = housingId();
        backend.table("helps").add(row("housingId", housingId, "helpName", "物业客服", "helpPhone", "0311-1234567"));
        // A help row with an empty phone string, used for the refusal at the end.
        backend.table("helps").add(row("housingId", housingId, "helpName", "停用热线", "helpPhone", ""));
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.iv_menu_1));
        Intent next = Ui.started(home, IndexQuickHelpMvpActivity.class);
        IndexQuickHelpMvpActivity help = Robolectric.buildActivity(IndexQuickHelpMvpActivity.class, next).setup().get();
        View root = help.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("停用热线"));
        RecyclerView list = root.findViewById(R.id.rcv_yellow_page);

        // Tapping the call icon of the row that holds this text sends a dial intent, which only
        // fills in the dialler and places no call.
        Ui.tapRow(list, "物业客服", R.id.iv_call);
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0311-1234567", dial.getDataString());

        Ui.tapRow(list, "停用热线", R.id.iv_call);
        // The empty number starts nothing. A message is shown instead.
        assertEquals("号码格式错误", ShadowToast.getTextOfLatestToast());
    }
}
