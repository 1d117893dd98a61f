/*
 * Turns each house service order into a row showing its name, address, a time line and a status
 * label. The time line and the status text are both worked out from the order's fields first, and
 * then all four views are set in one chained call.
 */
package com.melreza.xch.adapter.homepage.houseservice2;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrder2Response;
import com.melreza.xch.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class HouseServiceOrder2Adapter extends BaseQuickAdapter<HouseServiceOrder2Response.HouseServiceOrder, BaseViewHolder> {

    public HouseServiceOrder2Adapter(Context context, List<HouseServiceOrder2Response.HouseServiceOrder> data) {
        super(R.layout.layout_item_house_service_order2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseServiceOrder2Response.HouseServiceOrder item) {
        String timeStr;
        // A serve time of 0 is treated as not yet served, so the booked preTime is shown under the
        // booking label instead. Both values are read as epoch milliseconds and formatted as
        // yyyy-MM-dd HH:mm.
        if (item.getServeTime() == 0L) {
            timeStr = "预约时间 :" + TimeUtil.dateToString(new Date(item.getPreTime()), "yyyy-MM-dd HH:mm");
        } else {
            timeStr = "服务时间 :" + TimeUtil.dateToString(new Date(item.getServeTime()), "yyyy-MM-dd HH:mm");
        }

        // Status codes 0 to 7 map to fixed labels; for example, 3 becomes 服务中. Any other code
        // matches no case and leaves this empty default, so the status view shows blank.
        String orderStatus = "";
        switch (item.getOrderStatus()) {
            case 0:
                orderStatus = "待支付";
                break;
            case 1:
                orderStatus = "待派工";
                break;
            case 2:
                orderStatus = "已派工";
                break;
            case 3:
                orderStatus = "服务中";
                break;
            case 4:
                orderStatus = "待确认";
                break;
            case 5:
                orderStatus = "待评论";
                break;
            case 6:
                orderStatus = "已完成";
                break;
            case 7:
                orderStatus = "已取消";
                break;
        }

        // The address is joined to its fixed label as is, so a null address prints as the text
        // null.
        helper.setText(R.id.tv_service_brief, item.getServiceName())
                .setText(R.id.tv_serve_address, "服务地址 :" + item.getContactAddr())
                .setText(R.id.tv_time, timeStr)
                .setText(R.id.tv_order_status, orderStatus);

    }
}
