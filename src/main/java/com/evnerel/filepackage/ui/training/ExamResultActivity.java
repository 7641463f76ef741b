/*
 * Displays a list of exam results that the launching Intent carries under the key "resultBeans".
 * Nothing is fetched from the network: initViews reads the serialized list, sets up the divider
 * and layout, and adds all items to the adapter at once.
 */
package com.evnerel.filepackage.ui.training;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.evnerel.filepackage.data.ExamResultData;
import com.evnerel.filepackage.ui.adapter.ExamResultAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试结果
 */
public class ExamResultActivity extends BaseActivity {

    private List<ExamResultData> resultBeans;

    private EasyRecyclerView recyclerView;
    private ExamResultAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "考试结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        // The extra is cast to ArrayList, so the sender must put an ArrayList of ExamResultData,
        // not some other List type.
        resultBeans = (ArrayList<ExamResultData>) getIntent().getExtras().getSerializable("resultBeans");

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        // The divider is half a dp thick, converted to pixels, and setDrawLastItem makes it appear
        // below the last row as well.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dp2px(this,0.5F));
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamResultAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(resultBeans);
    }
}
