/*
 * Reads and writes two tables, S_Stand and S_Stand_Item, mapping between their columns and the
 * SStand and SStandItem beans by column name. Each public operation gets a database from the
 * shared DatabaseManager instance and passes it back to closeDatabase before returning, so the
 * methods do not need to be called in any fixed order. Bulk inserts add one row per bean. Item
 * rows are read back by matching their SSI_SS_Guid value. The insert and query methods keep the
 * handle in the public field db, while the delete methods use a local variable.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.data.SStand;
import com.evnerel.filepackage.data.SStandItem;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public class StandDao2 extends BaseDao {

	private Context context;
	private DatabaseManager dbHelper;
	public SQLiteDatabase db = null;

	public StandDao2(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}

	/**
	 * 删除全部记录
	 * @return
	 */
	public int deleteStands() {

		int result = 0;

		// A local variable is used here, so deleting does not replace the handle held in the db
		// field.
		SQLiteDatabase db = dbHelper.openDatabase();
		try {
			// A null where clause deletes every row, and the count of removed rows is returned;
			// the result stays 0 if the delete throws.
			result = db.delete("S_Stand", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.closeDatabase(db);
		}
		return result;

	}

	/**
	 * 批量插入
	 * @param stands
	 * @return
	 */
	public long insertStands(List<SStand> stands) {
		// A null list returns -1 without opening the database, while an empty list opens and
		// closes it and returns 0.
		if (stands == null) {
			return -1;
		}

		long result = 0;
		db = dbHelper.openDatabase();
		for (SStand stand : stands) {
			ContentValues values = new ContentValues();
			values.put("SS_AutoId", stand.getSsAutoId());
			values.put("SS_Guid", stand.getSsGuid());
			values.put("SS_Code", stand.getSsCode());
			values.put("SS_Name", stand.getSsName());
			values.put("SS_Title", stand.getSsTitle());
			values.put("SS_Type", stand.getSsType());
			values.put("SS_Unit", stand.getSsUnit());
			values.put("SS_Remark", stand.getSsRemark());
			values.put("SS_State", stand.getSsState());
			values.put("SS_AddTime", stand.getSsAddTime());
			try {
				// The result is overwritten on each pass, so only the last row's outcome is
				// returned: SQLiteDatabase.insert gives -1 when a row is rejected, so with three
				// stands where only the third fails, the method returns -1 even though two rows
				// were stored.
				result = db.insert("S_Stand", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		dbHelper.closeDatabase(db);
		return result;

	}

	/**
	 * The caller must already have moved the cursor onto a row, and this method does not move it;
	 * the cursor must also contain every SS_ column read here, as a select * on S_Stand does.
	 */
	public SStand readStand(Cursor cursor) {
		SStand stand = new SStand();
		stand.setSsAutoId(cursor.getInt(cursor.getColumnIndex("SS_AutoId")));
		stand.setSsGuid(cursor.getString(cursor.getColumnIndex("SS_Guid")));
		stand.setSsCode(cursor.getString(cursor.getColumnIndex("SS_Code")));
		stand.setSsName(cursor.getString(cursor.getColumnIndex("SS_Name")));
		stand.setSsTitle(cursor.getString(cursor.getColumnIndex("SS_Title")));
		stand.setSsType(cursor.getString(cursor.getColumnIndex("SS_Type")));
		stand.setSsUnit(cursor.getString(cursor.getColumnIndex("SS_Unit")));
		stand.setSsRemark(cursor.getString(cursor.getColumnIndex("SS_Remark")));
		stand.setSsState(cursor.getInt(cursor.getColumnIndex("SS_State")));
		stand.setSsAddTime(cursor.getString(cursor.getColumnIndex("SS_AddTime")));
		return stand;
	}

	
	
	public List<SStandItem> queryStandItems(String standGuid) {
		List<SStandItem> list = null;
		
		db = dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("select * from S_Stand_Item where SSI_SS_Guid = ?", new String[]{standGuid});
		// When nothing matches, the method returns null rather than an empty list, so callers must
		// check for null.
		if(cursor != null && cursor.getCount() > 0) {
			list = new LinkedList<SStandItem>();
			// The cursor starts before the first row, so moveToNext visits every matching row in
			// order.
			while(cursor.moveToNext()) {
				list.add(readStandItem(cursor));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(db);
		
		return list;
	}
	
	/**
	 * 删除全部记录
	 * @return
	 */
	public int deleteStandItems() {

		int result = 0;

		SQLiteDatabase db = dbHelper.openDatabase();
		try {
			result = db.delete("S_Stand_Item", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.closeDatabase(db);
		}
		return result;

	}
	
	/**
	 * 批量插入
	 * @param items
	 * @return
	 */
	public long insertStandItems(List<SStandItem> items) {
		if (items == null) {
			return -1;
		}

		long result = 0;
		db = dbHelper.openDatabase();
		for (SStandItem item : items) {
			ContentValues values = new ContentValues();
			values.put("SSI_AutoId", item.getSsiAutoId());
			values.put("SSI_Guid", item.getSsiGuid());
			values.put("SSI_SS_Guid", item.getSsiSsGuid());
			values.put("SSI_Title", item.getSsiTitle());
			values.put("SSI_State", item.getSsiState());
			values.put("SSI_Remark", item.getSsiRemark());
			values.put("SSI_AddTime", item.getSsiAddTime());
			try {
				// As in insertStands, only the last row's id, or -1 if that row failed, is
				// returned.
				result = db.insert("S_Stand_Item", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		dbHelper.closeDatabase(db);
		return result;

	}
	
	/**
	 * This mirrors readStand: the cursor must be on a row and must include every SSI_ column read
	 * here.
	 */
	public SStandItem readStandItem(Cursor cursor) {
		SStandItem item = new SStandItem();
		item.setSsiAutoId(cursor.getInt(cursor.getColumnIndex("SSI_AutoId")));
		item.setSsiGuid(cursor.getString(cursor.getColumnIndex("SSI_Guid")));
		item.setSsiSsGuid(cursor.getString(cursor.getColumnIndex("SSI_SS_Guid")));
		item.setSsiTitle(cursor.getString(cursor.getColumnIndex("SSI_Title")));
		item.setSsiState(cursor.getInt(cursor.getColumnIndex("SSI_State")));
		item.setSsiRemark(cursor.getString(cursor.getColumnIndex("SSI_Remark")));
		item.setSsiAddTime(cursor.getString(cursor.getColumnIndex("SSI_AddTime")));
		return item;
	}
	
}
