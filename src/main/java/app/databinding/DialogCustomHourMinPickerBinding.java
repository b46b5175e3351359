/*
 * Binds the custom hour and minute picker dialog layout, rooted at a RelativeLayout, to three
 * NumberPicker fields plus two inner layouts and three text views. inflate passes the inflated
 * root to bind. bind checks all eight children in a fixed order and throws on the first one
 * missing. Once a binding is returned, callers can configure every picker and text view without
 * null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogCustomHourMinPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker amPmPicker;

  @NonNull
  public final NumberPicker hoursPicker;

  @NonNull
  public final RelativeLayout reminderLayout;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView headerText;

  private DialogCustomHourMinPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker amPmPicker, @NonNull NumberPicker hoursPicker,
      @NonNull RelativeLayout reminderLayout, @NonNull NumberPicker minutesPicker,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatTextView doneText,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.hoursPicker = hoursPicker;
    this.reminderLayout = reminderLayout;
    this.minutesPicker = minutesPicker;
    this.contentLayout = contentLayout;
    this.doneText = doneText;
    this.errorText = errorText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomHourMinPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomHourMinPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only lends layout params; the view is attached afterwards when asked.
    View root = inflater.inflate(R.layout.dialog_custom_hour_min_picker, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomHourMinPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run am_pm_picker, hours_picker, llReminderTimer, minutes_picker, relativeLayout,
    // tvDone, tvErrorText, tvHeader. For example, a layout missing only tvErrorText passes six
    // checks and reports tvErrorText.
    missingId: {
      // NumberPicker is the imported class, not the platform's android.widget.NumberPicker. The
      // layout must use that imported class for these ids, or the assignment throws
      // ClassCastException.
      id = R.id.am_pm_picker;
      NumberPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.hours_picker;
      NumberPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      // reminderLayout and contentLayout are separate RelativeLayout children; neither is the root
      // that getRoot returns.
      id = R.id.llReminderTimer;
      RelativeLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.minutes_picker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eight lookups succeed.
      return new DialogCustomHourMinPickerBinding((RelativeLayout) rootView, amPmPicker,
          hoursPicker, reminderLayout, minutesPicker, contentLayout, doneText, errorText,
          headerText);
    }
    // id still holds the failing lookup's value when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
