/*
 * Room implementation of AppDatabaseDao that turns each call into SQL on the TblSelectedApp table.
 * Writes go through adapters built once in the constructor, and each write runs inside a database
 * transaction. The synchronous reads map cursor rows into TblSelectedApp objects or plain strings.
 * The two LiveData reads hand a Callable to the invalidation tracker, which re-runs it whenever
 * TblSelectedApp changes. Pooled statements are returned in finally blocks, except those of the
 * LiveData queries, which are kept for the query's lifetime.
 */
package com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.privitra.autoscreenbrightness.datalayers.roomdatabase.models.DisplayAppListRequiredDataModel;
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppDatabaseDao_Impl implements AppDatabaseDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TblSelectedApp> __insertionAdapterOfTblSelectedApp;
    private final EntityDeletionOrUpdateAdapter<TblSelectedApp> __updateAdapterOfTblSelectedApp;
    /**
     * Reusable UPDATE for the isEnable flag alone; each acquire must be followed by release so
     * later calls can reuse the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCheckedFlagById;

    public AppDatabaseDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTblSelectedApp = new EntityInsertionAdapter<TblSelectedApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TblSelectedApp tblSelectedApp) {
                // A null id binds NULL, which lets the AUTOINCREMENT key assign the next id; an id
                // that is set is written as given.
                if (tblSelectedApp.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tblSelectedApp.getId().intValue());
                }
                statement.bindLong(2, tblSelectedApp.getOpacity());
                statement.bindLong(3, tblSelectedApp.getColor());
                if (tblSelectedApp.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tblSelectedApp.getPackageName());
                }
                statement.bindLong(5, tblSelectedApp.isEnable() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // OR ABORT: inserting an id that already exists fails with a constraint error, and
                // that statement's changes are undone.
                return "INSERT OR ABORT INTO `TblSelectedApp` (`id`,`opacity`,`color`,`packageName`,`isEnable`) VALUES (?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfTblSelectedApp = new EntityDeletionOrUpdateAdapter<TblSelectedApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TblSelectedApp tblSelectedApp) {
                // Parameters 1 to 5 set every column and parameter 6 repeats the id for the WHERE
                // clause. For an object with id 3, both bind 3, so the row keeps its key and takes
                // the other four values.
                if (tblSelectedApp.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tblSelectedApp.getId().intValue());
                }
                statement.bindLong(2, tblSelectedApp.getOpacity());
                statement.bindLong(3, tblSelectedApp.getColor());
                if (tblSelectedApp.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tblSelectedApp.getPackageName());
                }
                statement.bindLong(5, tblSelectedApp.isEnable() ? 1L : 0L);
                // With a null id the WHERE compares to NULL, which is never true, so no row is
                // updated.
                if (tblSelectedApp.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, tblSelectedApp.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `TblSelectedApp` SET `id` = ?,`opacity` = ?,`color` = ?,`packageName` = ?,`isEnable` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfUpdateCheckedFlagById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TblSelectedApp SET isEnable = ? WHERE id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertTblSelectedApp(final TblSelectedApp tblSelectedApp) {
        // Room check that rejects blocking calls made from within a coroutine-based suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic. setTransactionSuccessful is reached only if the
        // insert did not throw, and endTransaction in finally then commits or rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTblSelectedApp.insert(tblSelectedApp);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateCheckedFlagById(int id, boolean isChecked) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateCheckedFlagById.acquire();
        // Example: (7, true) binds 1 to isEnable and 7 to id, giving UPDATE TblSelectedApp SET
        // isEnable = 1 WHERE id = 7. An id with no row changes nothing.
        acquire.bindLong(1, isChecked ? 1L : 0L);
        acquire.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally even when the update throws. A statement that is never released
            // stays marked in use, and later calls must build fresh ones.
            this.__preparedStmtOfUpdateCheckedFlagById.release(acquire);
        }
    }

    @Override
    public void updateTblSelectedApp(TblSelectedApp tblSelectedApp) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfTblSelectedApp.handle(tblSelectedApp);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public TblSelectedApp getAppByPackageName(String packageName) {
        TblSelectedApp tblSelectedApp;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TblSelectedApp WHERE packageName = ?", 1);
        // A null name binds NULL, and packageName = NULL matches no row, so the method then
        // returns null.
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfOpacity = CursorUtil.getColumnIndexOrThrow(cursor, "opacity");
            int indexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int indexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isEnable");
            // Only the first matching row is read. The table has no unique constraint on
            // packageName, so any further rows with the same name are ignored.
            if (cursor.moveToFirst()) {
                tblSelectedApp = new TblSelectedApp(cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId)), cursor.getInt(indexOfOpacity), cursor.getInt(indexOfColor), cursor.isNull(indexOfPackageName) ? null : cursor.getString(indexOfPackageName), cursor.getInt(indexOfIsEnable) != 0);
            } else {
                tblSelectedApp = null;
            }
            return tblSelectedApp;
        } finally {
            // The cursor is closed and the pooled query released in finally, so an exception while
            // reading still frees both.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<String> getEnabledPackageNames() {
        // Only packageName is selected, so it is read at position 0 rather than by column name;
        // rows with isEnable 0 are left out.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT packageName  FROM TblSelectedApp WHERE isEnable = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // Sized from the row count so the list does not grow while filling; an empty result
            // gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<TblSelectedApp>> getAllAppList() {
        // The query is acquired once here and reused by every re-run of call. That is why call
        // closes only its cursor, while the statement is released in finalize when the Callable is
        // collected.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TblSelectedApp", 0);
        // false marks the query as not needing a transaction. The tracker re-runs call off the
        // main thread whenever TblSelectedApp is invalidated and delivers the new list to
        // observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"TblSelectedApp"}, false, new Callable<List<TblSelectedApp>>() {
            @Override
            public List<TblSelectedApp> call() throws Exception {
                Cursor cursor = DBUtil.query(AppDatabaseDao_Impl.this.__db, statement, false, null);
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfOpacity = CursorUtil.getColumnIndexOrThrow(cursor, "opacity");
                    int indexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int indexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isEnable");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new TblSelectedApp(cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId)), cursor.getInt(indexOfOpacity), cursor.getInt(indexOfColor), cursor.isNull(indexOfPackageName) ? null : cursor.getString(indexOfPackageName), cursor.getInt(indexOfIsEnable) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public LiveData<List<DisplayAppListRequiredDataModel>> getAppListAdapterLiveData() {
        // Projects just the three columns DisplayAppListRequiredDataModel needs, with the same
        // acquire-once, release-in-finalize lifetime as getAllAppList.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT packageName,color,isEnable  FROM TblSelectedApp", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"TblSelectedApp"}, false, new Callable<List<DisplayAppListRequiredDataModel>>() {
            @Override
            public List<DisplayAppListRequiredDataModel> call() throws Exception {
                Cursor cursor = DBUtil.query(AppDatabaseDao_Impl.this.__db, statement, false, null);
                try {
                    int indexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int indexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int indexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isEnable");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Constructor order is packageName, color, isEnable, matching the column
                        // indexes looked up by name above.
                        arrayList.add(new DisplayAppListRequiredDataModel(cursor.isNull(indexOfPackageName) ? null : cursor.getString(indexOfPackageName), cursor.getInt(indexOfColor), cursor.getInt(indexOfIsEnable) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
