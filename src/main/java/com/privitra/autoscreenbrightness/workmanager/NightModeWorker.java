/*
 * Worker driven by a start or end message in its input data. Start sends the night-mode start
 * broadcast; end clears the shared CAN_SET_SENSOR_VALUE preference and then sends the night-mode
 * end broadcast. Other or missing messages do nothing, and success is returned every time.
 */
package com.privitra.autoscreenbrightness.workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.common.module.storage.AppPref;

import kotlin.jvm.internal.Intrinsics;

import app.brightness.util.AppConstants;

public final class NightModeWorker extends Worker {
    private Context appContext;

    public NightModeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
   }
    
    @NonNull
    @Override
    public Result doWork() {
        String taskStatus = getInputData().getString(AppConstants.getMessageKey());

        if(Intrinsics.areEqual(taskStatus , AppConstants.getStartWorkKey())){
            // The intent carries only an action, with no extras or target, and this branch leaves
            // the preference untouched.
            appContext.sendBroadcast(new Intent(AppConstants.getBroadcastActionNightModeWorkStart()));
        }else if(Intrinsics.areEqual(taskStatus , AppConstants.getEndWorkKey())){
            AppPref.Companion.getInstance().setValue("CAN_SET_SENSOR_VALUE" , false);
            // The preference is written first, so it is already false when the end action is sent.
            appContext.sendBroadcast(new Intent(AppConstants.getBroadcastActionNightModeWorkEnd()));
        }

        return Result.success();
    }
}
