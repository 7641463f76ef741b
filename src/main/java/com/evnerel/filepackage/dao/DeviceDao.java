/*
 * Writes and reads the device register in SQLite through the shared DatabaseManager, opening a
 * connection in each call and closing it before returning. The four insert methods map each
 * downloaded bean to a row of its table and pass the rows to replaceAll, which writes them as one
 * transaction. queryDevices builds a filtered, paged select and then fills each device's file
 * count through DeviceFileDao; the picker lists come from distinctValues, and the three detail
 * getters read one row by device guid through queryOne.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnerel.filepackage.data.SDeviceFactoryInfo;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.data.SDeviceRemark;
import com.evnerel.filepackage.data.SDeviceSetupInfo;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the device register: S_Device_Info and its maker, installer and remark tables, each
 * keyed by the device guid, so a new download replaces the rows it brings again.
 */
public class DeviceDao extends BaseDao {
    /**
     * Kept only to build the DeviceFileDao that queryDevices uses for file counts.
     */
    private Context context;
    private DatabaseManager dbHelper;

    public DeviceDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * Writes all rows in one transaction, replacing rows with the same key.
     */
    private void replaceAll(String table, List<ContentValues> rows) {
        // A failure on any row skips setTransactionSuccessful, so endTransaction rolls back every
        // row of the batch; the exception is only printed and the method returns normally either
        // way.
        SQLiteDatabase db = dbHelper.openDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                // replaceOrThrow deletes any row that clashes on a unique key before inserting,
                // and throws rather than returning -1 on failure, which is what lets the catch
                // reach the rollback.
                db.replaceOrThrow(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            dbHelper.closeDatabase(db);
        }
    }

    public void insertDeviceInfos(List<SDeviceInfo> devices) {
        // The list is walked directly, so a null list throws NullPointerException before the
        // database is opened, and an empty list opens and commits an empty transaction; the other
        // three insert methods behave the same.
        List<ContentValues> rows = new ArrayList<>();
        for (SDeviceInfo d : devices) {
            ContentValues values = new ContentValues();
            values.put("DI_Guid", d.getDiGuid());
            values.put("DI_Project_Guid", d.getDiProjectGuid());
            values.put("DI_ProjectName", d.getDiProjectName());
            values.put("DI_TheirSys", d.getDiTheirSys());
            values.put("DI_DeviceName", d.getDiDeviceName());
            values.put("DI_Device_No", d.getDiDeviceNo());
            values.put("DI_Device_Number", d.getDiDeviceNumber());
            values.put("DI_Area", d.getDiArea());
            values.put("DI_InstalSite", d.getDiInstalSite());
            values.put("DI_FactoryDate", d.getDiFactoryDate());
            values.put("DI_UseDate", d.getDiUseDate());
            values.put("DI_DeviceModel", d.getDiDeviceModel());
            values.put("DI_UsedLife", d.getDiUsedLife());
            values.put("DI_UsedRate", d.getDiUsedRate());
            values.put("DI_DeviceParameter", d.getDiDeviceParameter());
            rows.add(values);
        }
        replaceAll("S_Device_Info", rows);
    }

    public void insertFactoryInfos(List<SDeviceFactoryInfo> infos) {
        List<ContentValues> rows = new ArrayList<>();
        for (SDeviceFactoryInfo f : infos) {
            ContentValues values = new ContentValues();
            values.put("DFI_DI_Guid", f.getDfiDiGuid());
            values.put("DFI_ComName", f.getDfiComName());
            values.put("DFI_LinkMan", f.getDfiLinkMan());
            values.put("DFI_Phone", f.getDfiPhone());
            values.put("DFI_RepairStarDate", f.getDfiRepairStarDate());
            values.put("DFI_RepairEndDate", f.getDfiRepairEndDate());
            rows.add(values);
        }
        replaceAll("S_Device_Factory_Info", rows);
    }

    public void insertSetupInfos(List<SDeviceSetupInfo> infos) {
        List<ContentValues> rows = new ArrayList<>();
        for (SDeviceSetupInfo s : infos) {
            ContentValues values = new ContentValues();
            values.put("DSI_DI_Guid", s.getDsiDiGuid());
            values.put("DSI_ComName", s.getDsiComName());
            values.put("DSI_LinkMan", s.getDsiLinkMan());
            values.put("DSI_Phone", s.getDsiPhone());
            values.put("DSI_RepairStarDate", s.getDsiRepairStarDate());
            values.put("DSI_RepairEndDate", s.getDsiRepairEndDate());
            rows.add(values);
        }
        replaceAll("S_Device_Setup_Info", rows);
    }

