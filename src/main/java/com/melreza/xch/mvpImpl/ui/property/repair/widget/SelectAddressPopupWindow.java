/*
 * Shows a popup listing the user's houses as formatted addresses and reports the one chosen. The
 * constructor inflates the layout, binds its views through ButterKnife, fills the list with a
 * SelectAddressQuickAdapter, and sets size, focus and animation. Tapping a row's house name builds
 * the same address text the adapter shows, passes it with the row index to the registered
 * listener, and dismisses the popup. The cancel button only dismisses.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.widget;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesResponse;

import java.text.MessageFormat;
import java.util.ArrayList;

public class SelectAddressPopupWindow extends PopupWindow {
    private View view;
    @BindView(R.id.rcv_select_address_pop)
    RecyclerView rcvSelectAddressPop;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    

    ArrayList<UserHousesResponse.HouseBean> addressList;


    /*监听事件*/
    private OnAddressItemClickListener mOnItemClickListener;

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 定义接口
     */
    public interface OnAddressItemClickListener {
        void OnAddressItemClick(String address, int pos);
    }

    public SelectAddressPopupWindow(Context mContext, ArrayList<UserHousesResponse.HouseBean> addressList) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.layout_pop_repair_address_select, null);
        // Binding has to come before rcvSelectAddressPop is used below, because binding is what
        // fills that field and wires the cancel button.
        ButterKnife.bind(this, view);
        this.addressList = addressList;
        SelectAddressQuickAdapter addressAdapter = new SelectAddressQuickAdapter(addressList);

        rcvSelectAddressPop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvSelectAddressPop.setAdapter(addressAdapter);

        // Only taps on child views that the adapter registered reach this listener, and the id
        // check accepts only the house name. A tap on the row at position 2 yields that row's
        // address and index 2.
        rcvSelectAddressPop.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.tv_house_name == view.getId()) {
                    UserHousesResponse.HouseBean item = addressAdapter.getItem(position);

                    String address = MessageFormat.format("{0}{1}期{2}栋{3}单元{4}室", item.getHousingName(),item.getPeriods(),item.getFacilitiesCode(),item.getFacilitiesUnitCode(),getHouseName(item.getFloor(),item.getHouseCode()));
                    // The listener is called without a null check, so
                    // setOnAddressItemClickListener must be called before the user can tap a row.
                    mOnItemClickListener.OnAddressItemClick(address, position);
                    dismiss();
                }
            }
        });
        rcvSelectAddressPop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*可以获得焦点*/
        setFocusable(true);
        setAnimationStyle(R.style.selectaddress_anim);
    }

    @OnClick(R.id.btn_cancel)
    public void OnClick() {
        dismiss();
    }

    /**
     * Pads a one-character room number with a zero after the floor: floor "3" and house "5" give
     * "305", while house "12" gives "312". This matches SelectAddressQuickAdapter.getHouseNameStr,
     * so the reported text equals the text shown in the row.
     */
    private String getHouseName(String floorNum, String houseNum) {
        String floorName ;

        if (houseNum.length() == 1) {
            floorName = floorNum + "0" + houseNum;
        } else {
            floorName = floorNum + houseNum;
        }
        return floorName;
    }
}
