/*
 * Maintains the local Q_ProEventType table: clearAll empties it, insertAll refills it in one
 * transaction, and queryTypeNames lists the event type names that have events under a given guid.
 * Each method borrows a database from the shared DatabaseManager and hands it back before
 * finishing.
 */
package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.QProEventType;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class ProEventTypeDao extends BaseDao {
	private DatabaseManager dbHelper;
	private SQLiteDatabase database = null;

	public ProEventTypeDao(Context context) {
		super(context);
		dbHelper = DatabaseManager.getInstance(context);
	}

	public int clearAll() {
		// A null where clause deletes every row, and the number removed is returned.
		SQLiteDatabase database = dbHelper.openDatabase();
		int num = database.delete("Q_ProEventType", null, null);
		dbHelper.closeDatabase(database);
		return num;
	}

	/**
	 * Inserts all types in one transaction. Returns -1 for a null list or when an insert throws
	 * and the batch is rolled back, otherwise 0. Null fields are stored as 0 or "".
	 */
	public int insertAll(List<QProEventType> questions) {
		if (questions == null)
			return -1;
		database = dbHelper.openDatabase();
		String sql = "INSERT INTO " + "Q_ProEventType" + "(PET_AutoID,"
				+ "PET_Guid," + "PET_Parent_Guid," + "PET_Code,"
				+ "PET_CnName," + "PET_AddTime," + "PET_Com_Guid,"
				+ "PET_DepC_Guid," + "PET_IsValid," + "PET_Pty_Guid"
				+ ") VALUES(" + "?," // PET_AutoID
				+ "?," // PET_Guid
				+ "?," // PET_Parent_Guid
				+ "?," // PET_Code
				+ "?," // PET_CnName
				+ "?," // PET_AddTime
				+ "?," // PET_Com_Guid
				+ "?," // PET_DepC_Guid
				+ "?," // PET_IsValid
				+ "?"// PET_Pty_Guid
				+ ")"; // end
		// The single compiled statement is rebound for each type, with all ten placeholders set
		// every time, then executed.
		SQLiteStatement stat = database.compileStatement(sql);
		try {
			database.beginTransaction();
			for (QProEventType question : questions) {
				stat.bindLong(1, question.getPetAutoId() == null ? 0
						: question.getPetAutoId().intValue());
				stat.bindString(2,
						question.getPetGuid() == null ? "" : question
								.getPetGuid());
				stat.bindString(3, question.getPetParentGuid() == null ? ""
						: question.getPetParentGuid());
				stat.bindString(4,
						question.getPetCode() == null ? "" : question
								.getPetCode());
				stat.bindString(5,
						question.getPetCnName() == null ? "" : question
								.getPetCnName());
				stat.bindString(6, question.getPetAddTime() == null ? ""
						: question.getPetAddTime());
				stat.bindString(7, question.getPetComGuid() == null ? ""
						: question.getPetComGuid());
				stat.bindString(8, question.getPetDepCGuid() == null ? ""
						: question.getPetDepCGuid());
				stat.bindLong(9, question.getPetIsValid() == null ? 0
						: question.getPetIsValid().intValue());
				stat.bindString(10, question.getPetPtyGuid() == null ? ""
						: question.getPetPtyGuid());
				stat.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return, so the statement is closed and the
			// database handed back.
			return -1;
		} finally {
			database.endTransaction();
			if (stat != null)
				stat.close();
			dbHelper.closeDatabase(database);
		}
		return 0;
	}

	public List<String> queryTypeNames(String proGuid) {
		database = dbHelper.openDatabase();
		// Keeps names of types that are valid (PET_IsValid=1), have at least one event through the
		// inner join, are not their own parent, and whose parent's PET_Pty_Guid contains proGuid.
		// distinct drops names repeated across several events or types, and names come back sorted
		// ascending.
		String sql = "select distinct PET_CnName from Q_ProEventType inner join Q_ProEvent on pe_pet_guid=pet_guid "
				+ "where PET_Parent_Guid<>pet_guid and PET_Parent_Guid in "
				+ "(select PET_Guid from Q_ProEventType where PET_Pty_Guid like ?"
				+ ")"
				+ " and PET_IsValid=1 order by PET_CnName asc";
		// proGuid is wrapped in % for a substring match, and any % or _ inside it also act as
		// wildcards.
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + proGuid + "%" });
		// The list is created before the query, so no match returns an empty list rather than
		// null, unlike the event and position queries.
		List<String> questions = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				questions.add(cursor.getString(cursor
						.getColumnIndex("PET_CnName")));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return questions;
	}
}
