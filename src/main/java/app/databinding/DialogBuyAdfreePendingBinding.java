/*
 * Binds the dialog_buy_adfree_pending layout, rooted at a LinearLayout, to three required child
 * views. bind finds llapp, tvBuy and tvDesc in that order and throws NullPointerException naming
 * the first absent one. Both inflate overloads route through bind, so they fail the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class DialogBuyAdfreePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final AppCompatTextView buyText;

  @NonNull
  public final AppCompatTextView descText;

  private DialogBuyAdfreePendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull AppCompatTextView buyText,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.buyText = buyText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's own root for bind while taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.dialog_buy_adfree_pending, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // appLayout is a separate child found by id, not the root LinearLayout that getRoot returns.
      id = R.id.llapp;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root fails with ClassCastException,
      // after all three lookups succeed.
      return new DialogBuyAdfreePendingBinding((LinearLayout) rootView, appLayout, buyText, descText);
    }
    // id is the one whose lookup returned null; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
