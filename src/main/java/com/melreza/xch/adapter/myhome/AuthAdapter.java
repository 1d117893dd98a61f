/*
 * Backs a list of door key entries. Each row shows one DoorKeys entry's name and phone, plus two
 * tappable areas. A tap on ll_auth goes to onIntentClick and a tap on ll_reject goes to
 * onBhIntentClick. Both go to the listener set through setOnINtentClickListener, with the entry at
 * that row's position. The list passed to the constructor is kept by reference, and getCount reads
 * its size on every call.
 */
package com.melreza.xch.adapter.myhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorKeysByIsOwnerResponse;
import com.melreza.xch.view.house.tab.tabkeys.AuthoizeActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<QueryDoorKeysByIsOwnerResponse.DoorKeys>doorKeys;

    public AuthAdapter(AuthoizeActivity context, ArrayList<QueryDoorKeysByIsOwnerResponse.DoorKeys> doorKeys) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.doorKeys=doorKeys;
    }

    /**
     * Both row click handlers call this directly, so it must be set before any row can be tapped.
     */
    private AuthAdapter.IntentListener intentListener;

    /**
     * onIntentClick is called from the ll_auth area and onBhIntentClick from the ll_reject area.
     * Each receives the tapped row's entry.
     */
    public interface IntentListener {
        void onIntentClick(QueryDoorKeysByIsOwnerResponse.DoorKeys doorKeys);
        void onBhIntentClick(QueryDoorKeysByIsOwnerResponse.DoorKeys doorKeys);
    }

    public void setOnINtentClickListener(AuthAdapter.IntentListener intentListener) {
        this.intentListener = intentListener;
    }

    @Override
    public int getCount() {
        return doorKeys.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // A holder is created and stored in the view's tag only for a new row. A recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_adapter_auth, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvAuthName=convertView.findViewById(R.id.tv_auth_name);
            viewHolder.tvAuthPhone=convertView.findViewById(R.id.tv_auth_phone);
            viewHolder.llAuth=convertView.findViewById(R.id.ll_auth);
            viewHolder.llReject=convertView.findViewById(R.id.ll_reject);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name and phone are set on every bind, because a recycled row still holds the previous
        // entry's text.
        viewHolder.tvAuthName.setText(doorKeys.get(position).getName());
        viewHolder.tvAuthPhone.setText(doorKeys.get(position).getTel());
        // Listeners are replaced on every bind so they capture the current position. Keeping old
        // ones on a recycled row would pass the wrong entry.
        viewHolder.llAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentListener.onIntentClick(doorKeys.get(position));
            }
        });
        viewHolder.llReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentListener.onBhIntentClick(doorKeys.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's four views. They are filled through ButterKnife.bind in the constructor and
     * cleared by the binding's unbind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_auth_name)
        TextView tvAuthName;
        @BindView(R.id.tv_auth_phone)
        TextView tvAuthPhone;
        @BindView(R.id.ll_auth)
        LinearLayout llAuth;
        @BindView(R.id.ll_reject)
        LinearLayout llReject;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
