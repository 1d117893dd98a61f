/*
 * Shows one page of the bound user's repair records in a list, fetched through a RepairPresenter
 * that reports back through the RepairView methods here. The page number comes from the arguments
 * set by newInstance, and the user and housing ids come from MMkvHelper. Each onResume shows a
 * spinner and requests the page; a "200" answer replaces the list contents. Cancelling a row sends
 * a cancel request, and a successful cancel reloads the same page. The callbacks return early once
 * there is no context or the fragment manager is missing or destroyed, since an answer can arrive
 * after the fragment has gone.
 */
package com.melreza.xch.view.property.propertyrepair.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.RepairRecordAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.presenter.property.RepairPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.property.propertyrepair.view.RepairView;

import java.util.ArrayList;

public class RepairRecordFragment extends Fragment implements RepairView, RepairRecordAdapter.OnItemClickListener {

    @BindView(R.id.rcv_records)
    RecyclerView rcvRecords;

    /**
     * Used as the bundle key for the page number, not as a tag.
     */
    public static final String ARG_PAGE = "RepairRecordFragment";

    /**
     * onCreate reads the page from getArguments(), so the fragment must be created here or given a
     * bundle holding ARG_PAGE.
     */
    public static RepairRecordFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        RepairRecordFragment fragment = new RepairRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private RepairPresenter presenter;
    private Unbinder unbinder;
    private int mPage;
    private RepairRecordAdapter recordAdapter;
    /**
     * The adapter holds this same list object, so updates clear and refill it in place instead of
     * assigning a new list.
     */
    private ArrayList<QueryRevisionsByPagingResponse.RevisionBean> propertyRepairs;
    private String userId, housingId;
    private KProgressHUD kProgressHUD;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_records, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The HUD is built once per view and reused by every request; the 300 ms grace time lets
        // answers that arrive quickly finish before it appears.
        kProgressHUD = KProgressHUD.create(view.getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        propertyRepairs = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvRecords.setLayoutManager(linearLayoutManager);
        recordAdapter = new RepairRecordAdapter(getContext(), propertyRepairs);
        rcvRecords.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
        presenter = new RepairPresenter(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is read again on each resume, so a change of bound user is picked up;
        // housingId keeps the value read in onCreateView.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        kProgressHUD.setLabel("查询报修单").show();
        // The page number goes to the presenter as a string.
        presenter.queryRevisionListByPaging(userId, housingId, String.valueOf(mPage));
    }

    boolean areRecordsLoaded = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !areRecordsLoaded) {
            areRecordsLoaded = true;
        }
    }

    @Override
    public void error() {
        if (getContext()==null || getFragmentManager()==null || getFragmentManager().isDestroyed())
            return;
        // Dismissing the HUD or showing the toast can fail late in the lifecycle; such exceptions
        // are printed rather than rethrown.
        try{
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errorMessage) {
        if (getContext()==null || getFragmentManager()==null || getFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            // Shows the message passed in by the presenter, in place of the generic
            // network-failure text.
            XToast.show(errorMessage);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The remaining RepairView results are left empty, because this fragment only lists records
     * and cancels them.
     */
    @Override
    public void addEvaluation(AddEvaluationResponse addEvaluationResponse) {

    }

    @Override
    public void addReconsider(BaseResponse baseResponse) {

    }

    @Override
    public void addRevisionList(AddRevisionsResponse addRevisionsResponse) {

    }

    @Override
    public void upLoadPhoto(BaseResponse baseResponse) {
    }

    @Override
    public void queryAttendantByRevisionId(QueryAttendantResponse queryAttendantResponse) {

    }

    @Override
    public void queryEvaluationByRevision(QueryEvaluationByRevisionResponse queryEvaluationByRevisionResponse) {

    }

    @Override
    public void queryRevisionListByID(QueryRevisionsByIDResponse queryRevisionsByIDResponse) {

    }

    @Override
    public void queryRevisionListByPaging(QueryRevisionsByPagingResponse queryRevisionsByPagingResponse) {
        if (getContext()==null || getFragmentManager()==null || getFragmentManager().isDestroyed())
            return;
        kProgressHUD.dismiss();
        // The code is compared as the string "200"; any other code leaves the current list on
        // screen with the spinner already dismissed.
        if ("200".equals(queryRevisionsByPagingResponse.getCode())) {
            propertyRepairs.clear();
            propertyRepairs.addAll(queryRevisionsByPagingResponse.getRevisionsBean().getList());
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upLoadRepairPhoto(BaseResponse baseResponse) {

    }

    @Override
    public void cancelRevisionListByID(BaseResponse baseResponse) {
        MMkvHelper.INSTANCE.getBoundUserIdUuid();
        if (getContext()==null || getFragmentManager()==null || getFragmentManager().isDestroyed())
            return;
        // On success the spinner stays up. The reload of this fragment's page dismisses it when its
        // answer arrives.
        if ("200".equals(baseResponse.getCode())) {
            XToast.show(baseResponse.getMsg());
            presenter.queryRevisionListByPaging(userId, housingId, String.valueOf(mPage));
        }else {
            // A failed cancel only hides the spinner and shows no message.
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void cancelRevisionListByID(View view, int position) {
        // The position indexes propertyRepairs, which matches the adapter rows because both share
        // the same list.
        kProgressHUD.setLabel("撤销报修单").show();
        presenter.cancelRevisionListByID(propertyRepairs.get(position).getRevisionId());
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls rcvRecords, so the view field must not be used after this; the next
        // onCreateView binds again.
        unbinder.unbind();
        super.onDestroyView();
    }
}
