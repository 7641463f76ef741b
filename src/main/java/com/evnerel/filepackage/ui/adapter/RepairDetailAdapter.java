/*
 * Lists the processing steps of one repair task, where each RTaskDetailRelation pairs a step's
 * detail with its attached files. Binding fills a RepairViewHolder with the step's fields and
 * shows an assistant row only when a name exists. It also converts the files into QTaskFile items
 * for a nested ImageGridAdapter that has no add button.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.data.RTaskDetailRelation;
import com.evnerel.filepackage.data.RTaskFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepairDetailAdapter extends RecyclerView.Adapter {
    /**
     * Caller's list, held by reference; both the item count and binding read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<RTaskDetailRelation> relations;
    Context context;

    public RepairDetailAdapter(Context context, List<RTaskDetailRelation> relations) {
        this.context = context;
        this.relations = relations;
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RepairViewHolder repairViewHolder = (RepairViewHolder) holder;
        RTaskDetail detail = relations.get(position).getTaskDetail();
        List<RTaskFile> files = relations.get(position).getFiles();

        repairViewHolder.repairOperation.setText(detail.getTskdState());
        Date date = new Date(detail.getTskdCompleteTime());
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        repairViewHolder.repairAddDate.setText(dateFormat.format(date));
        repairViewHolder.repairFromName.setText(detail.getTskdFromEmpCnName());
        repairViewHolder.repairName.setText(detail.getTskdEmpCnName());
        repairViewHolder.remark.setText(detail.getTskdDesc());
        // A tskdComplete of 1 shows 已处理; 0 or any other value shows 待处理.
        repairViewHolder.state.setText(detail.getTskdComplete() == 1?"已处理" : "待处理");

        // The else branch matters because a recycled row keeps the previous step's visibility;
        // GONE lets steps without an assistant take no space.
        if(!TextUtils.isEmpty(detail.getTskdEmpCnName1())) {
            repairViewHolder.assistLayout.setVisibility(View.VISIBLE);
            repairViewHolder.assistName.setText(detail.getTskdEmpCnName1());
        } else {
            repairViewHolder.assistLayout.setVisibility(View.GONE);
        }

        // Built fresh on each bind so files from a previously bound step never carry over.
        List<QTaskFile> mediaBeanList = new ArrayList<>();

        // A null or empty file list hides the whole image area instead of showing an empty grid.
        if(files != null && files.size()>0) {
            repairViewHolder.imageLayout.setVisibility(View.VISIBLE);
            for (int i=0; i<files.size(); i++) {
                RTaskFile taskFile = files.get(i);
                // Copies each RTaskFile field by field into the QTaskFile type that the grid
                // adapter takes.
                QTaskFile qTaskFile = new QTaskFile();
                qTaskFile.setTfAddTime(taskFile.getTfAddTime());
                qTaskFile.setTfAutoId(taskFile.getTfAutoId());
                qTaskFile.setTfFileName(taskFile.getTfFileName());
                qTaskFile.setTfFrom(taskFile.getTfFrom());
                qTaskFile.setTfGroupGuid(taskFile.getTfGroupGuid());
                qTaskFile.setTfPath(taskFile.getTfPath());
                // The type is held as text and parsed here; a null or non-numeric value throws
                // NumberFormatException and the bind fails.
                qTaskFile.setTfType(Integer.parseInt(taskFile.getTfType()));
                qTaskFile.setUrl(taskFile.getTfUrl());
                mediaBeanList.add(qTaskFile);
            }

            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, mediaBeanList);
            imageGridAdapter.setShowAddButton(false);
            repairViewHolder.imageList.setAdapter(imageGridAdapter);
        } else {
            repairViewHolder.imageLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_task_detail_item, parent, false);

        return new RepairViewHolder(this, inflaterView);
    }
}