    public void insertRemarks(List<SDeviceRemark> remarks) {
        List<ContentValues> rows = new ArrayList<>();
        for (SDeviceRemark r : remarks) {
            ContentValues values = new ContentValues();
            values.put("DR_DI_Guid", r.getDrDiGuid());
            values.put("DR_PreDevice", r.getDrPreDevice());
            values.put("DR_DeviceUse", r.getDrDeviceUse());
            rows.add(values);
        }
        replaceAll("S_Device_Remark", rows);
    }

    /**
     * One page of devices, ordered by system and name. Empty filters are skipped; without a
     * project the area limits the devices to the area's projects. The device number matches as a
     * substring. Each device gets the count of its files.
     */
    public ArrayList<SDeviceInfo> queryDevices(String areaGuid, String projectGuid, String theirSys,
            String deviceName, String deviceNo, int offset, int pageSize) {
        // Starting with where 1 = 1 lets every optional filter append as an and clause without
        // tracking whether it is the first.
        StringBuilder sql = new StringBuilder("select * from S_Device_Info where 1 = 1");
        List<String> args = new ArrayList<>();
        // A project overrides the area: when both are set only the project guid is used. For an
        // area alone the subselect takes every TL_Property row whose parent is that area.
        if (!TextUtils.isEmpty(projectGuid)) {
            sql.append(" and DI_Project_Guid = ?");
            args.add(projectGuid);
        } else if (!TextUtils.isEmpty(areaGuid)) {
            sql.append(" and DI_Project_Guid in (select Pty_Guid from TL_Property where Pty_Parent_Guid = ?)");
            args.add(areaGuid);
        }
        if (!TextUtils.isEmpty(theirSys)) {
            sql.append(" and DI_TheirSys = ?");
            args.add(theirSys);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            sql.append(" and DI_DeviceName = ?");
            args.add(deviceName);
        }
        if (!TextUtils.isEmpty(deviceNo)) {
            // The wildcards are added around the value here, so deviceNo "12" is bound as %12% and
            // matches numbers such as "A120" or "312".
            sql.append(" and DI_Device_No like ?");
            args.add("%" + deviceNo + "%");
        }
        // Example: area A, system X, number 12, offset 20 and page size 10 give the arguments A,
        // X, %12%, 20, 10 in that order, and the page holds matches 21 to 30 of the sorted list.
        // Arguments must stay in the order their placeholders were appended.
        sql.append(" order by DI_TheirSys, DI_DeviceName limit ?,?");
        args.add(String.valueOf(offset));
        args.add(String.valueOf(pageSize));

        ArrayList<SDeviceInfo> devices = new ArrayList<>();
        SQLiteDatabase db = dbHelper.openDatabase();
        // getColumnIndex returns -1 for a name the result lacks and getString(-1) then throws, so
        // these names must match the table's columns exactly.
        Cursor c = db.rawQuery(sql.toString(), args.toArray(new String[0]));
        while (c.moveToNext()) {
            SDeviceInfo d = new SDeviceInfo();
            d.setDiGuid(c.getString(c.getColumnIndex("DI_Guid")));
            d.setDiProjectGuid(c.getString(c.getColumnIndex("DI_Project_Guid")));
            d.setDiProjectName(c.getString(c.getColumnIndex("DI_ProjectName")));
            d.setDiTheirSys(c.getString(c.getColumnIndex("DI_TheirSys")));
            d.setDiDeviceName(c.getString(c.getColumnIndex("DI_DeviceName")));
            d.setDiDeviceNo(c.getString(c.getColumnIndex("DI_Device_No")));
            d.setDiDeviceNumber(c.getString(c.getColumnIndex("DI_Device_Number")));
            d.setDiArea(c.getString(c.getColumnIndex("DI_Area")));
            d.setDiInstalSite(c.getString(c.getColumnIndex("DI_InstalSite")));
            d.setDiFactoryDate(c.getString(c.getColumnIndex("DI_FactoryDate")));
            d.setDiUseDate(c.getString(c.getColumnIndex("DI_UseDate")));
            d.setDiDeviceModel(c.getString(c.getColumnIndex("DI_DeviceModel")));
            d.setDiUsedLife(c.getString(c.getColumnIndex("DI_UsedLife")));
            d.setDiUsedRate(c.getString(c.getColumnIndex("DI_UsedRate")));
            d.setDiDeviceParameter(c.getString(c.getColumnIndex("DI_DeviceParameter")));
            devices.add(d);
        }
        // The cursor and connection are released before the file counts are read, so the count
        // lookups run after this query has finished.
        c.close();
        dbHelper.closeDatabase(db);
        DeviceFileDao fileDao = new DeviceFileDao(context);
        for (SDeviceInfo d : devices) {
            // Each device costs one more count query, keyed by its DI_Guid as the file group guid;
            // the long count is narrowed to int.
            d.setDiFileCount((int) fileDao.countByGroupGuid(d.getDiGuid()));
        }
        return devices;
    }

