package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.e;

public class EquipmentTaskAdapter extends e {
    public EquipmentTaskAdapter(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, button clicks are ignored.
     */
    EquipmentTaskListener listener;
    /**
     * Read at every bind, so a change only affects rows bound after it. Rows already on screen
     * keep their button bar until rebound.
     */
    boolean showButtons = true;

    public void setListener(EquipmentTaskListener listener) {
        this.listener = listener;
    }

    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    @Override
    public a b(ViewGroup parent, int viewType) {
        return new EquipmentTaskHolder(this, parent);
    }
}
