/*
 * Dialog button handler that starts a new EquipmentSubmitTask, passing the finish activity both as
 * owner and as progress host.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class SaveDialogListener implements DialogInterface.OnClickListener{
	
	final EquipmentFinishActivity activity;
	
	SaveDialogListener(EquipmentFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new EquipmentSubmitTask(activity, activity, "存存中...").execute();
	}

}
