/*
 * Lists elevator call records in a RecyclerView, one row per entry of the list given to the
 * constructor. The adapter keeps that list reference, so it sees changes the caller makes to the
 * list. Each row shows either a floor range or only the end floor. The row's call button carries
 * its position as a tag, and the adapter itself is the shared click listener: it looks up the
 * record by that tag and passes its floors to the registered CallElevatorListener. Clicks are
 * dropped while no listener is set.
 */
package com.melreza.xch.view.elevator;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ElevatorCallRecordAdapter extends RecyclerView.Adapter<ElevatorCallRecordAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<ElevatorCallRecordResponse.RecordBean> records;
    //呼叫电梯点击回调监听
    private CallElevatorListener callElevatorListener;

    public ElevatorCallRecordAdapter(ArrayList<ElevatorCallRecordResponse.RecordBean> records) {
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_elevator_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ElevatorCallRecordResponse.RecordBean recordBean = records.get(position);
        String startFloor = recordBean.getElectricStartFloor();
        // A start floor counts as missing when empty or the literal text "null": start "3", end
        // "10" gives "3F到10F"; start "null", end "10" gives "10F".
        if (!TextUtils.isEmpty(startFloor) && !"null".equals(startFloor)) {
            holder.tvRecordElevatorName.setText(MessageFormat.format("{0}F到{1}F", startFloor, recordBean.getElectricEndFloor()));
        } else {
            holder.tvRecordElevatorName.setText(MessageFormat.format("{0}F", recordBean.getElectricEndFloor()));
        }
        // Rebound on every bind because holders are recycled; the tag is the adapter position at
        // bind time, which onClick reads back.
        holder.ivRecordCall.setTag(position);
        holder.ivRecordCall.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record_elevator_name)
        TextView tvRecordElevatorName;
        @BindView(R.id.iv_record_call)
        TextView ivRecordCall;
        @BindView(R.id.iv_elevator_record)
        ImageView ivElevatorRecord;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != callElevatorListener) {
            // The tag was stored as an Integer in onBindViewHolder, so the cast unboxes the bound
            // position.
            int position = (int) v.getTag();
            ElevatorCallRecordResponse.RecordBean recordBean = records.get(position);
            // The end floor is passed twice, once as currentFloor and once as electricEndFloor.
            callElevatorListener.CallElevatorClick(v, recordBean.getElectricStartFloor(),
                    recordBean.getElectricEndFloor(), recordBean.getElectricEndFloor(), position);
        }
    }

    /**
     * 设置呼叫电梯点击回调
     */
    public void setOnCallElevatorListener(CallElevatorListener listener) {
        // Passing null turns the call clicks off, because onClick checks for a listener.
        this.callElevatorListener = listener;
    }

    /**
     * 根据点击事件进行回调，抽象的接口
     */
    public interface CallElevatorListener {
        /**
         * 呼叫电梯点击回调
         */
        void CallElevatorClick(View view, String startFloor, String currentFloor, String electricEndFloor, int position);
    }
}
