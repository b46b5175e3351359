/*
 * Worker that registers the notification worker's periodic schedule each time it runs, then
 * reports success. The unique name is fixed and the policy is KEEP, so repeated runs leave an
 * existing schedule and its timing unchanged.
 */
package com.privitra.autoscreenbrightness.notification.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

/**
 * Schedules NotificationWorkManager as unique periodic work every 12 hours, requiring a network connection.
 */

public final class NotificationWorkStart extends Worker {

    public NotificationWorkStart(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraint  = builder.build();
        // The class name serves as both tag and unique work name, so the schedule can be found or
        // cancelled by either; 12 hours is well above WorkManager's 15-minute minimum interval.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(NotificationWorkManager.class, 12L, TimeUnit.HOURS)
            .addTag(NotificationWorkManager.class.getName()).setConstraints(constraint).build();

        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork(NotificationWorkManager.class.getName() , ExistingPeriodicWorkPolicy.KEEP, workRequest);
        // Success is returned without waiting for the enqueue operation to complete.
        return Result.success();
    }

}
