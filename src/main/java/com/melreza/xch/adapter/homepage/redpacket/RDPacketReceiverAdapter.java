/*
 * Shows one row per red-packet receiver, binding each ReceiverBean into a
 * layout_item_redpacket_receivers row that BaseQuickAdapter hands to convert.
 */
package com.melreza.xch.adapter.homepage.redpacket;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.redpacket.PerGrantInfoResponse;

import java.util.List;

public class RDPacketReceiverAdapter extends BaseQuickAdapter<PerGrantInfoResponse.ReceiverBean, BaseViewHolder> {


    private Context context;

    public RDPacketReceiverAdapter(Context context, List<PerGrantInfoResponse.ReceiverBean> datas) {
        super(R.layout.layout_item_redpacket_receivers, datas);
        this.context = context;
    }


    /**
     * Fills in the name, receive time and amount, with 幸福币 appended to the amount, so 5 reads
     * 5幸福币. The best-luck badge is hidden on every row, whatever the item holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, PerGrantInfoResponse.ReceiverBean item) {
        //显示内容
        helper.setText(R.id.tv_reciever_name, item.getReciverName())
                .setText(R.id.tv_recieve_time, item.getRecivedTime())
                .setText(R.id.tv_received_count, item.getAmount() + "幸福币");

        //隐藏手气最佳标识
        helper.setVisible(R.id.tv_best_luck, false);

    }


}
