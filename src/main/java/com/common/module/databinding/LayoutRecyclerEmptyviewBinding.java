/*
 * Wraps the layout_recycler_emptyview layout, exposing its button, empty-state images and texts,
 * loading animation, progress bar and containers as typed fields. Both inflate overloads expand
 * the layout and pass its root to bind, which resolves each child by id in field order and builds
 * the binding in one constructor call, so a binding either holds every view or is never created. A
 * missing child raises a NullPointerException naming its resource. The root must be a
 * RelativeLayout, and it also fills rlRecyclerViewRootLayout without any lookup.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.R;

public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot and searched by bind for every child.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final AppCompatButton btnEmpty;

    public final ConstraintLayout clCustomEmptyView;

    public final AppCompatImageView ivEmptyImage;

    public final AppCompatImageView ivEmptyRecyclerViewImage;

    public final LinearLayout llEmptyViewMain;

    /**
     * Animation view from the Lottie library; bind requires it to be present like every other
     * child.
     */
    public final LottieAnimationView lottieLoadingAnimation;

    public final ProgressBar pbLoader;

    public final RelativeLayout rlEmptyOrLoadingImage;

    /**
     * Same object as rootView, since bind assigns the root to it directly instead of searching for
     * a child.
     */
    public final RelativeLayout rlRecyclerViewRootLayout;

    public final AppCompatTextView tvEmptyDescription;

    public final AppCompatTextView tvEmptyTitle;

    public final AppCompatTextView tvNoResultFound;

    public final AppCompatTextView tvNoResultFoundDescription;

    /**
     * Receives views already found by bind; the constructor only stores them and checks nothing.
     */
    private LayoutRecyclerEmptyviewBinding(@NonNull RelativeLayout rootView,
                                           @NonNull AppCompatButton btnEmpty, @NonNull ConstraintLayout clCustomEmptyView,
                                           @NonNull AppCompatImageView ivEmptyImage,
                                           @NonNull AppCompatImageView ivEmptyRecyclerViewImage,
                                           @NonNull LinearLayout llEmptyViewMain, @NonNull LottieAnimationView lottieLoadingAnimation,
                                           @NonNull ProgressBar pbLoader, @NonNull RelativeLayout rlEmptyOrLoadingImage,
                                           @NonNull RelativeLayout rlRecyclerViewRootLayout,
                                           @NonNull AppCompatTextView tvEmptyDescription, @NonNull AppCompatTextView tvEmptyTitle,
                                           @NonNull AppCompatTextView tvNoResultFound,
                                           @NonNull AppCompatTextView tvNoResultFoundDescription) {
        this.rootView = rootView;
        this.btnEmpty = btnEmpty;
        this.clCustomEmptyView = clCustomEmptyView;
        this.ivEmptyImage = ivEmptyImage;
        this.ivEmptyRecyclerViewImage = ivEmptyRecyclerViewImage;
        this.llEmptyViewMain = llEmptyViewMain;
        this.lottieLoadingAnimation = lottieLoadingAnimation;
        this.pbLoader = pbLoader;
        this.rlEmptyOrLoadingImage = rlEmptyOrLoadingImage;
        this.rlRecyclerViewRootLayout = rlRecyclerViewRootLayout;
        this.tvEmptyDescription = tvEmptyDescription;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvNoResultFound = tvNoResultFound;
        this.tvNoResultFoundDescription = tvNoResultFoundDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecyclerEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so root layout parameters that need a parent are not applied; the
        // three-argument form supplies one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view below, so the returned root is always the inflated
        // view; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_recycler_emptyview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return  bind(root);
    }

    @NonNull
    public static LayoutRecyclerEmptyviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
         int id;
        missingId: {
            // Checks run in field order and stop at the first miss, so with both btnEmpty and
            // tvEmptyTitle absent the message names btnEmpty.
            id = R.id.btnEmpty;
            AppCompatButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
            if (btnEmpty == null) {
                break missingId;
            }

            id = R.id.clCustomEmptyView;
            ConstraintLayout clCustomEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (clCustomEmptyView == null) {
                break missingId;
            }

            id = R.id.ivEmptyImage;
            AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyImage == null) {
                break missingId;
            }

            id = R.id.ivEmptyRecyclerViewImage;
            AppCompatImageView ivEmptyRecyclerViewImage = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyRecyclerViewImage == null) {
                break missingId;
            }

            id = R.id.llEmptyViewMain;
            LinearLayout llEmptyViewMain = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyViewMain == null) {
                break missingId;
            }

            id = R.id.lottieLoadingAnimation;
            LottieAnimationView lottieLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.pbLoader;
            ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }

            id = R.id.rlEmptyOrLoadingImage;
            RelativeLayout rlEmptyOrLoadingImage = ViewBindings.findChildViewById(rootView, id);
            if (rlEmptyOrLoadingImage == null) {
                break missingId;
            }

            // findChildViewById looks among the root's children, so the root's own id would not be
            // matched there; the root is cast instead, which throws ClassCastException if it is
            // not a RelativeLayout.
            RelativeLayout rlRecyclerViewRootLayout = (RelativeLayout) rootView;

            id = R.id.tvEmptyDescription;
            AppCompatTextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDescription == null) {
                break missingId;
            }

            id = R.id.tvEmptyTitle;
            AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tvNoResultFound;
            AppCompatTextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultFound == null) {
                break missingId;
            }

            id = R.id.tvNoResultFoundDescription;
            AppCompatTextView tvNoResultFoundDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultFoundDescription == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; rootView and rlRecyclerViewRootLayout
            // are passed as the same object.
            return new LayoutRecyclerEmptyviewBinding((RelativeLayout) rootView, btnEmpty,
                    clCustomEmptyView, ivEmptyImage, ivEmptyRecyclerViewImage, llEmptyViewMain,
                    lottieLoadingAnimation, pbLoader, rlEmptyOrLoadingImage, rlRecyclerViewRootLayout,
                    tvEmptyDescription, tvEmptyTitle, tvNoResultFound, tvNoResultFoundDescription);
        }
        // id still holds the value from the failed lookup; getResourceName expands it to the full
        // resource name for the message, and itself throws Resources.NotFoundException if the id
        // is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
