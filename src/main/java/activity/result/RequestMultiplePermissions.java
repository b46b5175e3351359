/*
 * Implements a permission request contract. createIntent packs the permission names into an intent
 * with a request-permissions action. getSynchronousResult checks whether the request can be
 * answered at once because nothing needs asking. parseResult turns the returned names and grant
 * codes into a map from permission name to a granted flag. The request and the result share the
 * same permissions extra key, so the names written by createIntent are the ones read back.
 */
package activity.result;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class RequestMultiplePermissions extends ResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The context is only null-checked; the Companion builds the intent from the array alone,
        // so callers without a Context can use it too.
        return RequestMultiplePermissions.Companion.createIntent(input);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // The array goes under the permissions extra, the same key parseResult reads the names
            // from.
            return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        }
    }

    @Override
    public ResultContract.SyncResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        boolean allGranted = true;
        // An empty array skips the scan and returns a non-null SyncResult holding an empty map, so
        // an empty request has an immediate answer.
        if (!(input.length == 0)) {
            int length = input.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                // Any result other than PERMISSION_GRANTED counts as not granted, and the scan stops at the first
                // such permission.
                if (!(androidx.core.content.ContextCompat.checkSelfPermission(context, input[i]) == PackageManager.PERMISSION_GRANTED)) {
                    allGranted = false;
                    break;
                }
                i++;
            }
            if (allGranted) {
                // Every permission maps to true, in input order, since LinkedHashMap keeps
                // insertion order. Duplicate names collapse into one key. The capacity is raised
                // to at least 16.
                Map map = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));
                for (String permission : input) {
                    Pair pair = TuplesKt.to(permission, Boolean.TRUE);
                    map.put(pair.getFirst(), pair.getSecond());
                }
                return new ResultContract.SyncResult<>(map);
            }
            // A null return means there is no synchronous answer because at least one permission
            // is not yet granted.
            return null;
        }
        return new ResultContract.SyncResult<>(MapsKt.emptyMap());
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK is treated as success. Any other code, a null intent or a missing extra yields
        // an empty map.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                return MapsKt.emptyMap();
            }
            String[] stringExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra == null || stringExtra == null) {
                return MapsKt.emptyMap();
            }
            // The grant codes are mapped in their own order, one Boolean per code, before being
            // paired with the names.
            Collection arrayList = new ArrayList(intArrayExtra.length);
            for (int i : intArrayExtra) {
                // A grant result of PERMISSION_GRANTED becomes true, and any other value becomes false.
                arrayList.add(Boolean.valueOf(i == PackageManager.PERMISSION_GRANTED));
            }
            // Null names are dropped before pairing, and zip stops at the shorter list. For
            // example, names [A, null, B] and codes [0, -1, 0] pair as A to true and B to false,
            // and the last code is unused. toMap keeps the last value for a repeated name.
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringExtra), arrayList));
        }
        return MapsKt.emptyMap();
    }
}
