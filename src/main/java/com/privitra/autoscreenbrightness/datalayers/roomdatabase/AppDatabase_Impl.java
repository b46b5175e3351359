/*
 * Concrete Room database behind AppDatabase. It lazily creates the single DAO, empties the one
 * table on request, and supplies the open helper that creates, checks and opens the SQLite file.
 * The RoomOpenHelper delegate creates TblSelectedApp and room_master_table on first use and
 * compares the live table with the expected columns. It also forwards create, open and
 * destructive-migration events to any registered callbacks. The invalidation tracker watches
 * TblSelectedApp, which lets the DAO's LiveData queries refresh after writes.
 */
package com.privitra.autoscreenbrightness.datalayers.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos.AppDatabaseDao;
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos.AppDatabaseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile AppDatabaseDao _appDatabaseDao;

    @Override
    public AppDatabaseDao appDatabaseDao() {
        AppDatabaseDao appDatabaseDao;
        if (this._appDatabaseDao != null) {
            return this._appDatabaseDao;
        }
        // Double-checked creation: the volatile field, the lock and the second null test keep two
        // threads from each building an AppDatabaseDao_Impl.
        synchronized (this) {
            if (this._appDatabaseDao == null) {
                this._appDatabaseDao = new AppDatabaseDao_Impl(this);
            }
            appDatabaseDao = this._appDatabaseDao;
        }
        return appDatabaseDao;
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below can
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `TblSelectedApp`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even if the delete threw. The full checkpoint copies
            // the write-ahead log into the main file, and VACUUM is skipped while an outer
            // transaction is open because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so both maps are empty, and TblSelectedApp is the only table
        // whose writes notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "TblSelectedApp");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The first hash string after the delegate is the same value
        // written into room_master_table below, and it is compared with the stored one when an
        // existing file is opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column order and constraints must agree with onValidateSchema and with the DAO
                // adapters, which bind id, opacity, color, packageName and isEnable as parameters
                // 1 to 5.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TblSelectedApp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `opacity` INTEGER NOT NULL, `color` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `isEnable` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd79d01e931735a7a72171a966cbde1da')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `TblSelectedApp`");
                // mCallbacks is null when no callbacks were added to the builder, hence the guard
                // before each loop.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(5);
                // Only id is nullable and has primary-key position 1; the other four columns are
                // NOT NULL with position 0, matching CREATE TABLE.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("opacity", new TableInfo.Column("opacity", "INTEGER", true, 0, null, 1));
                hashMap.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
                TableInfo expectedInfo = new TableInfo("TblSelectedApp", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingInfo = TableInfo.read(db, "TblSelectedApp");
                // A mismatch returns false with the expected and found descriptions, which Room
                // treats as a failed open rather than using the table.
                if (expectedInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "TblSelectedApp(com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
        }, "d79d01e931735a7a72171a966cbde1da", "58c8685e1ac4f518e3212f7d5bcab249");
        // The platform helper gets the RoomOpenHelper as its callback, so create, upgrade and open
        // events on the named file reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name);
        return configuration.sqliteOpenHelperFactory.create(configBuilder.callback(openHelper).build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppDatabaseDao.class, AppDatabaseDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
