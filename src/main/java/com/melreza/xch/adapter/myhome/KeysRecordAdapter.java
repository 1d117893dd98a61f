/*
 * Shows door-key open records in a quick-adapter list, one row per RecordBean; the base adapter
 * inflates layout_item_key_record and calls convert for each bound row.
 */
package com.melreza.xch.adapter.myhome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.myhome.KeysRecordResponse;

import java.util.List;

public class KeysRecordAdapter extends BaseQuickAdapter<KeysRecordResponse.RecordBean, BaseViewHolder> {

    public KeysRecordAdapter(List<KeysRecordResponse.RecordBean> data) {
        super(R.layout.layout_item_key_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeysRecordResponse.RecordBean item) {
        // Each row shows the record's real name and open time exactly as they are stored, with no
        // formatting.
        helper.setText(R.id.tv_record_type, item.getRealName());
        helper.setText(R.id.tv_record_time, item.getOpenTime());
    }


}
