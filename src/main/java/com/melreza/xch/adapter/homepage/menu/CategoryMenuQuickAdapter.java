/*
 * Renders each menu group as a titled block that holds its own four-column RecyclerView of menu
 * entries, built fresh with a MenuQuickAdapter on every bind. Taps in any nested list go through
 * one shared listener, which reads the tapped entry from that nested adapter and passes it to
 * OnMenuClick when a callback is set.
 */
package com.melreza.xch.adapter.homepage.menu;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.AllMenuResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;

import java.util.List;

public class CategoryMenuQuickAdapter extends BaseQuickAdapter<AllMenuResponse.MenuGroupBean, BaseViewHolder> {
    private Context context;

    private OnMenuClick onMenuClick;

    public CategoryMenuQuickAdapter(Context context, List<AllMenuResponse.MenuGroupBean> data) {
        super(R.layout.layout_menu_group_item, data);
        this.context = context;
    }

    public CategoryMenuQuickAdapter.OnMenuClick getOnMenuClick() {
        return onMenuClick;
    }

    public void setOnMenuClick(CategoryMenuQuickAdapter.OnMenuClick onMenuClick) {
        this.onMenuClick = onMenuClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllMenuResponse.MenuGroupBean item) {
        String groupTitle = "";
        // Only the SQFW and WYFW group types get a title, and any other type shows an empty title.
        // A null type throws, because a switch on a null String does.
        switch (item.getMenuType()) {
            case "SQFW":
                groupTitle = "社区服务";
                break;
            case "WYFW":
                groupTitle = "物业服务";
                break;
        }
        holder.setText(R.id.tv_group_title, groupTitle);

        List<IndexMenuResponse.MenusBean.MenuBean> menus = item.getMenuList();

        // 排除 LYKM 菜单入口
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getMenuCode().equals("LYKM")) {
                menus.remove(menus.get(i));
                // The group's own list is changed in place. Stepping back one index rechecks the
                // element that shifted into the removed slot, so two LYKM entries next to each
                // other are both removed.
                i--;
            }
        }

        MenuQuickAdapter menuQuickAdapter = new MenuQuickAdapter(context, menus);
        RecyclerView mRecMenu = holder.getView(R.id.rcv_group_menu);

        // Removing the listener before adding it stops a recycled row from holding the same
        // listener twice when it is bound again.
        mRecMenu.removeOnItemTouchListener(listener);
        mRecMenu.addOnItemTouchListener(listener);
        mRecMenu.setLayoutManager(new GridLayoutManager(context, 4));
        mRecMenu.setAdapter(menuQuickAdapter);
    }

    // 子菜单列表项被点击的回调
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter argument is the nested MenuQuickAdapter that was tapped, so the position
            // indexes its already filtered list.
            IndexMenuResponse.MenusBean.MenuBean item = ((MenuQuickAdapter) adapter).getData().get(position);
            if (onMenuClick != null) {
                onMenuClick.onMenuClick(item);
            }
        }
    };

    public interface OnMenuClick {
        void onMenuClick(IndexMenuResponse.MenusBean.MenuBean menuBean);
    }
}
