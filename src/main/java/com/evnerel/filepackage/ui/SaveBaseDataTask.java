/*
 * Stores the base data from the login reply and then opens the main screen. The JSON string given
 * to execute is parsed into one BaseInfoData object. Each kind of reference data (states,
 * maintenance categories, properties, departments, events, positions and event types) is written
 * to its table by clearing the table and inserting the new list. When the work finishes, the login
 * screen starts MainActivity and closes itself.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.util.SparseArray;

import com.evnerel.filepackage.dao.DepartmentDao;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.dao.ProEventDao;
import com.evnerel.filepackage.dao.ProEventTypeDao;
import com.evnerel.filepackage.dao.ProPositionDao;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.StateDao;
import com.evnerel.filepackage.data.BaseInfoData;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.JsonMapper;

class SaveBaseDataTask extends ProgressAsyncTask {

    final LoginActivity loginActivity;

    public SaveBaseDataTask(LoginActivity activity, BaseActivity context, String title) {
        super(context, title);
        loginActivity = activity;
    }

    /**
     * Expects args[0] to be the raw JSON string. The returned array is always null, so
     * handleResult gets no data from here.
     */
    protected SparseArray<Object> loadBaseData(Object... args) {
        String param = (String) args[0];
        BaseInfoData baseInfo = new JsonMapper<>(BaseInfoData.class)
                .fromJson(param);
        //保存状态
        StateDao stateDao = new StateDao(loginActivity);
        // Each table is emptied before the insert, so after the task a table holds only the rows
        // from this reply and none from an earlier login.
        stateDao.deleteAll();
        stateDao.saveAll(baseInfo.getrStates());
        //保存保养类别
        MaintainCateDao cateDao = new MaintainCateDao(loginActivity);
        cateDao.deleteAll();
        cateDao.saveAll(baseInfo.getrMaintainCates());
        //保存物业
        PropertyDao propertyDao = new PropertyDao(loginActivity);
        propertyDao.deleteAllProperties();
        propertyDao.insertProperties(baseInfo.getPropertys());
        //存储部门
        DepartmentDao departmentDao = new DepartmentDao(loginActivity);
        departmentDao.clearAll();
        departmentDao.insertAll(baseInfo.getDepartments());
        //存储事件
        ProEventDao proEventDao = new ProEventDao(loginActivity);
        proEventDao.clearAll();
        proEventDao.insertAll(baseInfo.getqProEvents());
        //存储位置
        ProPositionDao proPositionDao = new ProPositionDao(loginActivity);
        proPositionDao.clearAll();
        proPositionDao.insertAll(baseInfo.getqProPositions());
        //事件类型
        ProEventTypeDao proEventTypeDao = new ProEventTypeDao(loginActivity);
        proEventTypeDao.clearAll();
        proEventTypeDao.insertAll(baseInfo.getqProEventTypes());
        return null;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        //登录跳转
        Intent intent = new Intent(loginActivity, MainActivity.class);
        // finish follows the start so the login screen leaves the back stack once the main screen
        // opens.
        loginActivity.startActivityForResult(intent, 0);
        loginActivity.finish();
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // Runs the parse and all the table writes through loadBaseData. onPostExecute then hands
        // the null result to handleResult.
        return loadBaseData(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((SparseArray<Object>) result);
    }
}
