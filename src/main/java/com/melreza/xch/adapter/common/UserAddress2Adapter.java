/*
 * Renders an address list where each row shows contact name, phone and address, plus edit, delete
 * and set-default controls whose taps go to the adapter's child-click listener. Rows whose auths
 * value is 1 show an auth tag and hide editing and deleting, while one caller-set flag decides
 * whether the set-default button shows in the rows.
 */
package com.melreza.xch.adapter.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.UserAddrBean;

import java.util.List;

public class UserAddress2Adapter extends BaseQuickAdapter<UserAddrBean, BaseViewHolder> {

    /**
     * Defaults to true. Changing it does not redraw rows already bound, so the caller must refresh
     * the list for the new visibility to show.
     */
    private boolean isCanSetDefault = true;

    public UserAddress2Adapter(List<UserAddrBean> data) {
        super(R.layout.layout_item_user_address2, data);
    }

    @Override
    protected void convert(BaseViewHolder $, UserAddrBean item) {
        $.setText(R.id.tv_reciever_name, item.getContactName())
                .setText(R.id.tv_reciever_phone, item.getContactPhone());
        int state = item.getAuths();
        boolean isDefault = item.getIsDefault() == 1;
        // 控件显示
        $.getView(R.id.tv_auth).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // With auths 1 the address is shown as it is; otherwise the area name, with its hyphens
        // removed, is put in front, so area A-B and address C give ABC.
        $.setText(R.id.tv_address, state == 1 ? item.getContactAddr() : item.getAreaName().replace("-", "") + item.getContactAddr());
        // 编辑按钮和删除按钮的显示
        $.getView(R.id.tv_edit).setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        $.getView(R.id.ll_operation).setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        $.getView(R.id.tv_delete).setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        // 设置按钮默认状态
        $.getView(R.id.tv_default).setSelected(isDefault);
        // 设置按钮是否显示
        if (isCanSetDefault) {
            $.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
            $.getView(R.id.tv_default).setVisibility(View.GONE);
        }
        // 设置按钮点击绑定
        $.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_default);
    }

    public boolean isCanSetDefault() {
        return isCanSetDefault;
    }

    public void setCanSetDefault(boolean canSetDefault) {
        isCanSetDefault = canSetDefault;
    }

}
