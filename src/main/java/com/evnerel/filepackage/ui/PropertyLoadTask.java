/*
 * Runs in the background through ProgressAsyncTask. It parses the server's base-info JSON into
 * BaseInfoData and writes its property list to the local database through PropertyDao.
 * SaveProgressCallback starts it with the reply JSON as the only parameter.
 */
package com.evnerel.filepackage.ui;

import android.util.SparseArray;

import com.evnerel.filepackage.data.BaseInfoData;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

//信息加载
// Information loading
class PropertyLoadTask extends ProgressAsyncTask {
    final StartCruiseActivity cruiseActivity;

    public PropertyLoadTask(StartCruiseActivity activity, BaseActivity context, String message) {
        super(context, message);
        this.cruiseActivity = activity;
    }

    /**
     * params[0] must be the JSON string. The method returns null in every case, so no result code
     * is passed back.
     */
    protected SparseArray<Object> loadProperties(Object... params) {
        String json = (String) params[0];
        PropertyDao propertyDao = new PropertyDao(activity);
        JsonMapper<BaseInfoData> jsonMapper = new JsonMapper<>(BaseInfoData.class);
        BaseInfoData baseInfoData = jsonMapper.fromJson(json);
        propertyDao.insertProperties(baseInfoData.getPropertys());
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadProperties(params);
    }
}
