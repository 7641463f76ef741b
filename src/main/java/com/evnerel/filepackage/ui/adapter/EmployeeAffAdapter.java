/*
 * Adapter for a list of TlEmployeeAff records; each row gets an EmployeeAffViewHolder, which keeps
 * a reference back to this adapter and shows a name and a project label.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.TlEmployeeAff;

public class EmployeeAffAdapter extends RecyclerArrayAdapter<TlEmployeeAff> {
    public EmployeeAffAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeAffViewHolder(this, parent);
    }
}
