/*
 * Shows an exit confirmation screen. The no button and the back press both set result code 123
 * with an empty intent and close only this screen. The yes button finishes every activity of this
 * affinity in the task.
 */
package com.module.activities;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.module.databinding.ActivityExitBinding;

public final class ExitActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActivityExitBinding binding;

    /**
     * Must run after onCreate has set binding; if binding is still null it throws an uninitialized
     * property exception.
     */
    private final void initView() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The no button reuses onBackPressed, so both paths set the same result.
        this.binding.btnNo.setOnClickListener(view -> onBackPressed());
        this.binding.btnYes.setOnClickListener(view -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        // The code is fixed at 123, and the intent carries no extras.
        setResult(123, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initView();
    }
}
