/*
 * Untyped adapter for duty schedule rows built by SchedulingViewHolder, which expects SScheduling
 * items.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class SchedulingAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {
	public SchedulingAdapter(Context context) {
		super(context);
	}

	@Override
	public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new SchedulingViewHolder(this, parent);
	}
}
