/*
 * Binds one exam result into a list row, showing the numbered question, the chosen answer and the
 * correct answer, and colouring the chosen answer by whether it matches.
 */
package com.evnerel.filepackage.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.ExamResultData;

public class ExamResultHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ExamResultData>{
    final ExamResultAdapter owner;
    private TextView titleView;
    private TextView answerView;
    private TextView rightAnswerView;

    public ExamResultHolder(ExamResultAdapter adapter,ViewGroup parent) {
        super(parent, R.layout.exam_result_list_item);
        owner = adapter;
        titleView = (TextView)$(R.id.exam_title_tv);
        answerView = (TextView)$(R.id.my_answer_tv);
        rightAnswerView = (TextView)$(R.id.right_answer_tv);
    }

    @Override
    public void setData(ExamResultData data) {
        // Numbering is one-based from the adapter position, so position 0 shows as 1 followed by
        // the title.
        titleView.setText((getAdapterPosition()+1)+"、"+data.getExamTitle());
        // The item-form answer is preferred, and the plain answer is used only when it is null or
        // empty; the correct answer below follows the same rule.
        String myAnswer = data.getMyAnwserItem();
        if(TextUtils.isEmpty(myAnswer))
            myAnswer = data.getMyAnwser();
        String rightAnswer = data.getRightAnwserItem();
        if(TextUtils.isEmpty(rightAnswer))
            rightAnswer = data.getRightAnwser();
        answerView.setText("选择的答案："+myAnswer);
        rightAnswerView.setText("正确的答案："+rightAnswer);
        // Colour compares the plain answers, not the texts shown above, so two null answers also
        // count as a match.
        if(TextUtils.equals(data.getRightAnwser(),data.getMyAnwser()))
            answerView.setTextColor(getContext().getResources().getColor(R.color.blue));
        else
            answerView.setTextColor(getContext().getResources().getColor(R.color.red));
    }

}
