/*
 * Shows a bottom sheet where the user picks a date and then a time slot from the pretime list
 * passed to newInstance. newInstance stores the list in the fragment arguments, and createView
 * reads it back. createView then binds the views, fills the date adapter from the list, starts the
 * time adapter empty and wires both lists in initView. Clicking a date records its curDate and
 * loads that date's times. Clicking a time sends "date time" to the listener and dismisses the
 * dialog. Cancel calls OnCancel instead, and every dismissal empties the time list through
 * refresh.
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
import com.melreza.xch.adapter.homepage.houseservice.PretimeHouseDateAdapter;
import com.melreza.xch.adapter.homepage.houseservice.PretimeHouseTimeAdapter;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.PxUtils;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;

public class SelectHousePretimeDialog extends BottomDialog {


    @BindView(R.id.rcv_select_date)
    RecyclerView rcvSelectDate;
    @BindView(R.id.rcv_select_pretime)
    RecyclerView rcvSelectPretime;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private Unbinder unbinder;
    private View view;
    private PretimeHouseDateAdapter dateAdapter;
    private PretimeHouseTimeAdapter timeAdapter;
    /**
     * This is the same list that backs dateAdapter, so a position clicked in the date list indexes
     * straight into it.
     */
    ArrayList<QueryHousePretimeResponse.PretimeBean> pretimes;
    /**
     * Only a date click sets this. The time list stays empty until a date is clicked, so in normal
     * use a time click always follows a set date.
     */
    private String date;
    private OnPreTimeClickListener timeClickListener;

    /**
     * The list travels as a Serializable under the key "pretimes", which createView must read with
     * the same key. Storing it in the arguments lets it be read back when the fragment is
     * recreated.
     */
    public static SelectHousePretimeDialog newInstance(ArrayList< QueryHousePretimeResponse.PretimeBean> pretimes) {

        Bundle args = new Bundle();
        args.putSerializable("pretimes", pretimes);
        SelectHousePretimeDialog fragment = new SelectHousePretimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window to the full device width and a height of 320 dp. This is done in
        // onResume because the dialog's window exists by then.
        getDialog().getWindow().setLayout(DeviceUtil.deviceWidth(getContext()), PxUtils.dp2px(320));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A null parent means the layout's root parameters are not resolved against a container;
        // the window size comes from onResume instead.
        view = inflater.inflate(R.layout.layout_pop_houseservice_pretime, null);
        // Binding must come before initView, which uses the bound RecyclerViews. The unbinder is
        // kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this,view);
        // This is an unchecked cast back to the list type that newInstance stored.
        pretimes = (ArrayList<QueryHousePretimeResponse.PretimeBean>) getArguments().getSerializable("pretimes");
        dateAdapter = new PretimeHouseDateAdapter(pretimes);
        // Starts empty, so no time rows show until a date is picked.
        timeAdapter = new PretimeHouseTimeAdapter(new ArrayList<>());
        initView();
        return view;
    }

    private void initView() {
        rcvSelectDate.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rcvSelectPretime.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rcvSelectDate.addItemDecoration(new AdvanceDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rcvSelectPretime.addItemDecoration(new AdvanceDecoration(getContext(),LinearLayoutManager.VERTICAL));
        rcvSelectDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                QueryHousePretimeResponse.PretimeBean bean = pretimes.get(position);
                date = bean.getCurDate();
                dateAdapter.setCheckedDatePosition(position);
                // Replaces the time rows with the clicked date's times. For example, clicking row
                // 2 shows pretimes.get(2).getTimes().
                timeAdapter.setNewData(bean.getTimes());
            }
        });
        rcvSelectPretime.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from timeAdapter, which holds only the times of the date clicked last.
                QueryHousePretimeResponse.Pretime pretime = timeAdapter.getItem(position);
                if (timeClickListener != null)
                    timeClickListener.OnPickTime(MessageFormat.format("{0} {1}",date,pretime.getPreTime()),0);
                // Dismissing after the listener call means the listener sees the pick first.
                // onDismiss then clears the time rows.
                dismiss();
            }
        });
        rcvSelectDate.setAdapter(dateAdapter);
        rcvSelectPretime.setAdapter(timeAdapter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so they must not be used after this point.
        // Calling it a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal (pick, cancel or any other close), so the time rows are cleared
        // before the base class handles the dismissal.
        refresh();
        super.onDismiss(dialog);
    }

    /**
     * Redraws the date rows from dateAdapter's current data; the time rows are left as they are.
     */
    public void onRefreshDataset(){
        dateAdapter.notifyDataSetChanged();
    }

    public void refresh(){
        timeAdapter.setNewData(new ArrayList<>());
    }

    @OnClick(R.id.btn_cancel)
    public void OnClick(View view){
        // The listener is told before the dialog closes; onDismiss then empties the time list.
        if (timeClickListener != null) timeClickListener.OnCancel();
        dismiss();
    }

    public void setTimeClickListener(OnPreTimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    /**
     * OnPickTime receives the "date time" text with an index that this dialog always sets to 0.
     * OnCancel is called only from the cancel button.
     */
    public interface OnPreTimeClickListener{
        void OnPickTime(String text,int index);
        void OnCancel();
    }
}
