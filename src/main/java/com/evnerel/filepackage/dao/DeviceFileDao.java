package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.SDeviceFile;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.List;

public class DeviceFileDao extends BaseDao{
	
	private Context context = null;
	private DatabaseManager dbHelper;
	public SQLiteDatabase db = null;
	
	public DeviceFileDao(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * Uses the caller's open database and leaves it open, so the count sees rows inserted earlier
	 * in the caller's transaction.
	 */
	public long countByGuid(SQLiteDatabase db, String guid) {
		Cursor cur = db.rawQuery("select count(*) from S_Device_File where TF_Guid = ?", new String[] {guid});
		cur.moveToFirst();
		long count = cur.getLong(0);
		cur.close();
		return count;
	}
	
	/**
	 * Returns 0 if the query fails.
	 */
	public long countByGroupGuid(String groupGuid) {
		db = dbHelper.openDatabase();
		long result = 0;
		Cursor cur = null;
		try {
			cur = db.rawQuery("select count(*) from S_Device_File where TF_GroupGuid = ?", new String[] {groupGuid});
			cur.moveToFirst();
			result = cur.getLong(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cur != null) {
				cur.close();
			}
			dbHelper.closeDatabase(db);
		}
		return result;
	}
		
	/**
	 * Returns -1 for a null list or a rolled-back batch, otherwise 0 whether or not any row was
	 * inserted.
	 */
	public long insertDeviceFiles(List<SDeviceFile> files) {
		if(files == null) return -1;
		db = dbHelper.openDatabase();
		db.beginTransaction();
		SQLiteStatement stmt = null;
		try {
			
			stmt = db.compileStatement("INSERT INTO S_Device_File (TF_AutoId ,TF_Guid ,TF_GroupGuid ,TF_Path ,TF_FileName ,TF_AddTime ,TF_From ,TF_Type ,TF_Url ,TF_Title ,TF_Remark) values(?,?,?,?,?,?,?,?,?,?,?)");
			for(SDeviceFile file : files) {
				
				// 判断是否存在
				long count = this.countByGuid(db, file.getTfGuid());
				// Files whose guid is already stored are skipped, including ones inserted earlier
				// in this same loop.
				if(count > 0) continue;
				
				// bindString rejects null, so null fields are stored as "" and a null id as 0;
				// every slot is rebound for each row on the reused statement.
				stmt.bindLong(1, file.getTfAutoId() == null?0:file.getTfAutoId());
				stmt.bindString(2, file.getTfGuid() == null?"":file.getTfGuid());
				stmt.bindString(3, file.getTfGroupGuid() == null?"":file.getTfGroupGuid());
				stmt.bindString(4, file.getTfPath() == null?"":file.getTfPath());
				stmt.bindString(5, file.getTfFileName() == null?"":file.getTfFileName());
				stmt.bindString(6, file.getTfAddTime() == null?"":file.getTfAddTime());
				stmt.bindString(7, file.getTfFrom() == null?"":file.getTfFrom());
				stmt.bindString(8, file.getTfType() == null?"":file.getTfType());
				stmt.bindString(9, file.getTfUrl() == null?"":file.getTfUrl());
				stmt.bindString(10, file.getTfTitle() == null?"":file.getTfTitle());
				stmt.bindString(11, file.getTfRemark() == null?"":file.getTfRemark());
				stmt.executeInsert();
			}
			// If an exception skips this, endTransaction rolls back every insert from this call.
			db.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			db.endTransaction();
			if(stmt != null) {
				stmt.close();
			}
			dbHelper.closeDatabase(db);
		}
		return 0;
		
	}
}
