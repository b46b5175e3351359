/*
 * Worker that switches the shared CAN_SET_SENSOR_VALUE preference from a message string in its
 * input data: the start key sets it true, the end key false, and any other or missing value leaves
 * it as it was. It reports success in every case.
 */
package com.privitra.autoscreenbrightness.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.common.module.storage.AppPref;

import kotlin.jvm.internal.Intrinsics;

import app.brightness.util.AppConstants;

public final class AutoBrightnessWorker extends Worker {
    private Context appContext;
    
    public AutoBrightnessWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
   }
    @NonNull
    @Override
    public Result doWork() {
        // getString returns null when the key is absent; Intrinsics.areEqual accepts null, so a
        // missing message falls through both branches.
        String taskStatus = getInputData().getString(AppConstants.getMessageKey());

        if(Intrinsics.areEqual(taskStatus , AppConstants.getStartWorkKey())){
            AppPref.Companion.getInstance().setValue("CAN_SET_SENSOR_VALUE" , true);
        }else if(Intrinsics.areEqual(taskStatus , AppConstants.getEndWorkKey())){
            AppPref.Companion.getInstance().setValue("CAN_SET_SENSOR_VALUE" , false);
        }

        return Result.success();
    }
}
