/*
 * Shows a bottom sheet listing service types, where one tap picks a type. newInstance stores the
 * types as a Parcelable list in the fragment arguments; createView reads them back, binds the
 * views and builds the adapter; initView sets up the list and its clicks. A tap passes the chosen
 * type and its position to the listener and dismisses. Cancel calls onCancel and dismisses.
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
import com.melreza.xch.adapter.homepage.houseservice.ServiceTypesAdapter;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.util.ArrayList;

public class SelectServiceTypeDialog extends BottomDialog {


    @BindView(R.id.rcv_select_service_types)
    RecyclerView rcvSelectServiceTypes;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private Unbinder unbinder;
    private View view;
    private ServiceTypesAdapter typesAdapter;
    /**
     * This is the same list handed to typesAdapter, so the adapter's positions match it.
     */
    ArrayList<QueryServiceTypeResponse.ServiceTypeBean> types;
    private String date;
    private OnSpecsClickListener specsClickListener;

    public static SelectServiceTypeDialog newInstance(ArrayList< QueryServiceTypeResponse.ServiceTypeBean> types) {

        Bundle args = new Bundle();
        // putParcelableArrayList only accepts lists of Parcelable elements, so ServiceTypeBean
        // must be Parcelable. createView reads the list back under the key "types".
        args.putParcelableArrayList("types", types);
        SelectServiceTypeDialog fragment = new SelectServiceTypeDialog();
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
        view = inflater.inflate(R.layout.layout_pop_service_types, null);
        // Binding must come before initView, which uses rcvSelectServiceTypes. The unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        // No cast is needed because the Parcelable list getter is generic.
        types = getArguments().getParcelableArrayList("types");
        typesAdapter = new ServiceTypesAdapter(types);
        initView();
        return view;
    }

    private void initView() {
        rcvSelectServiceTypes.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSelectServiceTypes.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rcvSelectServiceTypes.addItemDecoration(new AdvanceDecoration(getContext(), LinearLayoutManager.VERTICAL));

        rcvSelectServiceTypes.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is taken from the adapter, whose data was built from types in
                // createView.
                QueryServiceTypeResponse.ServiceTypeBean serviceTypeBean = typesAdapter.getItem(position);
                if (specsClickListener != null)
                    specsClickListener.onPickServiceType(serviceTypeBean,position);
                // Dismissal follows the listener call, and happens even when no listener is set.
                dismiss();
            }
        });
        rcvSelectServiceTypes.setAdapter(typesAdapter);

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
        // Redraws the rows from typesAdapter's current data.
        typesAdapter.notifyDataSetChanged();
    }

    public void refresh(){

    }

    @OnClick(R.id.btn_cancel)
    public void OnClick(View view){
        // The listener hears about the cancel before the dialog closes.
        if (specsClickListener != null) specsClickListener.onCancel();
        dismiss();
    }

    public void setSpecsClickListener(OnSpecsClickListener specsClickListener) {
        this.specsClickListener = specsClickListener;
    }

    /**
     * This interface is separate from the same-named one in SelectServiceSpecsDialog. It reports a
     * chosen ServiceTypeBean with its position, or a cancel.
     */
    public interface OnSpecsClickListener{
        void onPickServiceType(QueryServiceTypeResponse.ServiceTypeBean serviceType, int index);
        void onCancel();
    }
}
