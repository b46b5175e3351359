package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract<I, O> {

    /**
     * Wrapping the value lets a non-null SyncResult stand for an immediate answer.
     */
    public static final class SyncResult<T> {
        private final T value;

        public SyncResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }
    }

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * By default a null return means there is no immediate answer.
     */
    public SyncResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }
}
