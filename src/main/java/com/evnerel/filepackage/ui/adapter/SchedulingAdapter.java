package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Rows are SchedulingViewHolder. This adapter keeps no per-row state.
 */
public class SchedulingAdapter extends com.jude.easyrecyclerview.a.e {
	public SchedulingAdapter(Context context) {
		super(context);
	}

	@Override
	public com.jude.easyrecyclerview.a.a b(ViewGroup parent, int viewType) {
		return new SchedulingViewHolder(this, parent);
	}
}
