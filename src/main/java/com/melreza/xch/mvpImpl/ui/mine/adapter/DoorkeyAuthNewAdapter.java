/*
 * Fills one list row per key authorization. Each row gets a status-dependent button label and
 * background, a title built from the name and remark, an address with a fallback text, and a phone
 * number formatted by StringProcessTool.showPhoneNum.
 */
package com.melreza.xch.mvpImpl.ui.mine.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.mvp.utils.StringProcessTool;
import com.melreza.xch.utils.StringUtils;

import java.util.List;

public class DoorkeyAuthNewAdapter extends BaseQuickAdapter<GetKeyAuthsResponse.KeyAuthsBean,BaseViewHolder> {
    public DoorkeyAuthNewAdapter(List<GetKeyAuthsResponse.KeyAuthsBean> data) {
        super(R.layout.layout_item_doorkey_auth_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetKeyAuthsResponse.KeyAuthsBean item) {
        //处理授权状态
        int status = item.getStatus();
        Button btnToDetail = helper.getView(R.id.btn_to_detail);
        // Status 0 gets the dark orange background, while 1 and 2 share the light one and differ
        // only in label; any other value matches no case and leaves the button as it is.
        switch (status) {
            //未授权
            case 0:
                btnToDetail.setText("去授权");
                btnToDetail.setBackground(mContext.getDrawable(R.color.theme_orange_dark));
                break;
            //已授权
            case 1:
                btnToDetail.setText("已授权");
                btnToDetail.setBackground(mContext.getDrawable(R.color.very_light_orange));
                break;
            //拒绝授权
            case 2:
                btnToDetail.setText("已拒绝");
                btnToDetail.setBackground(mContext.getDrawable(R.color.very_light_orange));
                break;
        }

        // For name "A" and remark "B" this shows A(B); a null remark would appear as the text null
        // through string concatenation.
        helper.setText(R.id.tv_auth_title,item.getName() + "(" + item.getRemark() + ")");
        helper.setText(R.id.tv_auth_house_address, StringUtils.isEmpty(item.getHouseAddress()) ? "没有填写地址" : item.getHouseAddress());
        helper.setText(R.id.tv_user_phone, StringProcessTool.showPhoneNum(item.getTel()));
    }
}
