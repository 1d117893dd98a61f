/*
 * Binds a menu entry's name and icon in the menu grid. getResource maps a known menu code to a
 * bundled mipmap icon and returns -101 for any other code. convert uses the bundled icon when
 * there is one and otherwise loads the image at the entry's menu address, with white placeholder
 * and error drawables.
 */
package com.melreza.xch.adapter.homepage.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.List;

public class MenuQuickAdapter extends BaseQuickAdapter<IndexMenuResponse.MenusBean.MenuBean,BaseViewHolder> {

    /**
     * Rebuilt on every call to convert and applied only in the branch that loads the menu address.
     */
    private RequestOptions requestOptions;

    public MenuQuickAdapter(Context context, List<IndexMenuResponse.MenusBean.MenuBean> data) {
        super(R.layout.layout_item_menu_item, data);
    }

    /**
     * Maps each menu code to its mipmap icon; for example, WYJF gives icon_wyjf and S_ALL gives
     * icon_all. A code not listed falls through to -101, the value convert checks for, and a null
     * code throws because a switch on a null String does.
     */
    public static int getResource(String menuCode) {
        int resource;
        switch (menuCode) {
            case "WYFW":
                resource = R.mipmap.icon_wyfw;
                break;
            case "WYJF":
                resource = R.mipmap.icon_wyjf;
                break;
            case "CSFW":
                resource = R.mipmap.icon_csfw;
                break;
            case "XCFW":
                resource = R.mipmap.icon_xcfw;
                break;
            case "FWZL":
                resource = R.mipmap.icon_fwzl;
                break;
            case "JXF":
                resource = R.mipmap.icon_jxf;
                break;
            case "RMHD":
                resource = R.mipmap.icon_rmhd;
                break;
            case "SSFW":
                resource = R.mipmap.icon_ssfw;
                break;
            case "JFSC":
                resource = R.mipmap.icon_jfsc;
                break;
            case "YHQ":
                resource = R.mipmap.icon_yhq;
                break;
            case "KJNC":
                resource = R.mipmap.icon_kjnc;
                break;
            case "DDNC":
                resource = R.mipmap.icon_ddnc;
                break;
            case "KMHB":
                resource = R.mipmap.icon_kmhb;
                break;
            case "THFC":
                resource = R.mipmap.icon_thfc;
                break;
            case "LYKM":
                resource = R.mipmap.icon_lykm;
                break;
            case "YJKM":
                resource = R.mipmap.ic_shortcut;
                break;
            case "SQFW":
                resource = R.mipmap.icon_sqfw;
                break;
            case "SQSC":
                resource = R.mipmap.icon_sqsc;
                break;
            case "ZNCT":
                resource = R.mipmap.icon_tk;
                break;
            case "WNWX":
                resource = R.mipmap.icon_wnxg;
                break;
            //全部
            case "S_ALL":
                resource = R.mipmap.icon_all;
                break;
            default:
                // Callers tell unknown codes apart by this exact value, so changing it means
                // changing the comparison in convert as well.
                resource = -101;
        }

        return resource;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMenuResponse.MenusBean.MenuBean item) {
        helper.setText(R.id.tv_menu_name, item.getMenuName());

        int resource = getResource(item.getMenuCode());

        // The white placeholder and error drawables keep the slot blank while loading or after a
        // failure. dontTransform skips Glide's transformations, and RESOURCE caching stores the
        // decoded result on disk.
        requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.WHITE))
                .error(new ColorDrawable(Color.WHITE))
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        ImageView ivIcon = helper.getView(R.id.iv_menu_icon);

        // Bundled icons are loaded straight from their resource id, without the request options
        // above.
        if (resource != -101) {
            Glide.with(mContext).load(resource).into(ivIcon);
        } else {
            // Reached only when getResource returned -101, so an unlisted code still gets an icon
            // if its menu address points to an image.
            String menuAddress = item.getMenuAddress();
            String menuAddressDeal = ImagePathHelper.INSTANCE.dealPath(menuAddress);

            Glide.with(mContext).load(menuAddressDeal)
                    .apply(requestOptions)
                    .into(ivIcon);
        }
    }
}
