/*
 * Shows one page of repair records for the cached user and housing, filtered by the page index
 * given to newInstance. refresh asks the presenter for records. It runs on each onResume and each
 * pull-to-refresh, and again when the detail, comment or review screen returns. Replies come back
 * through getRepairRecords or errorData, and each of them closes the dialog and stops the pull
 * indicator. Tapping an item's child views either opens a screen with the record as the "revision"
 * extra or cancels the record, and a successful cancel reloads the list.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyRepairRecordQuickAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairRecordsContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairRecordsPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked", "ConstantConditions"})
public class PropertyRepairRecordsMvpFragment extends LifecycleBaseFragment<PropertyRepairRecordsContact.presenter> implements PropertyRepairRecordsContact.view {

    // Each presenter call carries one of these tags, and errorData uses them to tell a failed
    // cancel from a failed fetch.
    private static final String TAG_GET_REPAIR_RECORDS = "TAG_GET_REPAIR_RECORDS";
    private static final String TAG_CANCEL_REPAIR_RECORD = "TAG_CANCEL_REPAIR_RECORD";
    //页面类型
    private int mPage;
    private String userId;
    private String housingId;
    //评论，查看回复，查看详情对应的请求码
    private static final int RESULT_COMMENT = 1001;
    private static final int RESULT_REVIEW = 1002;
    private static final int RESULT_DETAIL = 1003;
    //传递页面类型
    public static final String ARG_PAGE = "PropertyRepairRecordMvpFragment";

    private Unbinder unbinder;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_records)
    RecyclerView rcvRecords;


    private PropertyRepairRecordQuickAdapter recordAdapter;

    boolean _areLecturesLoaded = false;

    /**
     * 通过页面类型生成fragment
     *
     * @param page 页面类型
     * @return fragment
     */
    public static PropertyRepairRecordsMvpFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PropertyRepairRecordsMvpFragment fragment = new PropertyRepairRecordsMvpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument set by newInstance; the framework keeps fragment arguments when it
        // recreates the fragment, so mPage is restored with it.
        mPage = getArguments().getInt(ARG_PAGE);
        // housingId is read only here, while userId is read again on every refresh.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Override
    public PropertyRepairRecordsContact.presenter initPresenter() {
        return new PropertyRepairRecordsPresenter(this, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden = true时fragment不可见 ， hidden = false时fragment可见
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_records, container, false);
        // Must run before ptrFrame and rcvRecords are used below, since they are null until bound.
        unbinder = ButterKnife.bind(this, view);

        //设置下拉刷新参数
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags go to the surrounding pager instead of starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes false because the pull header already shows progress, so no loading
                // dialog is opened.
                refresh(false);
            }
        });
        //设置recycleview
        recordAdapter = new PropertyRepairRecordQuickAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Inflated with no parent; the adapter shows it instead of rows whenever its data is
        // empty, including after a code "300" reply.
        View notice = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNotice = notice.findViewById(R.id.tv_no_content_notice);
        tvNotice.setText("当前状态没有报修单");
        recordAdapter.setEmptyView(notice);
        rcvRecords.setLayoutManager(layoutManager);
        rcvRecords.setAdapter(recordAdapter);
        //recycleview点击事件
        rcvRecords.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data; the cancel branch checks
                // for that before reading the record id.
                QueryRevisionsByPagingResponse.RevisionBean revisionBean = recordAdapter.getItem(position);
                // Clicks are told apart by the id of the tapped child view, not the row, so only
                // the four child ids below react.
                switch (view.getId()) {
                    case R.id.ll_repair_orderinfo:
                        toRevisionDetail(revisionBean);
                        break;
                    case R.id.ll_repair_comment:
                        toRepairServiceComment(revisionBean);
                        break;
                    case R.id.ll_repair_review:
                        toRepairServiceReview(revisionBean);
                        break;
                    case R.id.ll_repair_undo:
                        if (revisionBean != null) {
                            cancelRepairRecord(revisionBean);
                        } else {
                            XToast.show("报修单信息异常");
                        }
                }
            }
        });
        return view;
    }

    private void refresh(boolean isShow) {
        // Re-read on every refresh so the query uses the user id currently cached.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        if (isShow) {
            showLoadingDialog("查询报修单");
        }
        // The page index is sent as a string, for example page 3 as "3"; the reply arrives at
        // getRepairRecords or errorData with this tag.
        presenter.getRepairRecords(userId, housingId, String.valueOf(mPage), TAG_GET_REPAIR_RECORDS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after a screen opened from this list
        // closes; in that case onActivityResult has just sent its own request without the dialog.
        refresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            _areLecturesLoaded = true;
        }
    }

    //撤销报修
    public void cancelRepairRecord(QueryRevisionsByPagingResponse.RevisionBean revisionBean) {
        showLoadingDialog("撤销报修单");
        // Only the record id is sent; the reply comes back through cancelRepairRecordByID or
        // errorData.
        presenter.cancelRepairRecordByID(revisionBean.getRevisionId(), TAG_CANCEL_REPAIR_RECORD);
    }

    @Override
    public void onDestroyView() {
        // Clears ptrFrame and rcvRecords; the next onCreateView binds them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void getRepairRecords(QueryRevisionsByPagingResponse data, String tag) {
        dismissLoadingDialog();
        // Called for every reply, so the pull header stops spinning whatever the result code.
        ptrFrame.refreshComplete();
        // Code "200" replaces the rows with the returned list, "300" empties them so the empty
        // view shows, and any other code keeps the current rows.
        if ("200".equals(data.getCode())) {
            List<QueryRevisionsByPagingResponse.RevisionBean> revisionBeans = data.getRevisionsBean().getList();
            recordAdapter.setNewData(revisionBeans);
        } else if ("300".equals(data.getCode())) {
            recordAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void cancelRepairRecordByID(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // The server message is shown for success and failure alike; only "200" reloads the list,
        // with the dialog, so the cancelled record's new state is fetched.
        XToast.show(baseResponse.getMsg());
        if ("200".equals(baseResponse.getCode())) {
            refresh(true);
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        // Only cancel failures show a toast. A failed list fetch just closes the dialog and stops
        // the pull indicator.
        if (TAG_CANCEL_REPAIR_RECORD.equals(tag)) {
            if (StringUtils.isEmpty(msg)) {
                XToast.show("网络访问失败,请重试!");
            } else {
                XToast.show(msg);
            }
        }
    }

    private void toRevisionDetail(QueryRevisionsByPagingResponse.RevisionBean bean) {
        Intent detailIntent = new Intent(getContext(), PropertyRepairRecordDetailMvpActivity.class);
        // The bean goes in as a Serializable extra under "revision", the key the opened screens
        // read; the request code tells onActivityResult which screen closed.
        detailIntent.putExtra("revision", bean);
        startActivityForResult(detailIntent, RESULT_DETAIL);
    }

    private void toRepairServiceComment(QueryRevisionsByPagingResponse.RevisionBean bean) {
        Intent commnetInent = new Intent(getContext(), PropertyRepairCommentMvpActivity.class);
        commnetInent.putExtra("revision", bean);
        startActivityForResult(commnetInent, RESULT_COMMENT);
    }

    private void toRepairServiceReview(QueryRevisionsByPagingResponse.RevisionBean bean) {
        Intent reviewInent = new Intent(getContext(), PropertyRepairReviewMvpActivity.class);
        reviewInent.putExtra("revision", bean);
        startActivityForResult(reviewInent, RESULT_REVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so closing any of the three screens, even with back, reloads
        // the list without the dialog.
        switch (requestCode) {
            //评论
            case RESULT_COMMENT:
            case RESULT_REVIEW:
            case RESULT_DETAIL:
                //重新发送网络请求
                refresh(false);
                break;
        }
    }
}
