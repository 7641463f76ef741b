package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.RTaskDetailRelation;
import com.evnerel.filepackage.ui.adapter.RepairDetailAdapter;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.widget.FullyLinearLayoutManager;

import java.util.List;

/**
 * Shows a task's relation list. Each success builds a new adapter and layout manager instead of
 * updating the existing ones.
 */
class RelationListCallback extends ToastCallback<String> {

    final RepairTaskDetailActivity activity;
    RelationListCallback(RepairTaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String code, String result) {
        super.onSuccess(code, result);
        JsonMapper<RTaskDetailRelation> mapper = new JsonMapper<>(RTaskDetailRelation.class);
        // Relations are read from the "relations" array of the result.
        List<RTaskDetailRelation> list = mapper.listFromJson(result, "relations");
        RepairDetailAdapter relationAdapter = new RepairDetailAdapter(activity, list);
        activity.listView.setLayoutManager(new FullyLinearLayoutManager(activity));
        activity.listView.setAdapter(relationAdapter);
    }
}
