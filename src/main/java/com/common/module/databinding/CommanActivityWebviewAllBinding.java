/*
 * Wraps the comman_activity_webview_all layout so callers reach its back image, toolbar, title
 * text and web view through typed fields instead of repeated lookups. Both inflate overloads
 * expand the layout and pass its root to bind. bind finds each child by id in a fixed order and
 * builds the binding. A missing child raises a NullPointerException naming its resource, and the
 * root must be a RelativeLayout.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.R;

public final class CommanActivityWebviewAllBinding implements ViewBinding {

    /**
     * Root of the inflated layout, handed back by getRoot; every public field is a child found
     * beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final AppCompatImageView ivBack;

    public final Toolbar tbMain;

    public final AppCompatTextView tvToolbarTitle;

    public final WebView wvAll;

    private CommanActivityWebviewAllBinding(@NonNull RelativeLayout rootView,
                                            @NonNull AppCompatImageView ivBack, @NonNull Toolbar tbMain,
                                            @NonNull AppCompatTextView tvToolbarTitle, @NonNull WebView wvAll) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tbMain = tbMain;
        this.tvToolbarTitle = tvToolbarTitle;
        this.wvAll = wvAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout parameters on the layout's root that need a parent to
        // resolve are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself below, so the returned root
        // is the inflated view rather than the parent; when attachToParent is true the parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return  bind(root);
    }

    @NonNull
    public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
         int id;
        missingId: {
            // The check order decides which id is reported: if both ivBack and wvAll are absent,
            // the message names ivBack.
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tbMain;
            Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.wvAll;
            WebView wvAll = ViewBindings.findChildViewById(rootView, id);
            if (wvAll == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new CommanActivityWebviewAllBinding((RelativeLayout) rootView, ivBack, tbMain,
                    tvToolbarTitle, wvAll);
        }
        // id still holds the value set just before the failed lookup, and getResourceName expands
        // it to the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
