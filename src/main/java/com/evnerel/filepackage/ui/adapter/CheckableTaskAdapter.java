/*
 * List adapter for STask rows; each row is built by UploadTaskViewHolder, which is handed this
 * adapter.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

public class CheckableTaskAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<com.evnerel.filepackage.data.STask> {
	/**
	 * Selection map owned by the caller and stored by reference, so the caller and this adapter
	 * see the same entries.
	 */
	SparseBooleanArray checkedItems;
	public CheckableTaskAdapter(Context context, SparseBooleanArray checkedItems) {
		super(context);
		this.checkedItems = checkedItems;
	}

	@Override
	public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new UploadTaskViewHolder(this, parent);
	}
}
