/*
 * Lists communities for selection in an AdapterView. Each row shows a name, and a check image
 * marks the community whose housing id matches the id stored in MMkvHelper. Rows are recycled
 * through a ViewHolder kept in the view tag. The stored id is read again on every getView, so a
 * change to it shows on the next redraw.
 */
package com.melreza.xch.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.util.ArrayList;

public class SelectCommunityAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<CommunityBean> mCommunitys;


    public SelectCommunityAdapter(Context context, ArrayList<CommunityBean> communities) {
        this.mCommunitys = communities;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mCommunitys.size();
    }

    /**
     * Returns null instead of the bean, so callers that need the selected community index the list
     * themselves.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, layout parameters on the row's root element are not applied.
            convertView = mInflater.inflate(R.layout.item_communities, null);
            holder = new ViewHolder();
            holder.tvCommunityName = convertView.findViewById(R.id.tv_community_name);
            holder.ivCheckImage = convertView.findViewById(R.id.iv_check_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String lastCommunityId = MMkvHelper.INSTANCE.getHousingId();
        // Both branches are needed because a recycled row keeps its previous visibility. INVISIBLE
        // keeps the image's space in the row. Each item's housing id must be non-null, since
        // equals is called on it.
        if (mCommunitys.get(position).getHousingId().equals(lastCommunityId)){
            holder.ivCheckImage.setVisibility(View.VISIBLE);
        }else{
            holder.ivCheckImage.setVisibility(View.INVISIBLE);
        }

        holder.tvCommunityName.setText(mCommunitys.get(position).getHousingName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvCommunityName;
        ImageView ivCheckImage;
    }

}
