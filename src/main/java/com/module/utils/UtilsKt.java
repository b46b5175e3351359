/*
 * Builds and shows two modal dialogs from view bindings: a buy-ad-free prompt set to 90% of the
 * screen width, and a rate-app prompt. In each dialog the confirm button forwards its click to the
 * caller's listener and dismisses the dialog, while the other button only dismisses it. A tap
 * outside does not close either dialog; back still cancels, since cancelable is left at its
 * default.
 */
package com.module.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import com.common.module.utils.CommonUtilsKt;
import com.module.databinding.CacDialogBuyAdfreeBinding;
import com.module.databinding.CacDialogForRateUsBinding;

public final class UtilsKt {
    public static final void showDialogBuyAdFree(Context context, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        final Dialog dialog = new Dialog(context);
        CacDialogBuyAdfreeBinding binding = CacDialogBuyAdfreeBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // Starting from a copy of the current attributes means only the width and height
            // change when the copy is applied.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            // A transparent window background means only the layout's card draws a background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This replaces the match-parent width set just above with 90% of the screen. For
            // example, 1080 px gives 1080 - 108 = 972 px. Height stays wrap content.
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() - (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            // Applied only when a window exists; otherwise the dialog keeps its default size.
            window.setAttributes(layoutParams);
        }
        dialog.setCanceledOnTouchOutside(false);
        // Here the listener runs before dismiss. The rate dialog uses the opposite order.
        binding.tvBuy.setOnClickListener(view -> {
            onClickListener.onClick(view);
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Shown last, after the layout, window settings and listeners are all in place.
        dialog.show();
    }

    public static final void showRateAppDialog(Context context, View.OnClickListener rateNowClickListener) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(rateNowClickListener, "rateNowClickListener");
        final Dialog dialog = new Dialog(context);
        CacDialogForRateUsBinding binding = CacDialogForRateUsBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // No width override here, so the rate dialog keeps the default window width.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvAppName.clearAnimation();
        binding.tvNo.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // The dialog is dismissed first and the listener runs after, the reverse of the buy
        // dialog's order.
        binding.tvRateNow.setOnClickListener(view -> {
            dialog.dismiss();
            rateNowClickListener.onClick(view);
        });
        // The outside-touch setting is made before show, as in the buy dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
