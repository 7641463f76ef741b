/*
 * Handles a pick in the maintenance-category list dialog of EquipmentErrorDealActivity, storing
 * the chosen category id and showing its name.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.RMaintainCate;

import java.util.List;

class MaintainCateClickListener implements DialogInterface.OnClickListener{
	
	final EquipmentErrorDealActivity activity;
	final List categories;
	final String[] categoryNames;
	
	MaintainCateClickListener(EquipmentErrorDealActivity activity,
			List categories, String[] categoryNames) {
		this.activity = activity;
		this.categories = categories;
		this.categoryNames = categoryNames;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// which indexes both categories and categoryNames, so the two must keep the same order and
		// length; selectedCategory is what EquipmentSaveTask later stores.
		RMaintainCate cate = (RMaintainCate) categories.get(which);
		activity.selectedCategory = cate.getMcAutoId();
		activity.caseTypeTv.setText(categoryNames[which]);
	}

}
