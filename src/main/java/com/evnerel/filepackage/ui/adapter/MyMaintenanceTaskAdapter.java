package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.e;

public class MyMaintenanceTaskAdapter extends e {

    /**
     * Optional; while it is null, the row buttons do nothing. It receives positions, not items.
     */
    MyMaintenanceTaskListener listener;

    public MyMaintenanceTaskAdapter(Context context) {
        super(context);
    }

    public void setListener(MyMaintenanceTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public a b(ViewGroup parent, int viewType) {
        return new MyMaintenanceTaskHolder(this, parent);
    }
}