    /**
     * "全部" followed by the sorted, distinct non-empty values of one column, for the pickers.
     */
    private List<String> distinctValues(String sql, String[] args) {
        // The "全部" entry is always at index 0, ahead of the database values, so a list from an
        // empty table still has one item.
        List<String> list = new ArrayList<>();
        list.add("全部");
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            // Only the first column of each row is read, so each query must select the wanted
            // column first.
            list.add(c.getString(0));
        }
        c.close();
        dbHelper.closeDatabase(db);
        return list;
    }

    public List<String> getSystems() {
        // The != '' test also drops NULL values, because a comparison with NULL is never true in
        // SQL.
        return distinctValues("select distinct DI_TheirSys from S_Device_Info where DI_TheirSys != '' order by DI_TheirSys", null);
    }

    /**
     * Device names within one system, or across all systems when theirSys is empty.
     */
    public List<String> getDeviceNames(String theirSys) {
        // An empty or null theirSys lists names from all systems; otherwise only names used in
        // that system, so "X" gives the distinct DI_DeviceName values whose DI_TheirSys is "X".
        if (TextUtils.isEmpty(theirSys)) {
            return distinctValues("select distinct DI_DeviceName from S_Device_Info where DI_DeviceName != '' order by DI_DeviceName", null);
        }
        return distinctValues("select distinct DI_DeviceName from S_Device_Info where DI_DeviceName != '' and DI_TheirSys = ? order by DI_DeviceName",
                new String[]{theirSys});
    }

    /**
     * Runs a query for one row and returns its cursor positioned on it, or null when none.
     */
    private Cursor queryOne(SQLiteDatabase db, String table, String keyColumn, String diGuid) {
        // Table and key column are joined into the SQL text and only the guid is bound, so they
        // must be fixed names; every caller in this class passes constants.
        Cursor c = db.rawQuery("select * from " + table + " where " + keyColumn + " = ?", new String[]{diGuid});
        // Only the first matching row is used when several share the guid. A returned cursor
        // belongs to the caller, who must close it; on no match it is closed here.
        if (c.moveToFirst()) {
            return c;
        }
        c.close();
        return null;
    }

    public SDeviceFactoryInfo getFactoryInfo(String diGuid) {
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor c = queryOne(db, "S_Device_Factory_Info", "DFI_DI_Guid", diGuid);
        // The returned object carries the row's other columns but not its device guid, and is null
        // when the device has no maker row; the setup and remark getters follow the same rule.
        SDeviceFactoryInfo info = null;
        if (c != null) {
            info = new SDeviceFactoryInfo();
            info.setDfiComName(c.getString(c.getColumnIndex("DFI_ComName")));
            info.setDfiLinkMan(c.getString(c.getColumnIndex("DFI_LinkMan")));
            info.setDfiPhone(c.getString(c.getColumnIndex("DFI_Phone")));
            info.setDfiRepairStarDate(c.getString(c.getColumnIndex("DFI_RepairStarDate")));
            info.setDfiRepairEndDate(c.getString(c.getColumnIndex("DFI_RepairEndDate")));
            c.close();
        }
        dbHelper.closeDatabase(db);
        return info;
    }

    public SDeviceSetupInfo getSetupInfo(String diGuid) {
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor c = queryOne(db, "S_Device_Setup_Info", "DSI_DI_Guid", diGuid);
        SDeviceSetupInfo info = null;
        if (c != null) {
            info = new SDeviceSetupInfo();
            info.setDsiComName(c.getString(c.getColumnIndex("DSI_ComName")));
            info.setDsiLinkMan(c.getString(c.getColumnIndex("DSI_LinkMan")));
            info.setDsiPhone(c.getString(c.getColumnIndex("DSI_Phone")));
            info.setDsiRepairStarDate(c.getString(c.getColumnIndex("DSI_RepairStarDate")));
            info.setDsiRepairEndDate(c.getString(c.getColumnIndex("DSI_RepairEndDate")));
            c.close();
        }
        dbHelper.closeDatabase(db);
        return info;
    }

    public SDeviceRemark getRemark(String diGuid) {
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor c = queryOne(db, "S_Device_Remark", "DR_DI_Guid", diGuid);
        SDeviceRemark remark = null;
        if (c != null) {
            remark = new SDeviceRemark();
            remark.setDrPreDevice(c.getString(c.getColumnIndex("DR_PreDevice")));
            remark.setDrDeviceUse(c.getString(c.getColumnIndex("DR_DeviceUse")));
            c.close();
        }
        dbHelper.closeDatabase(db);
        return remark;
    }
}
