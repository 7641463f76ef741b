/*
 * Click handler that copies the value and ssiGuid given at construction into one STaskResult; the
 * object changes in place and nothing is stored here.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

import com.evnerel.filepackage.data.STaskResult;

class ResultClickListener implements View.OnClickListener {
	
	final EquipmentFinishActivity activity;
	final STaskResult result;
	final String value, ssiGuid;
	
	ResultClickListener(EquipmentFinishActivity activity,
			STaskResult result, String value, String ssiGuid) {
		this.activity = activity;
		this.result = result;
		this.value = value;
		this.ssiGuid = ssiGuid;
	}

	@Override
	public void onClick(View v) {

		result.setTrValue(value);
		result.setTrSsiGuid(ssiGuid);
	}

}
