/*
 * Clears and bulk-fills the S_System_Param table. Each call gets a database from the shared
 * DatabaseManager and hands it back to closeDatabase afterwards.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.data.SSystemParam;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.List;

/**
 * 系统参数 数据访问类
 */
public class SystemParamDao extends BaseDao {
	
	Context context = null;
	private DatabaseManager dbHelper;
	public SQLiteDatabase db = null;
	
	public SystemParamDao(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * 删除参数
	 * @return
	 */
	public int deleteParams() {
		
		int result = 0;
		
		SQLiteDatabase db = dbHelper.openDatabase();
		try {
			// A null where clause removes every parameter row; 0 is returned if the delete throws.
			result = db.delete("S_System_Param", null, null);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.closeDatabase(db);
		}
		return result;
		
	}
	
	/**
	 * 插入参数
	 * @param params
	 * @return
	 */
	public long insertParams(List<SSystemParam> params) {
		// -1 remains the result for a null or empty list, and in that case the database is never
		// opened.
		long bool = -1;
		if(params != null && params.size() > 0) {
			bool = 0;
			
			db = dbHelper.openDatabase();
			for (SSystemParam param : params) {
				ContentValues values = new ContentValues();
				values.put("sp_AutoId", param.getSpAutoId());
				values.put("sp_key", param.getSpKey());
				values.put("sp_value", param.getSpValue());
				values.put("sp_type", param.getSpType());
				values.put("sp_type_name", param.getSpTypeName());
				values.put("sp_add_time", param.getSpAddTime());
				try {
					// Only the last row's id is kept. An exception from any row is swallowed,
					// leaving the previous value, for example 0 if the first of one row throws.
					bool = db.insert("S_System_Param", null, values);
				} catch (Exception e) {
				}
			}
			
			dbHelper.closeDatabase(db);
		}
		
		return bool;
	}
}
