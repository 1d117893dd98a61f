/*
 * Bottom dialog in which the user picks one service spec from a list passed in the fragment
 * arguments. onCreate reads the list, and createView binds the views and builds one tag per spec.
 * Selecting a tag stores that spec and shows its price type, its price in yuan and its memo. The
 * confirm button passes the stored spec to the listener and closes the dialog. The tag group
 * allows only one selection, so the dialog's state is a single chosen spec.
 */
package com.melreza.xch.view.homepage.hs2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.SimpleTagListener;
import com.jacksen.taggroup.SuperTagGroup;
import com.jacksen.taggroup.SuperTagView;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceDetail2Response;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;

public class SelectServiceSpecs2Dialog extends BottomDialog {

    private Unbinder unbinder;

    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Read from the arguments in onCreate; initView walks it, so it must be set before the view is
     * created.
     */
    ArrayList<HouseServiceDetail2Response.ServiceSpecs> specses;
    private boolean isInited;

    private OnSpecsClickListener specsClickListener;


    /**
     * Position of the previously chosen spec among the tags, or -1 when none matched.
     */
    private int choosedPosition = -1;
    private HouseServiceDetail2Response.ServiceSpecs mChoosenSpec;//选择的规格
    /**
     * Tag view for mChoosenSpec, used with choosedPosition to replay the selection after the tags
     * are rebuilt.
     */
    private SuperTagView choosenView;


    public static SelectServiceSpecs2Dialog newInstance(ArrayList<HouseServiceDetail2Response.ServiceSpecs> responses) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable argument so the list is available again in onCreate when the
        // fragment is re-created.
        bundle.putSerializable("specses", responses);
        SelectServiceSpecs2Dialog fragment = new SelectServiceSpecs2Dialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is null when the dialog is built without newInstance, and this line then
        // throws.
        specses = (ArrayList<HouseServiceDetail2Response.ServiceSpecs>) arguments.getSerializable("specses");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_pop_service_specs_2, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        tvDesc.setText("说明：此价格仅为预付费，实际产生费用，以服务后的结果为准");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Cleared first so that building the tags again does not duplicate them.
        tagGroup.removeAllViews();
        //动态给  TagGroup 添加 tag 标签
        for(int i=0;i<specses.size();i++){
            HouseServiceDetail2Response.ServiceSpecs response = specses.get(i);
            SuperTagView appendTagView = (SuperTagView) inflater.inflate(R.layout.layout_module_tag, null, true);
            appendTagView.setText(response.getSpecsName());
            // Matched by id rather than by object, so a different spec object with the stored
            // choice's id is still found.
            if(this.mChoosenSpec != null && this.mChoosenSpec.getId().equals(response.getId())){
                this.choosedPosition = i;
                this.choosenView = appendTagView;
            }
            tagGroup.addView(appendTagView);
        }
        tagGroup.setOnTagClickListener(new SimpleTagListener() {
            @Override
            public void onAppendTagClick(int position, ITag tag) {
            }

            @Override
            public void onNormalTagClick(int position, ITag tag) {
            }

            @Override
            public void onSelected(SparseArray<View> selectedViews) {
                super.onSelected(selectedViews);
                int size = selectedViews.size();
                KLog.d("selectedViews size()>>" + size);
                //单选，只取第一个选中项
                if (size > 0){
                    // Keys are tag positions, and the tags were added in list order, so the key
                    // indexes specses directly; with one allowed selection only the first key
                    // matters.
                    int index = selectedViews.keyAt(0);
                    reSetChooseSpec(specses.get(index));
                }else {
                    mChoosenSpec = null;
                }
            }
        });
        tagGroup.setMaxSelectedNum(1);
        tagGroup.setCancelable(false);

        if(this.mChoosenSpec != null){
            // Replays a click on the stored choice so it shows as selected and the price text is
            // filled in through onSelected.
            tagGroup.performClick(this.choosenView,this.choosedPosition);
        }
    }

    private void reSetChooseSpec(HouseServiceDetail2Response.ServiceSpecs specs){
        this.mChoosenSpec = specs;
        // Price type 1 reads as prepaid; any other value reads as a fixed fee.
        String specsPriceTypeName = specs.getSpecsPriceType() == 1 ? "预付费" : "固定费用";
        // Example: 12550 fen becomes 125.5, shown as ¥125.5; MessageFormat uses the locale's
        // number format, so in an English locale 1234567 fen shows with grouping as ¥12,345.67.
        tvPriceDesc.setText(MessageFormat.format("{0}: ¥{1}"
                ,specsPriceTypeName
                //单位是 分 ,除以100 来算
                ,(specs.getSpecsPrice()/100.0)));
        tvDesc.setText(specs.getSpecsMemo());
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
        refresh();
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btn_confirm)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if(specsClickListener!=null){
                    // If no tag was chosen, the listener receives null.
                    specsClickListener.OnPickSpecs(mChoosenSpec);
                }
                // Closes the dialog whether or not a listener is set.
                this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 回调接口
     */
    public interface OnSpecsClickListener {
        void OnPickSpecs(HouseServiceDetail2Response.ServiceSpecs specs);
        void OnCancel();
    }


    public void setSpecsClickListener(OnSpecsClickListener specsClickListener) {
        this.specsClickListener = specsClickListener;
    }

    public void refresh() {
    }
}
