/*
 * Binds one exam entry into a list row, showing its title, duration in minutes, question count,
 * pass score, per-question score, open status and remark. A new ExamTitleClickListener is attached
 * to the start button on every bind. Because of this, a reused row always reports the exam it
 * currently shows.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.ExamTitle;

public class ExamTitleHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ExamTitle> {
    final ExamTitleAdapter owner;

    private TextView titleView;
    private TextView timeView;
    private TextView descView;
    private TextView countView;
    private TextView passScoreView;
    private TextView topicScoreView;
    private TextView openStatusView;
    private ColorStateList defaultStatusColors;
    private Button startExamButton;

    public ExamTitleHolder(ExamTitleAdapter adapter,ViewGroup parent) {
        super(parent, R.layout.exam_list_item);
        owner = adapter;
        titleView = (TextView)$(R.id.tv_exam_title);
        timeView = (TextView)$(R.id.tv_exam_time);
        descView = (TextView)$(R.id.tv_desc);
        countView = (TextView)$(R.id.tv_exam_count);
        passScoreView = (TextView)$(R.id.tv_pass_score);
        topicScoreView = (TextView)$(R.id.tv_topic_score);
        openStatusView = (TextView)$(R.id.tv_is_open);
        // The layout's own text colours are captured once here so the status can be restored after
        // a recycled row was tinted blue.
        defaultStatusColors = openStatusView.getTextColors();
        startExamButton = (Button)$(R.id.start_exam_btn);
    }

    @Override
    public void setData(final ExamTitle data) {
        titleView.setText(data.getEtTitle());
        timeView.setText(data.getEtExamTime()+"分钟");
        // A null number shows as empty text instead of the word null; the pass and per-question
        // scores below follow the same rule.
        String examCount = data.getEtExamCount() == null?"":data.getEtExamCount().toString();
        countView.setText(""+examCount);
        String etPassScore = data.getEtPassScore() == null? "": data.getEtPassScore().toString();
        passScoreView.setText(""+etPassScore);
        String etTopicScore = data.getEtTopicScore() == null? "": data.getEtTopicScore().toString();
        topicScoreView.setText(""+etTopicScore);
        String isOpen = "未开考";
        // Only the value 1 counts as open. Any other value shows the not-open text and resets the
        // colours, which a reused row needs if it was open before.
        if(data.getEtIsOpen() == 1) {
            isOpen = "开考中";
            openStatusView.setTextColor(getContext().getResources().getColor(R.color.blue));
        } else {
            openStatusView.setTextColor(defaultStatusColors);
        }
        openStatusView.setText(isOpen);
        descView.setText(data.getEtRemark());

        startExamButton.setOnClickListener(new ExamTitleClickListener(this,data));
    }

}
