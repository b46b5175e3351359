/*
 * Gives typed access to the notification switch of a layout that was inflated elsewhere. bind
 * finds the switch by id under the given root and wraps the root and the switch in one holder with
 * final fields; getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privitra.autoscreenbrightness.R;

/**
 * Binds an already inflated inc_notification_control layout; there is no inflate method.
 */
public final class IncNotificationControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  private IncNotificationControlBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNotificationControlBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leads to the single error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.swNotificationControl;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new IncNotificationControlBinding((RelativeLayout) rootView, notificationSwitch);
    }
    // getResourceName turns the missing integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
