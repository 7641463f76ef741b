/*
 * Measures a vertical list as the sum of all its rows' heights. Auto-measure is turned off so that
 * RecyclerView calls this onMeasure. onMeasure binds every item through the recycler, measures it
 * and recycles it again.
 */
package com.evnerel.filepackage.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical list that measures all its items, so a list inside a scroll view is as tall as its
 * rows and shows every one of them.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), params.width),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            recycler.recycleView(child);
        }
        // With top and bottom padding of 8 and three 40 px rows the height is 136; with no items
        // it is just the padding.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }
}
