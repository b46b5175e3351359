package activity.result;

import android.content.Context;
import android.content.Intent;

import b4.g_2;
import b4.k_2;

/**
 * The caller's Intent is passed through unchanged. Whatever result code and Intent come back are
 * wrapped without any checks.
 */
public final class StartActivityForResult extends ResultContract<Intent, androidx.activity.result.ActivityResult> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        k_2.f(context, "context");
        k_2.f(input, "input");
        // The very same Intent instance is returned, not a copy.
        return input;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(g_2 defaultConstructorMarker) {
            this();

        }
    }

    @Override
    public androidx.activity.result.ActivityResult parseResult(int resultCode, Intent intent) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
