/*
 * Shows a swipeable series of images whose URLs arrive in the "splash_ad" intent extra, with a
 * circle page indicator under the pager.
 */
package com.evnerel.filepackage.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.adapter.ImagePagerAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.widget.CirclePageIndicator;

import java.util.List;

public class GuideActivity extends BaseActivity{

    //控件
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected String getTitleText() {
        return super.getTitleText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // This is an unchecked cast of the serializable extra. GuideListActivity puts an
        // ArrayList<String> under this key. If the extra is missing, urls is null and goes to the
        // adapter as is.
        List<String> urls= (List<String>) getIntent().getSerializableExtra("splash_ad");
        //初始化控件
        viewPager=(ViewPager)findViewById(R.id.guide_view_pager);
        pageIndicator=(CirclePageIndicator)findViewById(R.id.viewflowindic);

        //设置adapter
        ImagePagerAdapter adapter =new ImagePagerAdapter(urls,viewPager);
        viewPager.setAdapter(adapter);
        // The page-change listener is registered on the indicator instead of the pager. The
        // adapter is set before the indicator is bound, so the pager already has pages at that
        // point.
        pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
        pageIndicator.setViewPager(viewPager);
    }
}
