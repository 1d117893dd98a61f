/*
 * Shows door key cards in a RecyclerView. Each row gets a location name and, when the card carries
 * a relationship code, a label for it. Rows are tagged with their position and all use this
 * adapter as their click listener, so onClick reads the tag back and passes it to an optional
 * OnItemClickListener. The list is held by reference, and setmKeyCards swaps it without calling
 * any notify method.
 */
package com.melreza.xch.adapter.homepage;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;

import java.text.MessageFormat;
import java.util.ArrayList;

public class DoorKeyRecyclerAdapter extends RecyclerView.Adapter<DoorKeyRecyclerAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<QueryDoorkeysResponse.KeyCardEntity> mKeyCards;

    public void setmKeyCards(ArrayList<QueryDoorkeysResponse.KeyCardEntity> mKeyCards) {
        this.mKeyCards = mKeyCards;
    }

    public DoorKeyRecyclerAdapter(ArrayList<QueryDoorkeysResponse.KeyCardEntity> mKeyCards) {
        this.mKeyCards = mKeyCards;
    }

    @Override
    public DoorKeyRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_doorkey, parent, false);
        return new DoorKeyRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoorKeyRecyclerAdapter.ViewHolder holder, int position) {

        QueryDoorkeysResponse.KeyCardEntity keyCardEntity = mKeyCards.get(position);

        // Facilities type "0" builds a building/unit label: codes "3" and "2" with facName "东门"
        // give "3号楼2单元东门". Any other type puts the housing name before facName instead. The type
        // must be non-null here, since equals is called on it.
        if (keyCardEntity.getFacilitiesType().equals("0")) {
            holder.tvDoorkeyName.setText(MessageFormat.format("{0}号楼{1}单元{2}", keyCardEntity.getFacilitiesCode(), keyCardEntity.getFacilitiesUnitCode(), keyCardEntity.getFacName()));
        } else {
            holder.tvDoorkeyName.setText(MessageFormat.format("{0}{1}", keyCardEntity.getHousingName(),keyCardEntity.getFacName()));
        }


        // A null or empty code hides the label container. Otherwise the container is shown, and
        // codes 1 to 5 map to owner, family, relative, friend and tenant, while 6 and any
        // unrecognised code both read as other. Both branches set visibility because holders are
        // recycled and would otherwise keep the previous row's state.
        if (!TextUtils.isEmpty(keyCardEntity.getIsOwner())) {
            holder.tvDoorType.setVisibility(View.VISIBLE);
            if ("1".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("户主");
            } else if ("2".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("家人");
            } else if ("3".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("亲戚");
            } else if ("4".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("朋友");
            } else if ("5".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("租客");
            } else if ("6".equals(keyCardEntity.getIsOwner())) {
                holder.tvDoorkeyIsowner.setText("其他");
            } else {
                holder.tvDoorkeyIsowner.setText("其他");
            }
        } else {
            holder.tvDoorType.setVisibility(View.GONE);
        }

        // The tag records the position at bind time. onClick casts it back to int, so this Integer
        // tag is what makes that cast work.
        holder.rlDoorkeyCard.setTag(position);
        holder.rlDoorkeyCard.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mKeyCards.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_doorkey_name)
        TextView tvDoorkeyName;
        @BindView(R.id.tv_doorkey_isOwner)
        TextView tvDoorkeyIsowner;
        @BindView(R.id.rl_doorkey_card)
        RelativeLayout rlDoorkeyCard;
        @BindView(R.id.tv_door_type)
        LinearLayout tvDoorType;

        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view through the generated binding
            // class.
            ButterKnife.bind(this,view);
        }
    }

    private DoorKeyRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onDoorKeyItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(DoorKeyRecyclerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{
        void onDoorKeyItemClick(View mView, int position);
    }

}
