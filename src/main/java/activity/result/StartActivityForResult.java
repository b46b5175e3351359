/*
 * Passes an intent built by the caller through unchanged for launching. It wraps whatever comes
 * back, the result code and the optional data intent, into an ActivityResult without interpreting
 * either.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResult extends ResultContract<Intent, androidx.activity.result.ActivityResult> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The context is only null-checked, and the input is returned as the same object.
        return input;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();

        }
    }

    @Override
    public androidx.activity.result.ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code is not checked, so cancelled results are wrapped the same way.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
