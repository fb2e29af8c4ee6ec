/*
 * Opens the app's SQLite database through OrmLite and keeps one shared helper for the whole
 * process. getInstances builds it lazily, under a lock, from the application context. onCreate
 * creates the CityInfo table, and onUpgrade goes through deleteCityInfoTable to drop that table
 * and build it anew. SQL errors are logged, not thrown.
 */
package com.briroza.crll.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.briroza.crll.config.AppConfig;
import com.briroza.crll.entity.CityInfo;
import com.ixvenor.library.utils.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库帮助类,保存城市表
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, AppConfig.DATABASE_NAME, null, AppConfig.DATABASE_VERSION);
    }

    public static synchronized DBHelper getInstances(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's context, so the static
            // instance never holds on to an Activity.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CityInfo.class);
        } catch (SQLException e) {
            LogUtils.e("DBHelper onCreate " + e.getMessage());
        }
    }

    /**
     * The city table only caches what the server sends, so an upgrade drops and rebuilds it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        deleteCityInfoTable();
        onCreate(database, connectionSource);
    }

    public void deleteCityInfoTable() {
        try {
            // The true flag tells OrmLite to ignore errors, so dropping a table that does not
            // exist still goes on to create it.
            TableUtils.dropTable(getConnectionSource(), CityInfo.class, true);
            TableUtils.createTableIfNotExists(getConnectionSource(), CityInfo.class);
        } catch (SQLException e) {
            LogUtils.e("deleteCityInfoTable " + e.getMessage());
        }
    }
}
