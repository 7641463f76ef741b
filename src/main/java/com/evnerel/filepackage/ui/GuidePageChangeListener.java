/*
 * Page listener that reacts only to page selection, setting the activity title to the page number
 * over the page count.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.view.ViewPager;

import com.experience.filepackage.R;

/**
 * 指引翻页: shows the page number of the guide in the title.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_view_pager);
        // Positions start at 0, so selecting position 2 of 5 pages shows "3/5"; the pager must
        // already have an adapter.
        activity.setTitle((position + 1) + "/" + pager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
