/*
 * Adapter for the user's houses. onCreateViewHolder inflates layout_item_my_house and ButterKnife
 * fills the holder's three view fields, and getItemCount counts the houses list. onClick passes a
 * click, with the position taken from the clicked view's tag, to a HousesClickListener set through
 * setHousesClickListener.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesResponse;

import java.util.ArrayList;

public class MyHousesAdapter extends RecyclerView.Adapter<MyHousesAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<UserHousesResponse.HouseBean> houses;

    public MyHousesAdapter(Context context, ArrayList<UserHousesResponse.HouseBean> houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_my_house, parent, false);
        ViewHolder vh = new ViewHolder(view) ;
        return vh ;
    }

    @Override
    public int getItemCount() {
        // A null houses list counts as empty, giving zero rows instead of a NullPointerException.
        return houses == null ? 0 : houses.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped. With one, the clicked view's tag must be an
        // Integer position, or the cast throws.
        if (housesClickListener != null ) {
            housesClickListener.HousesItemClick(v, (int) v.getTag());

        }
    }

    public interface HousesClickListener {
        //单击
        void HousesItemClick(View view, int postion);

    }

    private HousesClickListener housesClickListener;

    public void setHousesClickListener(HousesClickListener housesClickListener) {
        this.housesClickListener = housesClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_community_name)
        TextView tvCommunityName;
        @BindView(R.id.tv_community_location)
        TextView tvCommunityLocation;
        @BindView(R.id.ll_layout_item)
        RelativeLayout llLayoutItem;

        public ViewHolder(View view) {
            super(view);
            // Binds through MyHousesAdapter$ViewHolder_ViewBinding, which throws if any of the
            // three ids is missing from the inflated row.
            ButterKnife.bind(this,view) ;
        }
    }
}
