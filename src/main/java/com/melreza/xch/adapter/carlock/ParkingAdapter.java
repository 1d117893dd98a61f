/*
 * Binds a list of ParkingInfo to two-line rows of the platform layout simple_list_item_2, with the
 * lock code on the first line and the BLE address on the second. The list is kept by reference, so
 * changes made to it show after notifyDataSetChanged.
 */
package com.melreza.xch.adapter.carlock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.xch.bean.carlock.ParkingInfo;

import java.util.ArrayList;

/**
 * Rows of the parking lock list: the lock code and its BLE address.
 */
public class ParkingAdapter extends BaseAdapter {

    private final ArrayList<ParkingInfo> list;
    private final Context context;

    public ParkingAdapter(ArrayList<ParkingInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ParkingInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row is refilled below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // A null entry shows blank text on both lines.
        ParkingInfo info = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info == null ? "" : info.getSnCode());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info == null ? "" : info.getMac());
        return convertView;
    }
}
