/*
 * Shows feedback images in item_my_feedback_detail_img cells, loading each string through
 * ImagePathHelper and Glide. imgList starts as the list given to the constructor. Every mutator
 * changes imgList and then calls updateView, which passes it to setNewData so the adapter redraws
 * from imgList after each change.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 反馈详情图片
 */
public class MyFbImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    RequestOptions requestOptions ;

    private List<String> imgList;

    public MyFbImgAdapter(Context context, List<String> datas) {
        super(R.layout.item_my_feedback_detail_img, datas);
        this.imgList = datas;
    }


    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
        updateView();
    }
    public void addImgList(List<String> imgList) {
        this.imgList.addAll(imgList);
        updateView();
    }

    @Override
    public void remove(int position) {
        imgList.remove(position);
        updateView();
    }

    public void setImgStr(String originImg) {
        KLog.d(" ImageGridAdapter  >> setImgStr >> " + originImg);
        // An empty string or a lone comma clears all images rather than appending anything.
        if (StringUtils.isEmpty(originImg) || ",".equals(originImg)) {
            imgList.clear();
            updateView();
            return;
        }
        // Strips one trailing comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg" and splits into two
        // paths.
        if (originImg.endsWith(",")) {
            int index = originImg.lastIndexOf(",");
            originImg = originImg.substring(0, index);
        }

        String[] originImges = originImg.split(",");
        List<String> listTemp = Arrays.asList(originImges);
        // The parsed paths are appended to the images already held, not used to replace them.
        // setImgList is the way to replace the list.
        imgList.addAll(listTemp);

        updateView();

    }

    private void updateView() {
        KLog.d(" ImageGridAdapter  >> updateView >> imgList.size() >> " + imgList.size());
        setNewData(imgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        String path = ImagePathHelper.INSTANCE.dealPath(item);
        Glide.with(mContext).load(path)
                .into((ImageView) helper.getView(R.id.iv_pic));

    }


}
