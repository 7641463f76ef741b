/*
 * Gets a picture for an activity from the camera or a gallery, and turns a chosen image path into
 * a resampled JPEG or a QTaskFile record. showPickDialog lists the two sources, and
 * PhotoChoiceListener then calls takePhoto or openGallery. The activity receives the results:
 * request code 10010 for the camera, whose image goes to photoFile, and 10020 for the system
 * picker. saveAvatar and buildTaskFile take the resulting path afterwards.
 */
package com.evnerel.filepackage.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 图片选择
 */
public class PhotoPicker {

	private boolean fromAlbum;
	/**
	 * Target file of the last takePhoto call; the camera writes the image there, so the activity
	 * reads it after result 10010.
	 */
	public File photoFile;
	/**
	 * 拍照照片的根目录
	 */
	public static final File CAMERA_DIR = new File(Environment
			.getExternalStorageDirectory()
			+ "/DCIM/Camera");
	Activity activity;

	public PhotoPicker(Activity activity) {
		this.activity = activity;
	}

	private Bitmap decodeSampledBitmap(String file, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		int sampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// The size doubles while both halves still exceed the request. For a 4000-wide,
			// 3000-high image against 1000×1000, 2000 and 1500 both exceed 1000, so it becomes 2;
			// then 750 does not, so it stops at 2.
			while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
				sampleSize *= 2;
			}
		}

		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		// These ceiling ratios replace that value whenever either exceeds 1, and the larger one
		// wins: the same image gives 3 and 4, so 4 is used.
		int heightRatio = ((int) Math.ceil(((float) options.outHeight) / (reqHeight)));
		int widthRatio = ((int) Math.ceil(((float) options.outWidth) / (reqWidth)));
		if (heightRatio > 1 || widthRatio > 1) {
			if (heightRatio > widthRatio) {
				options.inSampleSize = heightRatio;
			} else {
				options.inSampleSize = widthRatio;
			}
		}

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	private String createImageFileName() {
		Date date   =   new Date(System.currentTimeMillis()); 
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
	    // Colons are stripped and the space becomes "_", so a capture at 14:05:09 ends in
	    // "_140509.jpg".
	    return format.format(date).replace(":", "").replaceAll(" ", "_") + ".jpg";
	}

	public QTaskFile buildTaskFile(String filepath) {
		QTaskFile taskFile = null;
		// A null or empty path gives null.
		if (!TextUtils.isEmpty(filepath)) {
			// With no "/" in the path, lastIndexOf is -1, so the whole path becomes the name.
			String fileName = filepath.substring(filepath.lastIndexOf("/") + 1);
			UUID uuid = UUID.randomUUID();
			taskFile = new QTaskFile();
			taskFile.setTfAutoId(1);
			taskFile.setTfGuid(uuid.toString());
			// The add time comes from DeviceUtil.currentDateTime in yyyy-MM-dd HH:mm:ss form, and
			// each call gets a fresh random UUID.
			taskFile.setTfAddTime(DeviceUtil.currentDateTime());
			taskFile.setTfFrom("APP");
			taskFile.setTfType(1);
			taskFile.setTfFileName(fileName);
			taskFile.setTfPath(filepath);
			taskFile.setUrl("");
		}

		return taskFile;
	}

	public File saveAvatar(String path, int width, int height) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/Avatar");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The file is named by the current milliseconds, so each call writes a new file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream fileStream = null;
		try {
			fileStream = new FileOutputStream(file);
			BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream);
			Bitmap bitmap = this.decodeSampledBitmap(path, width, height);
			// Quality depends on the requested size, not the decoded one: above 2000 in either
			// dimension it drops to 20.
			if (width > 2000 || height > 2000) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bufferedStream);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedStream);
			}

			bufferedStream.flush();
			bufferedStream.close();
			bitmap.recycle();
		}
		catch(FileNotFoundException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The file is returned even when decoding or writing failed, because the exception is only
		// printed; in that case it may be empty.
		return file;
	}
	public void showPickDialog(){
		/**
		 * 选择是从相机获取还是从相册获取
		 */
		
		ContextThemeWrapper context = new ContextThemeWrapper(activity, android.R.style.Holo_ButtonBar_AlertDialog);
        String[] items = {activity.getString(R.string.take_photo), activity.getString(R.string.select_photo)};
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // -1 preselects no item. The item order matches PhotoChoiceListener: index 0 is the camera
        // and index 1 the gallery.
        builder.setSingleChoiceItems(arrayAdapter, -1, new PhotoChoiceListener(this));
        // With a null listener, Cancel just closes the dialog.
        builder.setNegativeButton(activity.getString(R.string.cancel),null);
        AlertDialog ad = builder.create();
        ad.show();
	}
	/**
	 * 通过相机获取图片
	 */
	public void takePhoto() {

		try {
			if (!CAMERA_DIR.exists()) {
				CAMERA_DIR.mkdirs();
			}
			// Each call builds a new timestamped name, and photoFile is set before the camera is
			// launched.
			photoFile = new File(CAMERA_DIR, createImageFileName());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

			// "output" is the key that MediaStore.EXTRA_OUTPUT holds; it asks the camera to save
			// the full image at that file.
			intent.putExtra("output", Uri.fromFile(this.photoFile));
			// If no camera app exists, ActivityNotFoundException is swallowed and nothing starts,
			// though photoFile is already set.
			this.activity.startActivityForResult(intent, 10010);
		}
		catch(ActivityNotFoundException e) {
		}
		
		
	}

	/**
	 * 打开相册功能
	 */
	public void openGallery() {
		// With fromAlbum set, the system picker is used and returns with code 10020; otherwise the
		// image selector activity is started.
		if (this.fromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 10020);
        } else {
            ImageSelectorActivity.start(activity,9, 1, false, true, false);
        }
	}

}
