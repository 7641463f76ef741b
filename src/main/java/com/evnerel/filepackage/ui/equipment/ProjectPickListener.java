/*
 * Dialog item handler that picks an area. It shows the chosen property's name and keeps its GUID
 * in parentDepGuid. It then clears the project GUID and text and restores the project hint, so a
 * project picked under the previous area cannot stay selected. Each item in properties must be a
 * TlProperty.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class ProjectPickListener implements DialogInterface.OnClickListener {
	final EquipmentQueryActivity activity;
	final List properties;

	ProjectPickListener(EquipmentQueryActivity equipmentQueryActivity, List list) {
		this.activity = equipmentQueryActivity;
		this.properties = list;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		activity.parentDepGuid = "";
		TlProperty prop = (TlProperty) this.properties.get(pos);
		activity.areaText.setText(prop.getPtyName());
		activity.parentDepGuid = prop.getPtyGuid();
		activity.projectGuid = "";
		activity.projectText.setText("");
		activity.projectText.setHint(activity.getResources().getString(R.string.hint_verfi_project));
	}
}
