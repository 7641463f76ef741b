/*
 * Dialog item handler that records the chosen project. The property at the picked position
 * supplies both the GUID stored in projectGuid and the name shown in the project field.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class ProjectSelectListener implements DialogInterface.OnClickListener {
	final EquipmentQueryActivity activity;
	final List properties;

	ProjectSelectListener(EquipmentQueryActivity equipmentQueryActivity, List list) {
		this.activity = equipmentQueryActivity;
		this.properties = list;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		TlProperty p = (TlProperty) this.properties.get(pos);
		activity.projectGuid = p.getPtyGuid();
		activity.projectText.setText(p.getPtyName());
	}
}
