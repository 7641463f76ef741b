/*
 * Draws grid lines for a RecyclerView with the theme's listDivider drawable. getItemOffsets
 * reserves the drawable's intrinsic height as space to the right of and below each item. onDraw
 * then paints bars into exactly that space around every child, margins included.
 */
package com.evnerel.filepackage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between cells, drawn with the theme's list divider under and right of every cell.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The intrinsic height also serves as the width of the vertical bar, so both lines are
        // equally thick.
        outRect.set(0, 0, divider.getIntrinsicHeight(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom bar runs to right + size so it also fills the corner below the right bar:
            // with right 100, bottom 50 and size 2 it reaches x 102 at y 50 to 52.
            divider.setBounds(left, bottom, right + size, bottom + size);
            divider.draw(c);
            // The right bar stops at bottom, leaving the corner to the bottom bar so it is not
            // painted twice.
            divider.setBounds(right, top, right + size, bottom);
            divider.draw(c);
        }
    }
}
