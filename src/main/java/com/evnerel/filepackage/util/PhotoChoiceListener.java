/*
 * Handles a tap in PhotoPicker's two-item dialog after dismissing it. Item 0 starts the camera
 * only when external storage reports "mounted" and shows a toast otherwise; item 1 opens the
 * gallery. Any other index does nothing.
 */
package com.evnerel.filepackage.util;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

class PhotoChoiceListener implements DialogInterface.OnClickListener {

	final PhotoPicker picker;

	PhotoChoiceListener(PhotoPicker picker) {
		super();
		this.picker = picker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
			case 0: {
				if (Environment.getExternalStorageState().equals("mounted")) {
					picker.takePhoto();
					return;
				}

				Toast.makeText(picker.activity, "sd卡不存在", Toast.LENGTH_SHORT).show();
				break;
			}
			case 1: {
				picker.openGallery();
				break;
			}
		}
	}
}
