/*
 * Replaces local base-data tables with the data downloaded by MineFragment's sync. doInBackground
 * passes the response string to saveAllData, which parses it into BaseInfoData. For each dataset
 * it empties the table and then inserts the new rows, in the order state, maintain-cate, property,
 * department, pro-event, pro-position and pro-event-type. onPostExecute forwards the returned
 * array to handleResult.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.util.SparseArray;

import com.evnerel.filepackage.data.BaseInfoData;
import com.evnerel.filepackage.dao.DepartmentDao;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.dao.ProEventDao;
import com.evnerel.filepackage.dao.ProEventTypeDao;
import com.evnerel.filepackage.dao.ProPositionDao;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.StateDao;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

class SyncTask extends ProgressAsyncTask {

    final MineFragment fragment;

    public SyncTask(MineFragment myFragment, BaseActivity baseActivity, String ss) {
        super(baseActivity, ss);
        this.fragment = myFragment;
    }

    protected SparseArray<Object> saveAllData(Object... params) {
        // params[0] is the response body that SyncRequestCallback passes to execute.
        String body = (String) params[0];
        JsonMapper<BaseInfoData> mapper = new JsonMapper<>(BaseInfoData.class);
        BaseInfoData baseInfoData = mapper.fromJson(body);

        StateDao stateDao = new StateDao(fragment.getActivity());
        // Each table is emptied before the new rows are written, so the local copy is replaced
        // rather than merged with older rows.
        stateDao.deleteAll();
        stateDao.saveAll(baseInfoData.getrStates());


        MaintainCateDao maintainCateDao = new MaintainCateDao(fragment.getActivity());
        maintainCateDao.deleteAll();
        maintainCateDao.saveAll(baseInfoData.getrMaintainCates());

        PropertyDao propertyDao = new PropertyDao(fragment.getActivity());
        propertyDao.deleteAllProperties();
        propertyDao.insertProperties(baseInfoData.getPropertys());

        DepartmentDao departmentDao = new DepartmentDao(fragment.getActivity());
        departmentDao.deleteAll();
        departmentDao.saveAll(baseInfoData.getDepartments());
        //巡更事件
        ProEventDao proEventDao = new ProEventDao(fragment.getActivity());
        proEventDao.clearAll();
        proEventDao.insertAll(baseInfoData.getqProEvents());
        //巡更岗位
        ProPositionDao proPositionDao = new ProPositionDao(fragment.getActivity());
        proPositionDao.clearAll();
        proPositionDao.insertAll(baseInfoData.getqProPositions());
        //巡更事件分类
        ProEventTypeDao proEventTypeDao = new ProEventTypeDao(fragment.getActivity());
        proEventTypeDao.clearAll();
        proEventTypeDao.insertAll(baseInfoData.getqProEventTypes());

        // No result array is built, so onPostExecute hands null to handleResult.
        return null;
    }

    @Override
    protected void handleResult(SparseArray<Object> sparseArray) {
        super.handleResult(sparseArray);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // All parsing and table writes happen inside this call.
        return saveAllData(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts the doInBackground result back to the SparseArray type that handleResult takes.
        handleResult((SparseArray<Object>) result);
    }
}
