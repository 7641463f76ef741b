/*
 * Shows a maintenance task as one list: a header row, then its task items and task details, each
 * row type with its own holder. getViewType picks the type from the row position and the item's
 * class, and OnCreateViewHolder turns that type into a holder.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evnerel.filepackage.data.MaintenanceTaskDetail;
import com.evnerel.filepackage.data.MaintenanceTaskItem;

import java.security.InvalidParameterException;

public class MaintenanceDetailAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {

    /**
     * These values are the view types returned by getViewType; only 1 to 3 have holders.
     */
    private final int typeOther = 0;//其他(错误类型)
    private final int typeTask = 1;
    private final int typeItem = 2;
    private final int typeDetail = 3;

    public MaintenanceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        com.jude.easyrecyclerview.adapter.BaseViewHolder holder = null;
        // Example: the items [task, item, item, detail] give the types 1, 2, 2, 3 and the holders
        // header, item, item, detail.
        switch (viewType) {
            case typeTask:
                holder = new MaintenanceTaskHeaderHolder(this, parent);
                break;
            case typeItem:
                holder = new MaintenanceItemHolder(this, parent);
                break;
            case typeDetail:
                holder = new MaintenanceDetailHolder(this, parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // Position 0 is always the header, whatever object sits there. Other rows are typed by
        // class. An unknown class gives typeOther, which OnCreateViewHolder rejects with InvalidParameterException.
        return position == 0 ? typeTask
                : getItem(position) instanceof MaintenanceTaskItem ? typeItem
                : getItem(position) instanceof MaintenanceTaskDetail ? typeDetail
                : typeOther;
    }
}
