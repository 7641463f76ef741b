/*
 * Dialog choice listener for the area picker: it shows the picked TlProperty and stores its guid
 * as areaGuid, then resets the project choice.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class OnDutyProjectDialogListener implements DialogInterface.OnClickListener {
	final List projects;
	final OnDutyQueryActivity activity;

	OnDutyProjectDialogListener(OnDutyQueryActivity activity, List projects) {
		this.activity = activity;
		this.projects = projects;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaGuid = "";
		TlProperty proj = (TlProperty) projects.get(which);
		activity.areaView.setText(proj.getPtyName());
		activity.areaGuid = proj.getPtyGuid();
		// Clearing projectView, nulling projectName and restoring the hint keeps a project chosen
		// under the previous area from staying selected.
		activity.projectView.setText("");
		activity.projectName = null;
		activity.projectView.setHint(activity.getResources().getString(
				R.string.hint_verfi_project));
	}

}
