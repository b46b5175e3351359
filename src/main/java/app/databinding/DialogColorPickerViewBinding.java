/*
 * Binds the color picker dialog layout, rooted at a CardView, to seven required views, among them
 * a ColorPickerView, a cursor image and a seek bar. inflate hands the inflated root to bind. bind
 * looks the children up by id one after another and stops at the first missing one, throwing
 * NullPointerException with its resource name. Only after every lookup succeeds is the root cast
 * and the binding built, so a returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;
import com.privitra.autoscreenbrightness.view.ColorPickerView;

public final class DialogColorPickerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout paletteLayout;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AppCompatImageView cursorImage;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final RelativeLayout colorViewLayout;

  @NonNull
  public final AppCompatSeekBar brightnessSeekBar;

  @NonNull
  public final AppCompatTextView doneText;

  private DialogColorPickerViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout paletteLayout, @NonNull ColorPickerView colorPickerView,
      @NonNull AppCompatImageView cursorImage, @NonNull RelativeLayout pickerLayout,
      @NonNull RelativeLayout colorViewLayout, @NonNull AppCompatSeekBar brightnessSeekBar,
      @NonNull AppCompatTextView doneText) {
    this.rootView = rootView;
    this.paletteLayout = paletteLayout;
    this.colorPickerView = colorPickerView;
    this.cursorImage = cursorImage;
    this.pickerLayout = pickerLayout;
    this.colorViewLayout = colorViewLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.doneText = doneText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching happens below if requested.
    View root = inflater.inflate(R.layout.dialog_color_picker_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks run in the order below. With colorPickerView present but ivCursorColorPicker and
    // tvDone both absent, the message names ivCursorColorPicker, because the first failing lookup
    // breaks out.
    missingId: {
      id = R.id.colorPaletteRelLayout;
      ConstraintLayout paletteLayout = ViewBindings.findChildViewById(rootView, id);
      if (paletteLayout == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      // The view under this id must be a ColorPickerView or a subclass; otherwise the implicit
      // cast at this assignment throws ClassCastException.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.ivCursorColorPicker;
      AppCompatImageView cursorImage = ViewBindings.findChildViewById(rootView, id);
      if (cursorImage == null) {
        break missingId;
      }

      // The id relativeLayout is stored as pickerLayout; callers reach it by the field name, not
      // the id.
      id = R.id.relativeLayout;
      RelativeLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.rlColorView;
      RelativeLayout colorViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorViewLayout == null) {
        break missingId;
      }

      id = R.id.sbColorPicker;
      AppCompatSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      // The root cast comes last, so a non-CardView root is only detected after all seven lookups
      // pass.
      return new DialogColorPickerViewBinding((CardView) rootView, paletteLayout, colorPickerView,
          cursorImage, pickerLayout, colorViewLayout, brightnessSeekBar, doneText);
    }
    // Only reached via break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
