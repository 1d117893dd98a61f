/*
 * Feeds a RecyclerView with parking spaces from a list that the caller owns, labelling each row
 * with the lot name joined to its position code. One adapter instance acts as the click listener
 * for every row and forwards taps to an optional OnItemClickListener, passing the view and the
 * integer read from its tag.
 */
package com.melreza.xch.adapter.myhome;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ParkingSpaceListAdapter extends RecyclerView.Adapter<ParkingSpaceListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it stays null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<QueryPhoneLotsResponse.ParkingLotBean> parkingLots;

    private Context context;

    public ParkingSpaceListAdapter(Context context, ArrayList<QueryPhoneLotsResponse.ParkingLotBean> parkingLots) {
        this.context = context;
        this.parkingLots = parkingLots;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_parkinglot_name)
        TextView tvParkinglotName;
        @BindView(R.id.tv_parkingspace_status)
        TextView tvParkingspaceStatus;
        @BindView(R.id.cv_parkingspace)
        CardView cvParkingspace;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_parkinglot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The row's root view reports clicks to this adapter, which then calls the registered
        // listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryPhoneLotsResponse.ParkingLotBean parkingLot = parkingLots.get(position);
        // MessageFormat joins the two strings with nothing between them; for example, name "A" and
        // code "12" give "A12".
        holder.tvParkinglotName.setText(MessageFormat.format("{0}{1}", parkingLot.getParkingName(), parkingLot.getCarPosCode()));
        holder.cvParkingspace.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, so the caller must notify the adapter after
        // changing that list.
        return parkingLots.size();
    }

    /**
     * Implemented by the screen to receive the clicked view and the position read from its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

}
