/*
 * Binds the exit dialog layout to title, message, yes and no text views. bind first treats the
 * CardView root as cardView. It then finds the four text views in order and throws
 * NullPointerException naming the first absent one. getRoot and cardView return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView noText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView yesText;

  private DialogExitBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView noText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView yesText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.messageText = messageText;
    this.noText = noText;
    this.titleText = titleText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params and hands bind the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Casting the root before any lookup means a non-CardView root throws ClassCastException
      // rather than the missing-view error. id need not be set yet, because this path never
      // reaches the throw below.
      CardView cardView = (CardView) rootView;

      // Lookups go message, no, title, yes; if both tvNo and tvYes are missing, tvNo is the one
      // reported.
      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView yesText = ViewBindings.findChildViewById(rootView, id);
      if (yesText == null) {
        break missingId;
      }

      // cardView and the cast rootView are the same CardView.
      return new DialogExitBinding((CardView) rootView, cardView, messageText, noText, titleText,
          yesText);
    }
    // getResourceName turns the failing id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
