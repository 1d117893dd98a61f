/*
 * Shows question groups as an accordion. Each row has a clickable title and a nested list of its
 * questions, and only the row whose adapter position equals mExpandPos shows that list. For that
 * row, convert builds a new QuestionAdapter and a touch listener that turns a tap on a question
 * title into an onQaClick call with that QuestionBean.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.widget.adapterview.FullyLinearLayoutManager;

import java.lang.reflect.Field;
import java.util.List;

public class QuestionGroupAdapter extends BaseQuickAdapter<QuestionGroupResponse.QuestionGroupBean, BaseViewHolder> {

    private Context context;


    public QuestionGroupAdapter(Context context, List<QuestionGroupResponse.QuestionGroupBean> datas) {
        super(R.layout.layout_item_group_question, datas);
        this.context = context;
        if (divider == null) {
            divider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) ;
        }


    }

    /**
     * Starts at 0, so the row at adapter position 0 is expanded at first.
     */
    private int mExpandPos ;


    /**
     * 获取当前展开项的position
     */
    public int getmExpandPos() {
        return mExpandPos;
    }

    /**
     * 展开指定的item
     */
    public void expandGroup(int expandPos) {
        mExpandPos = expandPos;

        KLog.d("mExpandPos >>"+mExpandPos);

        // Every row is redrawn because the row expanded before must collapse as well. After
        // expandGroup(2), only row 2 shows its list.
        notifyDataSetChanged();
    }



    public interface OnQuestionClickListener {

        void onQaClick(QuestionResponse.QuestionBean bean);

    }

    private OnQuestionClickListener groupClickListener;

    public OnQuestionClickListener getGroupClickListener() {
        return groupClickListener;
    }

    public void setGroupClickListener(OnQuestionClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }


    DividerItemDecoration divider ;
    @Override
    protected void convert(BaseViewHolder helper, QuestionGroupResponse.QuestionGroupBean item) {

        String title = item.getQmName();
        helper.addOnClickListener(R.id.tv_group_question_title) ;
        helper.setText(R.id.tv_group_question_title,title);

        RecyclerView rcv_group_questions = helper. getView(R.id.rcv_group_question) ;
        final List<QuestionResponse.QuestionBean> questionBeans = item.getQuestionBeans();

        // A group with no questions stays collapsed even at mExpandPos. Returning early skips all
        // nested setup for collapsed rows.
        if (questionBeans==null || questionBeans.size()==0 || (helper.getAdapterPosition()!=mExpandPos) ) {
            rcv_group_questions.setVisibility(View.GONE);
            return ;
        }
        rcv_group_questions.setVisibility(View.VISIBLE);

        if (rcv_group_questions.getLayoutManager()==null){
            rcv_group_questions.setLayoutManager(new FullyLinearLayoutManager(context));
        }
        // A nested view with no adapter yet has never been set up, so this adds the one shared
        // divider exactly once per view instead of again on each rebind.
        if (rcv_group_questions.getAdapter()==null){
            rcv_group_questions.addItemDecoration(divider);//添加分割线
        }
        // Removes every item touch listener on the nested view, including the one from an earlier
        // bind, so one tap fires onQaClick once rather than once for each past bind.
        clearSwipe(rcv_group_questions);//解决多个RecycleView重复触发OnItemChildClickListener()
        rcv_group_questions.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast holds because the adapter set just below is a QuestionAdapter, and
                // position indexes its data.
                QuestionAdapter mAdapter = (QuestionAdapter) adapter ;
                List<QuestionResponse.QuestionBean> data = mAdapter.getData() ;
                QuestionResponse.QuestionBean bean = data.get(position) ;
                if (groupClickListener != null) {

                    groupClickListener.onQaClick(bean);
                }



            }


        }) ;
        rcv_group_questions.setAdapter(new QuestionAdapter(context, questionBeans));



    }




    /**
     * Clears RecyclerView's private mOnItemTouchListeners list by reflection. If the
     * support-library class or field cannot be found or read, the exception is printed and the
     * listeners stay in place.
     */
    public void clearSwipe(Object recycleView) {
        try {
            Field mOnItemTouchListeners = Class.forName("android.support.v7.widget.RecyclerView").getDeclaredField("mOnItemTouchListeners");
            mOnItemTouchListeners.setAccessible(true);

            List listeners = (List) mOnItemTouchListeners.get(recycleView);

            listeners.clear();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

}
