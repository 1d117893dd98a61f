/*
 * Shows a bottom sheet listing service specs, where one tap picks a spec. newInstance puts the
 * spec list in the fragment arguments; createView reads it back, binds the views and builds the
 * adapter; initView sets up the list and its click handling. Tapping a row passes that spec and
 * its position to the listener and dismisses. The cancel button calls OnCancel and dismisses.
 */
package com.melreza.xch.view.homepage.hs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.ServiceSpecsAdapter;
import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.util.ArrayList;

public class SelectServiceSpecsDialog extends BottomDialog {


    @BindView(R.id.rcv_select_specs)
    RecyclerView rcvSelectSpecs;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private Unbinder unbinder;
    private View view;
    private ServiceSpecsAdapter specsAdapter;
    /**
     * This is the same list that backs specsAdapter, so a clicked position indexes straight into
     * it.
     */
    ArrayList<QueryServiceDetailResponse.ServiceSpecs> specses;
    private String date;
    private OnSpecsClickListener specsClickListener;

    public static SelectServiceSpecsDialog newInstance(ArrayList< QueryServiceDetailResponse.ServiceSpecs> specses) {

        Bundle args = new Bundle();
        // Stored as a Serializable under "specses"; createView must read it back with the same key
        // and cast it to the list type.
        args.putSerializable("specses", specses);
        SelectServiceSpecsDialog fragment = new SelectServiceSpecsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with no parent, so the root layout parameters are not applied against a
        // container.
        view = inflater.inflate(R.layout.layout_pop_service_specs, null);
        // Binding must come before initView, which uses rcvSelectSpecs. The unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        specses = (ArrayList<QueryServiceDetailResponse.ServiceSpecs>) getArguments().getSerializable("specses");
        specsAdapter = new ServiceSpecsAdapter(specses);
        initView();
        return view;
    }

    private void initView() {
        rcvSelectSpecs.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSelectSpecs.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rcvSelectSpecs.addItemDecoration(new AdvanceDecoration(getContext(), LinearLayoutManager.VERTICAL));

        rcvSelectSpecs.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position maps directly into specses because that list backs specsAdapter.
                QueryServiceDetailResponse.ServiceSpecs serviceSpecs = specses.get(position);
                if (specsClickListener != null)
                    specsClickListener.OnPickSpecs(serviceSpecs,position);
                // Dismissal happens after the listener call, even when no listener is set.
                dismiss();
            }
        });
        rcvSelectSpecs.setAdapter(specsAdapter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second call throws.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // refresh runs on every dismissal path before the base class handles it.
        refresh();
        super.onDismiss(dialog);
    }

    public void onRefreshDataset(){
        // Redraws the rows from specsAdapter's current data.
        specsAdapter.notifyDataSetChanged();
    }

    public void refresh(){

    }

    @OnClick(R.id.btn_cancel)
    public void OnClick(View view){
        // The listener hears about the cancel before the dialog closes.
        if (specsClickListener != null) specsClickListener.OnCancel();
        dismiss();
    }

    public void setSpecsClickListener(OnSpecsClickListener specsClickListener) {
        this.specsClickListener = specsClickListener;
    }

    /**
     * OnPickSpecs gets the chosen spec and its position in the list. OnCancel comes only from the
     * cancel button.
     */
    public interface OnSpecsClickListener{
        void OnPickSpecs(QueryServiceDetailResponse.ServiceSpecs specs,int index);
        void OnCancel();
    }
}
