/*
 * Dialog choice listener for the area picker: it shows and stores the picked TlProperty as the
 * activity's area, then resets the project choice.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class DeviceInfoProjectDialogListener implements DialogInterface.OnClickListener {
	final List projects;
	final DeviceInfoQueryActivity activity;

	DeviceInfoProjectDialogListener(DeviceInfoQueryActivity activity,
			List projects) {
		this.activity = activity;
		this.projects = projects;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaGuid = "";
		TlProperty proj = (TlProperty) projects.get(which);
		activity.areaTv.setText(proj.getPtyName());
		activity.areaGuid = proj.getPtyGuid();
		// Clearing projectTv, nulling projectGuid and restoring the hint keeps a project chosen
		// under the previous area from staying selected.
		activity.projectTv.setText("");
		activity.projectGuid = null;
		activity.projectTv.setHint(activity.getResources().getString(
				R.string.hint_verfi_project));
	}

}
