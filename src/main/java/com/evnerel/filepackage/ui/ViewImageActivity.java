/*
 * Full-screen pager over the QTaskFile list from the intent. It opens at the "position" extra and
 * shows a 1-based page counter. When the "canEdit" extra is true, a delete button appears; a
 * confirmed delete is handled by ViewImageDeleteListener, which is given this activity. On Back,
 * deleteList is returned as the result only in edit mode.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.ui.adapter.TaskFilePagerAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;

public class ViewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

	private ViewPager viewPager;
	TextView pageNumberView;
	private ImageButton deleteButton;
	TaskFilePagerAdapter adapter;
	ArrayList<QTaskFile> imgPaths;
	/**
	 * Current page index. It starts from the intent extra, defaulting to 0, and is updated on
	 * every page change.
	 */
	int position;

	private boolean canEdit;

	/**
	 * Returned under "deleteList"; it starts empty each time the screen is created.
	 */
	ArrayList<Integer> deleteList = new ArrayList<>();
	@Override
	protected int getLayoutId() {
		return R.layout.activity_view_image;
	}

	@Override protected String getTitleText() {
		return "";
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pageNumberView =  (TextView) findViewById(R.id.page_size);
		deleteButton = (ImageButton) findViewById(R.id.delete_btn);
		deleteButton.setOnClickListener(this);

		position = getIntent().getIntExtra("position", 0);

		// The list must be present, because its size is read for the counter below.
		imgPaths = (ArrayList<QTaskFile>) getIntent().getSerializableExtra("imgPaths");

		canEdit = getIntent().getBooleanExtra("canEdit",false);
		if (canEdit){
			deleteButton.setVisibility(View.VISIBLE);
		}else {
			deleteButton.setVisibility(View.GONE);
		}

		adapter = new TaskFilePagerAdapter(imgPaths,viewPager);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		viewPager.addOnPageChangeListener(this);
		// The counter is 1-based: position 0 of 5 images shows "1/5".
		pageNumberView.setText((position + 1) +"/" + imgPaths.size());
	}

	private void showDeleteDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.delete_image));
		builder.setPositiveButton(getString(R.string.delete),new ViewImageDeleteListener(this));
		// Cancel has no listener, so it only closes the dialog.
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		// Without edit rights no result is set, so the caller receives the default canceled
		// result.
		if (canEdit) {
			Intent intent = new Intent();
			intent.putIntegerArrayListExtra("deleteList", deleteList);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		// The total is read from the pager's adapter at each change rather than from imgPaths, so
		// it follows whatever count the adapter reports now.
		String number = (position + 1) + "/" + viewPager.getAdapter().getCount();
		pageNumberView.setText(number);

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delete_btn:
				showDeleteDialog();
				break;
		}
	}
}
