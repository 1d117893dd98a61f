package com.melreza.xch.widget.upload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the images picked for upload. While fewer than maxCount are picked, the last item is
 * the add slot " ".
 */
public class ImagePathGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final String ADD_SLOT = " ";

    private final Context context;
    private final List<String> imgList;
    private final int maxCount;

    public ImagePathGridAdapter(Context context, ArrayList<String> datas, int maxCount) {
        super(R.layout.item_image_path_grid, new ArrayList<String>());
        this.context = context;
        this.imgList = datas;
        this.maxCount = maxCount;
        updateView();
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getImageCount() {
        return imgList.size();
    }

    /**
     * Appends the paths, up to maxCount images in all.
     */
    public void addImgList(ArrayList<String> paths) {
        for (String path : paths) {
            if (imgList.size() >= maxCount) {
                break;
            }
            imgList.add(path);
        }
        updateView();
    }

    /**
     * Sets the images from a comma-separated list; an empty string or a lone comma clears them.
     */
    public void setImgStr(String originImg) {
        imgList.clear();
        if (!StringUtils.isEmpty(originImg) && !",".equals(originImg)) {
            for (String path : Arrays.asList(originImg.split(","))) {
                if (!path.isEmpty() && imgList.size() < maxCount) {
                    imgList.add(path);
                }
            }
        }
        updateView();
    }

    /**
     * Removes the image at this grid position; the add slot is not removable.
     */
    @Override
    public void remove(int position) {
        if (position >= 0 && position < imgList.size()) {
            imgList.remove(position);
            updateView();
        }
    }

    private void updateView() {
        List<String> shown = new ArrayList<>(imgList);
        if (imgList.size() < maxCount) {
            shown.add(ADD_SLOT);
        }
        setNewData(shown);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        if (ADD_SLOT.equals(item)) {
            ivPic.setImageResource(R.mipmap.ic_add_image);
            helper.setVisible(R.id.iv_del, false);
        } else {
            Glide.with(context).load(item).into(ivPic);
            helper.setVisible(R.id.iv_del, true);
        }
        helper.addOnClickListener(R.id.iv_pic);
        helper.addOnClickListener(R.id.iv_del);
    }
}
