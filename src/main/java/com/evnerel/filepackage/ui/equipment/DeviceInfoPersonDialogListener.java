/*
 * Dialog choice listener that takes the picked TlProperty, stores its guid as the activity's
 * projectGuid and shows its name in projectTv.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class DeviceInfoPersonDialogListener implements DialogInterface.OnClickListener {
	final List persons;
	final DeviceInfoQueryActivity activity;

	DeviceInfoPersonDialogListener(DeviceInfoQueryActivity activity,
			List persons) {
		this.activity = activity;
		this.persons = persons;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list is raw, so every element must be a TlProperty or this cast throws.
		TlProperty person = (TlProperty) persons.get(which);
		activity.projectGuid = person.getPtyGuid();
		activity.projectTv.setText(person.getPtyName());
	}

}
