/*
 * Dialog choice listener that stores the picked person's name, not its guid, as the activity's
 * projectName and shows it in projectView.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class OnDutyPersonDialogListener implements DialogInterface.OnClickListener {
	final List persons;
	final OnDutyQueryActivity activity;

	OnDutyPersonDialogListener(OnDutyQueryActivity activity, List persons) {
		this.activity = activity;
		this.persons = persons;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The raw list must hold TlProperty items for this cast.
		TlProperty person = (TlProperty) persons.get(which);
		activity.projectName = person.getPtyName();
		activity.projectView.setText(person.getPtyName());
	}

}
