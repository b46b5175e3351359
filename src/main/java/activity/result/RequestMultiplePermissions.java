package activity.result;

import android.content.Context;
import android.content.Intent;

import b4.g_2;
import b4.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import o3.m_2;
import o3.q_2;

import p3.b0_2;
import p3.f_2;
import p3.l_2;

/**
 * The output maps each requested permission name to whether it was granted.
 */
public final class RequestMultiplePermissions extends ResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] input) {
        k_2.f(context, "context");
        k_2.f(input, "input");
        return RequestMultiplePermissions.Companion.createIntent(input);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            k_2.f(input, "input");
            // These are the fixed action and extra keys. The receiving side must read exactly
            // these strings.
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            k_2.e(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }

    @Override
    public ResultContract.SyncResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        k_2.f(context, "context");
        k_2.f(input, "input");
        boolean allGranted = true;
        // Empty input returns an empty map right away, and nothing is launched.
        if (!(input.length == 0)) {
            int length = input.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                // Any result other than 0 counts as not granted, and the scan stops at the first
                // such permission.
                if (!(androidx.core.content.a_2.checkSelfPermission(context, input[i]) == 0)) {
                    allGranted = false;
                    break;
                }
                i++;
            }
            // When all permissions are already held, the answer is known without launching. Every
            // entry is true and the map keeps input order. Duplicate names collapse into one key.
            if (allGranted) {
                Map map = new LinkedHashMap(f4.d_2.b(b0_2.a(input.length), 16));
                for (String permission : input) {
                    m_2 pair = q_2.a(permission, Boolean.TRUE);
                    map.put(pair.c(), pair.d());
                }
                return new ResultContract.SyncResult<>(map);
            }
            // If even one permission is missing, null is returned so the request goes through the
            // Intent.
            return null;
        }
        return new ResultContract.SyncResult<>(b0_2.d());
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // Only -1 is treated as success. Any other code, a null intent or a missing extra yields
        // an empty map.
        if (resultCode == -1) {
            if (intent == null) {
                return b0_2.d();
            }
            String[] stringExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra == null || stringExtra == null) {
                return b0_2.d();
            }
            Collection arrayList = new ArrayList(intArrayExtra.length);
            for (int i : intArrayExtra) {
                // A grant result of 0 becomes true, and any other value becomes false.
                arrayList.add(Boolean.valueOf(i == 0));
            }
            // Permission names and grant flags are matched by their position in the two arrays.
            return b0_2.g(l_2.M(f_2.l(stringExtra), arrayList));
        }
        return b0_2.d();
    }
}
