/*
 * Shows a list of MaintenanceTask items in which the row at position zero uses a header layout and
 * every other row uses a compact detail layout. Both holders bind the same item type.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.MaintenanceTask;

import java.security.InvalidParameterException;

public class MaintenanceDetailAdapter2 extends RecyclerArrayAdapter {
    /**
     * These two values are the only view types getViewType returns. They are compile-time
     * constants, so they can serve as switch case labels.
     */
    private final int viewTypeHeader = 1;
    private final int viewTypeDetail = 2;

    public MaintenanceDetailAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<MaintenanceTask> holder;
        switch (viewType) {
            case viewTypeHeader:
                holder = new MaintenanceDetailHeaderHolder(this, parent);
                break;
            case viewTypeDetail:
                holder = new MaintenanceDetailItemHolder(this, parent);
                break;
            default:
                // Only the two values returned by getViewType can reach here; any other value fails at once.
                throw new InvalidParameterException();
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // Only position 0 becomes the header, so an empty list shows no header and a one-item list
        // shows only the header.
        if (position == 0) return viewTypeHeader;
        else return viewTypeDetail;
    }
}
