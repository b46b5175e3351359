/*
 * Launches an IntentSenderRequest by wrapping it in an intent with a fixed action and extra key.
 * It returns the raw result code and data intent as an ActivityResult.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartIntentSenderForResult extends ResultContract<IntentSenderRequest, androidx.activity.result.ActivityResult> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, IntentSenderRequest input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The request is stored as a parcelable extra. Whatever handles this action must read it
        // back under the same INTENT_SENDER_REQUEST key.
        return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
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
        // Unlike RequestMultiplePermissions, the result code is not filtered here. Every code and
        // intent, including a null intent, is passed into the ActivityResult unchanged.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
