/*
 * Shows a half-screen popup that lists floor entries in a RecyclerView. Tapping a row passes that
 * entry's floor string and position to the registered listener and closes the popup, and the
 * cancel button only closes it. Views come from ButterKnife binding in the constructor, and the
 * caller keeps the floor list, changes it and calls onRefreshDataset to redraw.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.xch.R;
import com.melreza.xch.adapter.elevator.SelectElevatorRecyclerAdapter;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.utils.PxUtils;

import java.util.ArrayList;

public class SelectElevatorPopupWindow extends PopupWindow implements SelectElevatorRecyclerAdapter.OnItemClickListener {
    private View view;

    @BindView(R.id.rcv_select_address_pop)
    RecyclerView rcvSelectAddressList;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    ArrayList<QueryAuthorityFloorResponse.FloorBean> mFloorBeans;
    private final SelectElevatorRecyclerAdapter addressRecyclerAdapter;

    public SelectElevatorPopupWindow(Context mContext, ArrayList<QueryAuthorityFloorResponse.FloorBean> floorBeans) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.layout_pop_repair_address_select, null);
        // Binding has to come before any use of rcvSelectAddressList or btnCancel, because those
        // fields are null until it runs.
        ButterKnife.bind(this, view);

        // onItemClick indexes this list by adapter position, so it must hold the same entries in
        // the same order as the adapter's data.
        mFloorBeans = floorBeans;
        rcvSelectAddressList.setLayoutManager(new LinearLayoutManager(mContext));

        addressRecyclerAdapter = new SelectElevatorRecyclerAdapter(floorBeans);
        addressRecyclerAdapter.setOnItemClickListener(this);
        rcvSelectAddressList.setAdapter(addressRecyclerAdapter);
        // This vertical manager replaces the one set a few lines above and is the one in effect.
        rcvSelectAddressList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvSelectAddressList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.setContentView(view);
        // Half the value in PxUtils.SCREEN_HEIGHT; for example 1920 gives a 960-pixel popup.
        this.setHeight(PxUtils.SCREEN_HEIGHT / 2);
        //设置弹出窗体的宽
        this.setWidth((int) ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.selectaddress_anim);
    }

    /**
     * Only tells the adapter to redraw; the caller changes the list contents first.
     */
    public void onRefreshDataset() {
        addressRecyclerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_cancel)
    public void OnClick(View v) {
        dismiss();
    }

    /**
     * Must be set before any row is tapped, because onItemClick calls it without a null check.
     */
    private OnElevatorItemClickListener mOnItemClickListener;

    /**
     * Reports the tapped entry's floor and position, then dismisses, so one tap selects one floor
     * only.
     */
    @Override
    public void onItemClick(View view, int position) {
        mOnItemClickListener.OnElevatorItemClick(mFloorBeans.get(position).getFloor()
                ,position);
        dismiss();
    }

    public void setOnAddressItemClickListener(OnElevatorItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnElevatorItemClickListener {
        void OnElevatorItemClick(String floor, int position);
    }
}
