/*
 * Renders one row per service type: its name, its photo, and a 2x2 GridLayout built by hand from
 * the type's first four services. Each cell is inflated from the grid-cell layout and sized to
 * half the grid's width and height. When the grid has not been measured yet, a runnable posted to
 * the grid resizes the cells after layout. Taps on a cell go to the OnServiceClick callback with
 * the row position and cell index, while taps on ll_category go through the base adapter's child
 * click mechanism.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务适配器
 */

public class HouseServiceMenuAdapter extends
    BaseQuickAdapter<QueryServiceTypeResponse.ServiceTypeBean, BaseViewHolder> {

  /**
   * Stays null until setOnServiceClick is called; the cell lambdas read it only when a cell is
   * tapped.
   */
  OnServiceClick onServiceClick;

  public void setOnServiceClick(OnServiceClick onServiceClick) {
    this.onServiceClick = onServiceClick;
  }

  private Context context;
  Resources res;
  LayoutInflater inflater;

  public HouseServiceMenuAdapter(Context context, List<QueryServiceTypeResponse.ServiceTypeBean> data) {
    super(R.layout.layout_item_house_service_menu, data);
    this.context = context;
    res = context.getResources();
    inflater = LayoutInflater.from(context);
  }

  @Override
  protected void convert(final BaseViewHolder helper, QueryServiceTypeResponse.ServiceTypeBean item) {
    // Taps on the category header go through the base adapter's item-child click listener, not
    // through onServiceClick.
    helper.addOnClickListener(R.id.ll_category);

    helper.setText(R.id.tv_category_name, item.getTypeName());

    String photoPath = item.getTypePhoto();
    // Every backslash in the stored photo path is turned into a forward slash before loading.
    String replace = photoPath.replace("\\", "/");
    GlideImageLoader glideImageLoader = new GlideImageLoader();
    glideImageLoader.displayImage(mContext, replace, (ImageView) helper.getView(R.id.iv_category));

    List<QueryServiceTypeResponse.ServiceTypeBean.ServiceBean> allservices = item.getList();

    GridLayout grServices = helper.getView(R.id.gr_services);
    // Holders are recycled, so the cells left by the type previously bound here are removed before
    // new ones are added.
    grServices.removeAllViews();

    // Despite the names, columns and rows hold the grid's pixel width and height; both are zero if
    // this holder has not been laid out yet.
    final int columns = grServices.getWidth();
    final int rows = grServices.getHeight();

    ArrayList<View> grSubViews = new ArrayList<>();

    // at most four services, laid out as a 2x2 grid
    for (int i = 0; i < allservices.size() && i < 4; i++) {
      final QueryServiceTypeResponse.ServiceTypeBean.ServiceBean service = allservices.get(i);
      LinearLayout subView = (LinearLayout) (inflater
          .inflate(R.layout.layout_module_specs_service, null, false));
      TextView tv1 = (TextView) subView
          .findViewById(R.id.tv_1);
      tv1.setText(service.getServiceName());

      ImageView iv1 = (ImageView) subView
          .findViewById(R.id.iv_1);
      GlideImageLoader.getInstance().displayImage(mContext, service.getServicePhoto(), iv1);

      grSubViews.add(subView);

      // Each cell gets half the width and half the height: a 600x400 grid gives 300x200 cells. An
      // unmeasured grid gives 0x0 here, which the posted runnable below corrects.
      LinearLayout.LayoutParams subViewLayoutParams = new LinearLayout.LayoutParams(columns / 2, rows / 2);
      subView.setLayoutParams(subViewLayoutParams);

      grServices.addView(subView);

      // i is copied into a final local so the lambda can capture it and report it as the cell
      // index 0–3. helper.getAdapterPosition() is read at tap time, so it gives the row's position
      // at that moment.
      final int position = i;
      subView.setOnClickListener(view ->
          onServiceClick.onServiceClicked(service, helper.getAdapterPosition(), position));
    }

    // Before the grid is laid out its size is zero, so the cells are sized once layout has run.
    if (columns == 0 || rows == 0) {
      // post queues the runnable on the view's message queue behind the pending layout, so
      // getWidth and getHeight return measured values when it runs.
      grServices.post(() -> {
        int width = grServices.getWidth();
        int height = grServices.getHeight();
        for (View cell : grSubViews) {
          ViewGroup.LayoutParams lp = cell.getLayoutParams();
          lp.width = width / 2;
          // If the height is still zero after layout, cells wrap their content instead of
          // collapsing to zero height.
          lp.height = height > 0 ? height / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
          cell.setLayoutParams(lp);
        }
      });
    }

  }

  /**
   * Appends index + 1 to picHeader to form a resource name (header "ic_" with index 0 gives
   * "ic_1"). It looks that name up in this app's package, logs it and returns the id;
   * getIdentifier returns 0 when no resource has that name.
   */
  private int getIdByName(Resources res, String picHeader, String type, int index) {
    int id = res
        .getIdentifier(picHeader + (index + 1), type, mContext.getPackageName());
    KLog.d(picHeader + (index + 1), id);
    return id;
  }


  /**
   * Host callback: onServiceClicked receives the tapped service, the row position and the cell
   * index, and onSpecClicked takes a service type and a position.
   */
  public interface OnServiceClick {

    void onServiceClicked(QueryServiceTypeResponse.ServiceTypeBean.ServiceBean serviceBean, int mainPostion, int subPosition);

    void onSpecClicked(QueryServiceTypeResponse.ServiceTypeBean specs, int portion);
  }
}
