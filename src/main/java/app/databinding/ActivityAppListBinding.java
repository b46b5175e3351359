/*
 * Binds the views of the activity_app_list layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * absent. Two children, incAds and incEmptyView, are included layouts, and their own binding
 * classes wrap them. A binding exists only after every lookup has succeeded, because the private
 * constructor is called from bind alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

public final class ActivityAppListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the root to that type,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * This is the binding of an included layout rather than a plain view, so the views inside it are
   * reached through its own fields.
   */
  @NonNull
  public final IncAdsBinding incAds;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding incEmptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final CustomRecyclerView rvAppList;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ActivityAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull IncAdsBinding incAds,
      @NonNull LayoutRecyclerEmptyviewBinding incEmptyView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llLoadingView, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull CustomRecyclerView rvAppList, @NonNull Toolbar tbMain, @NonNull TextView textView,
      @NonNull AppCompatTextView tvLoading, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.incAds = incAds;
    this.incEmptyView = incEmptyView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llLoadingView = llLoadingView;
    this.pbLoading = pbLoading;
    this.rvAppList = rvAppList;
    this.tbMain = tbMain;
    this.textView = textView;
    this.tvLoading = tvLoading;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached binding. With a null parent, the root's layout_* attributes have no parent
   * to become layout params for, and nothing is attached.
   */
  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs. parent is still passed so the root gets layout params suited to that
    // parent type.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is searched for by id under rootView. The first one found absent ends the
   * search with an exception, so a returned binding never holds null.
   */
  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Example: if ivClear is absent, id still holds R.id.ivClear when the block is left. The error
    // then names ivClear, and ivSearch through tvToolbarTitle are never looked up.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.incAds;
      View incAds = ViewBindings.findChildViewById(rootView, id);
      if (incAds == null) {
        break missingId;
      }
      // IncAdsBinding.bind resolves the included view's inner views, so any failure there comes
      // from that call before incEmptyView is looked up.
      IncAdsBinding binding_incAds = IncAdsBinding.bind(incAds);

      id = R.id.incEmptyView;
      View incEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyView == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_incEmptyView = LayoutRecyclerEmptyviewBinding.bind(incEmptyView);

      // ivBack, tbMain and tvToolbarTitle take their ids from com.module.R instead of this app's
      // R, so the inflated tree must carry those ids.
      id = com.module.R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvAppList;
      CustomRecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. A root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAppListBinding((RelativeLayout) rootView, edtSearch, binding_incAds,
          binding_incEmptyView, ivBack, ivClear, ivSearch, llLoadingView, pbLoading, rvAppList,
          tbMain, textView, tvLoading, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
