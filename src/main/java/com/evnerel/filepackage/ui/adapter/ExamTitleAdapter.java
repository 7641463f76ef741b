/*
 * Shows ExamTitle items through ExamTitleHolder rows and keeps an optional ExamTitleListener that
 * holders in this package can reach through the adapter.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.ExamTitle;

public class ExamTitleAdapter extends RecyclerArrayAdapter<ExamTitle> {
    /**
     * Package-visible so holders can read it; it stays null until setExamTitleListener is called.
     */
    ExamTitleListener examTitleListener;

    public ExamTitleAdapter(Context context) {
        super(context);
    }

    public void setExamTitleListener(ExamTitleListener examTitleListener) {
        this.examTitleListener = examTitleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamTitleHolder(this, parent);
    }
}
