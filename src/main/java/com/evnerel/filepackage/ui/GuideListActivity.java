/*
 * Menu of two guides. Tapping either entry builds a fixed list of image URLs and opens
 * GuideActivity with that list, so both screens share one viewer. The list is passed under the
 * "splash_ad" key that GuideActivity reads, together with a "title" extra taken from a string
 * resource. onCreate registers this activity as the click listener for both entries.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideListActivity extends BaseActivity implements View.OnClickListener{

    //控件
    private TextView cruiseChooseView;//巡航选择
    /**
     * Opens the guide with 18 pages.
     */
    private TextView repairChooseView;//维修选择

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_list;
    }

    @Override
    protected String getTitleText() {
        // Unlike the other screens, this title is a literal string and not a string resource.
        return "操作指引";
    }

    @Override
    public void onClick(View v) {
        // A new list is built on every click, so pages never pile up across repeated taps. For an
        // id that no case handles, the list is thrown away unused.
        List<String> urls = new ArrayList<>();
        switch (v.getId()){
            case R.id.tv_cruise_choose:

                // Cruise images are numbered 01 to 28 with two-digit zero padding. Adding a page
                // means adding the next padded number, for example "_29".
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_01.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_02.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_03.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_04.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_05.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_06.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_07.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_08.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_09.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_10.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_11.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_12.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_13.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_14.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_15.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_16.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_17.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_18.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_19.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_20.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_21.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_22.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_23.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_24.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_25.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_26.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_27.jpg");
                urls.add("http://203.0.113.10:7999/tyInf/img/xhgj_28.jpg");


                // The cast to Serializable holds because ArrayList implements it. The key must
                // stay "splash_ad" to match what GuideActivity reads.
                Intent intent = new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("splash_ad", (Serializable) urls);
                // GuideActivity's own methods read only "splash_ad". The title extra is consumed,
                // if at all, by its base class.
                intent.putExtra("title",getString(R.string.cruise_guide));
                startActivity(intent);
                break;
            case R.id.tv_repair_choose:

                // Repair images run r22 to r38 (17 files), then jump to r47, for 18 in total. The
                // upper-case ".PNG" extension is kept exactly as written.
                urls.add("http://203.0.113.10:7999/tyInf/img/r22.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r23.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r24.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r25.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r26.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r27.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r28.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r29.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r30.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r31.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r32.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r33.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r34.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r35.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r36.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r37.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r38.PNG");
                urls.add("http://203.0.113.10:7999/tyInf/img/r47.PNG");
                
                // A separate variable name is needed because "intent" is already declared in the
                // first case, and both cases share the switch's scope.
                Intent intent1 = new Intent(GuideListActivity.this,GuideActivity.class);
                intent1.putExtra("splash_ad", (Serializable) urls);
                intent1.putExtra("title",getString(R.string.repair_guide));
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //控件
        cruiseChooseView = (TextView)findViewById(R.id.tv_cruise_choose);
        repairChooseView = (TextView)findViewById(R.id.tv_repair_choose);

        //设置点击事件
        repairChooseView.setOnClickListener(this);
        cruiseChooseView.setOnClickListener(this);
    }
}
