/*
 * Lists the questions of one group in layout_item_question_item rows, showing each question's
 * qmdName as its title.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.question.QuestionResponse;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionResponse.QuestionBean,BaseViewHolder> {

    public QuestionAdapter(Context context, List<QuestionResponse.QuestionBean> datas) {
        super(R.layout.layout_item_question_item,datas) ;
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionResponse.QuestionBean item) {

        helper.setText(R.id.tv_question_title,item.getQmdName());
        // Registers the title as a clickable child, so a tap on it reaches item-child click
        // listeners such as the one QuestionGroupAdapter attaches to the nested list.
        helper.addOnClickListener(R.id.tv_question_title) ;

    }
}
