/*
 * Declares the Room database for TblSelectedApp rows and gives out one shared instance per
 * process. getInstance forwards to Companion.getInstance, which reads the volatile instance field.
 * Only when that field is null does it take LOCK, check again and build the database, so threads
 * that call it at the same time still get the same object.
 */
package com.privitra.autoscreenbrightness.datalayers.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos.AppDatabaseDao;

public abstract class AppDatabase extends RoomDatabase {
    private static final String databaseName = "WiFi_Test_Check.db";
    /**
     * Volatile so a database published inside the lock is fully visible to threads that read it
     * without locking.
     */
    private static volatile AppDatabase instance = null;
    public static final Companion Companion = new Companion();
    private static final Object LOCK = new Object();

    public abstract AppDatabaseDao appDatabaseDao();

    /**
     * Static entry to Companion.getInstance: Kotlin sees AppDatabase.Companion as the nested
     * class, not the field, so it reaches the singleton only through this method.
     */
    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        private final AppDatabase buildDatabase(Context context) {
            // Built on the application context, so the long-lived singleton holds no reference to
            // the caller's activity or service.
            Context applicationContext = context.getApplicationContext();
            return Room.databaseBuilder(applicationContext, AppDatabase.class, databaseName).build();
        }

        public final AppDatabase getInstance(Context context) {
            AppDatabase appDatabase = AppDatabase.instance;
            if (appDatabase == null) {
                synchronized (AppDatabase.LOCK) {
                    // Re-read under the lock, since another thread may have built the database
                    // while this one waited.
                    appDatabase = AppDatabase.instance;
                    if (appDatabase == null) {
                        appDatabase = buildDatabase(context);
                        AppDatabase.instance = appDatabase;
                    }
                }
            }
            return appDatabase;
        }
    }
}
