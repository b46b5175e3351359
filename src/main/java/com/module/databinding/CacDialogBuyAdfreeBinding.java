/*
 * Binds the views of the buy-ad-free dialog layout to typed fields. inflate reads the layout,
 * attaches it to a parent if asked, and hands the view to bind. bind looks up each required child
 * by id, and if any child is missing it throws with that view's resource name. The root card view
 * serves as both the root and cvMain.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.module.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CacDialogBuyAdfreeBinding implements ViewBinding {
    public final AppCompatImageView appCompatImageView2;
    /**
     * Same object as rootView, because bind passes the root card for both.
     */
    public final CardView cvMain;
    /**
     * Kept private and exposed only through getRoot.
     */
    private final CardView rootView;
    public final LottieAnimationView lottieLoadingAnimation;
    public final LottieAnimationView lottieLoadingAnimation2;
    public final AppCompatTextView tvBuy;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvPermissionTitle;

    /**
     * Private, so bind is the only way to create a binding, and it does so only after every lookup
     * has succeeded.
     */
    private CacDialogBuyAdfreeBinding(CardView cardView, AppCompatImageView appCompatImageView, CardView cardView2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = cardView;
        this.appCompatImageView2 = appCompatImageView;
        this.cvMain = cardView2;
        this.lottieLoadingAnimation = lottieAnimationView;
        this.lottieLoadingAnimation2 = lottieAnimationView2;
        this.tvBuy = appCompatTextView;
        this.tvCancel = appCompatTextView2;
        this.tvDesc = appCompatTextView3;
        this.tvPermissionTitle = appCompatTextView4;
    }

    public static CacDialogBuyAdfreeBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static CacDialogBuyAdfreeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated detached. Attaching is done by hand below, so when
        // attachToParent is true, viewGroup must not be null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.cac_dialog_buy_adfree, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CacDialogBuyAdfreeBinding bind(View view) {
        // Holds the id of the lookup in progress, so the exception after a failed lookup can name
        // the view that was missing.
        int id;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView2);
        if (appCompatImageView != null) {
            // The root itself is cast without a check; a layout whose root is not a CardView fails
            // here with ClassCastException.
            CardView cardView = (CardView) view;
            // Each id is set before its lookup, so a null result leaves the failing id in place
            // when control falls through to the throw.
            id = R.id.lottieLoadingAnimation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieLoadingAnimation);
            if (lottieAnimationView != null) {
                id = R.id.lottieLoadingAnimation2;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieLoadingAnimation2);
                if (lottieAnimationView2 != null) {
                    id = R.id.tvBuy;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBuy);
                    if (appCompatTextView != null) {
                        id = R.id.tvCancel;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                        if (appCompatTextView2 != null) {
                            id = R.id.tvDesc;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
                            if (appCompatTextView3 != null) {
                                id = R.id.tvPermissionTitle;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPermissionTitle);
                                if (appCompatTextView4 != null) {
                                    // The root card is passed twice, as the root view and as
                                    // cvMain.
                                    return new CacDialogBuyAdfreeBinding(cardView, appCompatImageView, cardView, lottieAnimationView, lottieAnimationView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The first lookup does not set id beforehand, so this branch sets it after that
            // lookup fails.
            id = R.id.appCompatImageView2;
        }
        // Every failed lookup falls through to here. The message holds the full resource name of
        // the first missing id, for example tvBuy if that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
