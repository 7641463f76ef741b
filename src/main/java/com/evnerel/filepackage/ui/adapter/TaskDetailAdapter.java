/*
 * Plain RecyclerView adapter over a list of QTaskDetailRelation entries, each giving an employee,
 * a task detail and its files. Each new holder reads this adapter's context for its image grid;
 * each bind fills the employee name, the formatted completion time, the state with a handled flag,
 * the remark, and a read-only image grid when files exist.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.data.LoginData;
import com.evnerel.filepackage.data.QTaskDetailRelation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter {
    Context context;
    private List<QTaskDetailRelation> relations;

    public TaskDetailAdapter(Context context, List<QTaskDetailRelation> relations) {
        this.context = context;
        this.relations = relations;
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskDetailViewHolder viewHolder = (TaskDetailViewHolder) holder;
        QTaskDetailRelation relation = relations.get(position);
        List<QTaskFile> files = relation.getFiles();
        LoginData employee = relation.getEmployee();
        QTaskDetail taskDetail = relation.getTaskDetail();

        String empName = "";
        // A missing employee leaves the name empty instead of keeping stale text from a recycled
        // row.
        if(employee != null) {
            empName = employee.getEmpCnName();
        }
        viewHolder.empNameView.setText(empName);

        // The completion time string is parsed with the Date(String) constructor and reformatted
        // as yyyy-MM-dd HH:mm:ss; a null or empty string clears the view.
        if(!TextUtils.isEmpty(taskDetail.getTskdCompleteTime())) {
            Date date = new Date(taskDetail.getTskdCompleteTime());
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            viewHolder.dateView.setText(simpleDateFormat.format(date));
        } else {
            viewHolder.dateView.setText("");
        }
        // Shows the state followed by a handled flag: with state S and a complete value of 1 the
        // text is "S(已处理)", and any other value gives "S(待处理)".
        viewHolder.stateView.setText(taskDetail.getTskdState() + "(" + (taskDetail.getTskdComplete().intValue() == 1 ? "已处理" : "待处理") + ")");
        if(taskDetail.getTskdRemark() != null)
            viewHolder.remarkView.setText(taskDetail.getTskdRemark());
        else
            viewHolder.remarkView.setText("");

        // Each bind that has files gets a new ImageGridAdapter with its add button hidden; with no
        // files the whole image section is hidden.
        if(files != null && files.size() > 0) {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            ImageGridAdapter adapter = new ImageGridAdapter(context, files);
            adapter.setShowAddButton(false);
            viewHolder.imageList.setAdapter(adapter);
        } else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_detail_tiem, parent, false);

        return new TaskDetailViewHolder(this, itemView);
    }
}
