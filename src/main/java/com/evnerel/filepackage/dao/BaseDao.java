package com.evnerel.filepackage.dao;

import android.content.Context;

import com.evnerel.filepackage.database.DatabaseManager;

/**
 * Base class of the DAOs. Building one makes sure the bundled database file is in place.
 */
public class BaseDao {

    public BaseDao(Context context) {
        DatabaseManager.getInstance(context);
    }
}
