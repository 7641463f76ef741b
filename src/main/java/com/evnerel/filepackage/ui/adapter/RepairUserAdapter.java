/*
 * Lists RepairUserBean entries through RepairUserViewHolder rows and keeps an optional delete
 * listener that each row's delete label calls with that row's position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.bean.RepairUserBean;

public class RepairUserAdapter extends RecyclerArrayAdapter<RepairUserBean> {
    /**
     * May stay null; the click handler checks for null and then does nothing.
     */
    RepairUserDeleteListener deleteListener;

    public RepairUserAdapter(Context context) {
        super(context);
    }

    public void setDeleteListener(RepairUserDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairUserViewHolder(this, parent);
    }
}
