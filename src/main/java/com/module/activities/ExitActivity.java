package com.module.activities;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.module.databinding.ActivityExitBinding;

/**
 * Confirmation screen. "No" and the back key both return result code 123 to the caller, while
 * "Yes" finishes every activity in this task.
 */
public final class ExitActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActivityExitBinding binding;

    private final void initView() {
        ActivityExitBinding activityExitBinding = this.binding;
        if (activityExitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityExitBinding = null;
        }

        final ExitActivity exitActivity = this;
        activityExitBinding.btnNo.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(exitActivity, "this$0");
            exitActivity.onBackPressed();
        });
        ActivityExitBinding activityExitBinding2 = this.binding;
        if (activityExitBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityExitBinding2 = null;
        }
        activityExitBinding2.btnYes.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(exitActivity, "this$0");
            exitActivity.finishAffinity();
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Both the No button and a system back press send 123, so the caller sees a single answer
        // for staying.
        setResult(123, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExitBinding inflate = ActivityExitBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The binding is assigned before initView runs, because initView reads this.binding for
        // both buttons.
        setContentView(inflate.getRoot());
        initView();
    }
}
