/*
 * A bottom dialog that lets the user pick an appointment slot in two steps: a date list fed from
 * the PreTime list passed to newInstance, then a list of time entries for the chosen date. Tapping
 * a date stores its date string, marks that row as checked and loads the date's time entries into
 * the second list. Tapping a time joins the stored date and that time with a space, hands the text
 * to the listener and dismisses. The cancel button calls the listener's OnCancel and dismisses,
 * and every dismissal empties the time list.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.melreza.xch.adapter.homepage.property.PretimeDateAdapter;
import com.melreza.xch.adapter.homepage.property.PretimeTimeAdapter;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.PxUtils;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 选择预约时间的dialog
 */

public class SelectPreTimeDialog extends BottomDialog {

    private View view;
    /**
     * Comes from ButterKnife.bind in createView and is released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Read back from the arguments bundle in createView. The date click handler indexes this list
     * by adapter position, so it must stay in step with what the date adapter shows.
     */
    ArrayList<RepairPreTimeResponse.PreBean.PreTime> preTimes;

    private PretimeDateAdapter dateAdapter;
    /**
     * Starts empty and only gets rows when a date is clicked, so no time can be picked before a
     * date has been chosen.
     */
    private PretimeTimeAdapter timeAdapter;


    @BindView(R.id.rcv_select_date)
    RecyclerView rcvSelectDate;

    @BindView(R.id.rcv_select_pretime)
    RecyclerView rcvSelectPretime;//选择预约时间
    @BindView(R.id.btn_cancel)
    TextView btnCancel;//取消

    /**
     * The date string of the most recently clicked date. Because the time list is empty until a
     * date click, this is set before any time click reads it.
     */
    private String date;

    /**
     * The list travels as a Serializable under the key "pretimes", the same key createView reads
     * it from.
     */
    public static SelectPreTimeDialog newInstance(ArrayList<RepairPreTimeResponse.PreBean.PreTime> preTimes) {
        Bundle args = new Bundle();
        args.putSerializable("pretimes", preTimes);
        SelectPreTimeDialog fragment = new SelectPreTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: it sizes the window to the full device width and a height of
        // 320dp.
        getDialog().getWindow().setLayout(
                DeviceUtil.deviceWidth(getContext()),
                PxUtils.dp2px(320.0F));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog. It closes through a time pick,
        // the cancel button or an outside call to dismiss.
        setCancelable(false);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.layout_pop_pretime, null);
        // Binding has to happen before initView, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, view);

        // The dialog must be created through newInstance. Otherwise getArguments() returns null
        // and this line throws.
        preTimes = (ArrayList<RepairPreTimeResponse.PreBean.PreTime>) getArguments().getSerializable("pretimes");
        dateAdapter = new PretimeDateAdapter(preTimes);
        timeAdapter = new PretimeTimeAdapter(new ArrayList<>());

        initView();
        return view;
    }

    private void initView() {
        rcvSelectDate.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSelectDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvSelectPretime.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        rcvSelectDate.addItemDecoration(new AdvanceDecoration(getContext(), 1));
        rcvSelectPretime.addItemDecoration(new AdvanceDecoration(getContext(), 1));

        rcvSelectDate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position reported by the touch listener maps straight into preTimes, the
                // same list the date adapter was built with.
                RepairPreTimeResponse.PreBean.PreTime preTime = preTimes.get(position);
                date = preTime.getDate();
                dateAdapter.setCheckedDatePosition(position);
                //装载该日期的时间段
                timeAdapter.setNewData(preTime.getList());
            }
        });
        rcvSelectPretime.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With a date value d and a time entry "09:00-10:00", the listener receives "d
                // 09:00-10:00". The type argument from this dialog is always 0.
                String time = timeAdapter.getData().get(position);
                if (timeClickListener != null) {
                    timeClickListener.OnPickTime(MessageFormat.format("{0} {1}", date, time), 0);
                }
                // dismiss leads to onDismiss, which clears the time list.
                dismiss();
            }
        });

        rcvSelectDate.setAdapter(dateAdapter);
        rcvSelectPretime.setAdapter(timeAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the time list is reset. The checked date position and the date field keep their
        // values for the next showing.
        refresh();
        super.onDismiss(dialog);
    }

    /**
     * Redraws the date list from the adapter's current data and leaves the time list as it is.
     */
    public void onRefreshDataset() {
        dateAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        // Swaps in a fresh empty list, so the time list shows no rows until a date is clicked
        // again.
        timeAdapter.setNewData(new ArrayList<>());
    }


    /**
     * Reached through the binding's debounced click listener on the cancel button.
     */
    @OnClick({R.id.btn_cancel})
    public void OnClick(View view) {
        if (timeClickListener != null) {
            timeClickListener.OnCancel();
        }
        dismiss();
    }


    /**
     * Optional: both click paths check it for null, so the dialog still closes when no listener is
     * set.
     */
    private OnPreTimeClickListener timeClickListener;

    public void setTimeClickListener(OnPreTimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    /**
     * 选择日期的接口
     */
    public interface OnPreTimeClickListener {
        /**
         * time is the "date time" text built in the time click handler, and type is 0 when this
         * dialog sends it.
         */
        void OnPickTime(String time, int type);

        void OnCancel();
    }

}
