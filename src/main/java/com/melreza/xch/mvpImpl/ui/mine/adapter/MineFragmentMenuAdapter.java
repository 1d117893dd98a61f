/*
 * Shows menu entries as a title and an icon per row, and builds the two fixed entry lists that
 * feed such rows. Each entry carries a MineMenuEnum that identifies it apart from its title.
 */
package com.melreza.xch.mvpImpl.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentMenuAdapter extends BaseQuickAdapter<MineMenuItem,BaseViewHolder> {

    public MineFragmentMenuAdapter(Context context, List<MineMenuItem> data) {
        // The row layout is fixed to layout_item_mine_menu, and data is handed to the base adapter
        // as the row list.
        super(R.layout.layout_item_mine_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,MineMenuItem item) {
        helper.setText(R.id.tv_mine_menu_name,item.getTitle());
        ((ImageView) helper.getView(R.id.iv_mine_menu_icon)).setImageResource(item.getIcon());
    }

    /**
     * Returns four entries, or five when isFaceUploaded is true, in which case the face entry sits
     * fourth, just before the house entry.
     */
    public static List<MineMenuItem> generateMineServiceMenu(boolean isBinded, boolean isFaceUploaded){
        // A new list on each call, so callers may modify it.
        List<MineMenuItem> items = new ArrayList<MineMenuItem>();
        //门卡授权
        items.add(new MineMenuItem("门卡授权", MineMenuEnum.MENU_CARD_APPLY, R.mipmap.ic_minemenu_applykey));

        //我的消息
        items.add(new MineMenuItem("我的消息", MineMenuEnum.MENU_MY_MESSAGE, R.mipmap.ic_minemenu_message));
        //我的报修
        items.add(new MineMenuItem("我的报修", MineMenuEnum.MENU_MY_REPORTS, R.mipmap.ic_minemenu_reports));
        //刷脸开门
        if(isFaceUploaded) items.add(new MineMenuItem("刷脸开门",MineMenuEnum.MENU_FACE_UPLOAD,R.mipmap.ic_minemenu_face_upload));

        //我的房屋
        items.add(new MineMenuItem("我的房屋", MineMenuEnum.MENU_MY_HOUSE, R.mipmap.ic_minemenu_myhouse));
        return items;
    }

    /**
     * Returns three entries in a fixed order.
     */
    public static List<MineMenuItem> generateMineAppMenu(boolean isAuthed, boolean isShowDialog){
        List<MineMenuItem> items = new ArrayList<MineMenuItem>();
        //常见问题
        items.add(new MineMenuItem("常见问题", MineMenuEnum.MENU_COMMON_QA, R.mipmap.ic_minemenu_qa));
        //改进建议
        items.add(new MineMenuItem("改进建议", MineMenuEnum.MENU_ADVICE, R.mipmap.ic_minemenu_advice));
        //分享朋友
        items.add(new MineMenuItem("分享朋友", MineMenuEnum.MENU_SHARE, R.mipmap.ic_minemenu_share));
        return items;
    }
}
