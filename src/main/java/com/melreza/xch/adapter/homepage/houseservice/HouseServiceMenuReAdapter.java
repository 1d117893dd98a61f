/*
 * Renders one row per service type, with its name, its photo and a nested two-column RecyclerView
 * of the type's first four services. On every bind a new HouseServiceGridAdapter is built for that
 * nested list. A single shared divider decoration and a single shared item-touch listener are
 * detached and then reattached, so each nested list holds at most one copy of each. A tap on a
 * nested cell is resolved through the grid adapter it came from and passed to OnServiceClick.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.widget.decorator.GridDividerItemDecoration;

import java.util.List;

/**
 * 服务适配器
 */

public class HouseServiceMenuReAdapter extends
    BaseQuickAdapter<QueryServiceTypeResponse.ServiceTypeBean, BaseViewHolder> {


  private Context context;
  Resources res;
  LayoutInflater inflater;

  public HouseServiceMenuReAdapter(Context context, List<QueryServiceTypeResponse.ServiceTypeBean> data) {
    super(R.layout.layout_item_house_service_menu_re, data);
    this.context = context;
    res = context.getResources();
    inflater = LayoutInflater.from(context);
    // One decoration instance is shared by all rows, which is what lets convert find and remove it
    // before adding it again.
    decoration = new GridDividerItemDecoration(context);
  }

  /**
   * Null until set; the shared listener below dereferences it when a nested cell is tapped.
   */
  OnServiceClick onServiceClick;

  public void setOnServiceClick(OnServiceClick onServiceClick) {
    this.onServiceClick = onServiceClick;
  }

  @Override
  protected void convert(final BaseViewHolder helper, QueryServiceTypeResponse.ServiceTypeBean item) {
    helper.addOnClickListener(R.id.ll_category);

    helper.setText(R.id.tv_category_name, item.getTypeName());

    String photoPath = item.getTypePhoto();
    String replace = photoPath.replace("\\", "/");
    GlideImageLoader glideImageLoader = new GlideImageLoader();
    glideImageLoader.displayImage(mContext, replace, (ImageView) helper.getView(R.id.iv_category));

    List<QueryServiceTypeResponse.ServiceTypeBean.ServiceBean> allservices = item.getList();

    // Built anew on every bind, holding at most the first four services of this type.
    HouseServiceGridAdapter adpt = new HouseServiceGridAdapter(context, getFirst4(allservices));

    RecyclerView rcvGrServices = helper.getView(R.id.rcv_service_grid);
    // Two spans, so four services fill a 2x2 grid.
    rcvGrServices.setLayoutManager(new GridLayoutManager(context, 2));

    // remove first so a recycled view doesn't collect duplicates
    rcvGrServices.removeItemDecoration(decoration);
    rcvGrServices.addItemDecoration(decoration);

    // Uses the same remove-then-add step as the decoration, so the shared listener is attached at
    // most once per nested RecyclerView.
    rcvGrServices.removeOnItemTouchListener(listener);
    rcvGrServices.addOnItemTouchListener(listener);

    rcvGrServices.setAdapter(adpt);

  }

  /**
   * Field initializers run before the constructor body, so listener exists by then; decoration has
   * no initializer, so the constructor's assignment stands.
   */
  private GridDividerItemDecoration decoration;
  /**
   * Shared by every row's nested grid. The adapter argument is the grid adapter of the list that
   * was tapped, so position indexes that row's own services. The cast holds because convert only
   * ever sets a HouseServiceGridAdapter.
   */
  private OnItemClickListener listener = new OnItemClickListener() {
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      QueryServiceTypeResponse.ServiceTypeBean.ServiceBean item = ((HouseServiceGridAdapter) adapter).getItem(position);
      onServiceClick.onServiceClicked(item);
    }
  };
  /**
   * With more than four items it returns subList(0, 4), a view backed by the original list (six
   * items give indices 0–3); otherwise it returns the list itself.
   */
  private <T> List<T> getFirst4(List<T> allservices) {
    List<T> first4Servers = (allservices.size() > 4 ?
        allservices.subList(0, 4) : allservices);
    return first4Servers;
  }


  /**
   * Appends index + 1 to picHeader, looks that resource name up in this app's package, logs it and
   * returns the id; getIdentifier gives 0 when no match exists.
   */
  private int getIdByName(Resources res, String picHeader, String type, int index) {
    int id = res
        .getIdentifier(picHeader + (index + 1), type, mContext.getPackageName());
    KLog.d(picHeader + (index + 1), id);
    return id;
  }

  /**
   * Host callback: onServiceClicked receives the tapped nested service, and onSpecClicked takes a
   * service type.
   */
  public interface OnServiceClick {

    void onServiceClicked(QueryServiceTypeResponse.ServiceTypeBean.ServiceBean serviceBean);

    void onSpecClicked(QueryServiceTypeResponse.ServiceTypeBean specs);
  }
}
