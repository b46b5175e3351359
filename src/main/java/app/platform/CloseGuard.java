/*
 * Wraps the platform close-guard facility through reflection, so a caller can mark a resource as
 * opened and later ask for a warning if it was never closed. The factory looks up the class and
 * its three methods once and stores them in a new instance. open returns a guard object, and the
 * caller must keep it and later pass it to warnIfOpen. Failures at lookup or at invocation are
 * caught and turned into null or false, so callers go on without the guard.
 */
package app.platform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

// Reflective access to dalvik.system.CloseGuard; all methods are null when it is unavailable.
public final class CloseGuard {
    /**
     * Shared factory; each create call repeats the reflective lookup and returns a new instance.
     */
    public static final CloseGuardFactory FACTORY = new CloseGuardFactory(null);
    private final Method getMethod;
    private final Method openMethod;
    private final Method warnIfOpenMethod;

    public static final class CloseGuardFactory {
        private CloseGuardFactory() {
        }

        public CloseGuardFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CloseGuard create() {
            Method getMethod;
            Method warnIfOpenMethod;
            Method openMethod;
            try {
                Class<?> closeGuardClass = Class.forName("dalvik.system.CloseGuard");
                getMethod = closeGuardClass.getMethod("get", new Class[0]);
                openMethod = closeGuardClass.getMethod("open", new Class[]{String.class});
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen", new Class[0]);
            } catch (Exception e) {
                // A failure in any of the three lookups nulls all three, so an instance holds
                // either every method or none. open relies on this when it checks only getMethod.
                getMethod = null;
                warnIfOpenMethod = null;
                openMethod = null;
            }
            return new CloseGuard(getMethod, openMethod, warnIfOpenMethod);
        }
    }

    public CloseGuard(Method getMethod, Method openMethod, Method warnIfOpenMethod) {
        this.getMethod = getMethod;
        this.openMethod = openMethod;
        this.warnIfOpenMethod = warnIfOpenMethod;
    }

    /**
     * Calls the static get with no receiver to obtain a guard, then calls open on that guard with
     * closer as its argument. Returns null when the methods are absent or either call throws.
     */
    public final Object open(String closer) {
        Intrinsics.checkNotNullParameter(closer, "closer");
        Method method = this.getMethod;
        if (method == null) {
            return null;
        }
        try {
            Object guard = method.invoke(null, new Object[0]);
            Intrinsics.checkNotNull(this.openMethod);
            this.openMethod.invoke(guard, new Object[]{closer});
            return guard;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true only when a guard was passed and warnIfOpen ran without throwing; a null guard
     * returned by open yields false.
     */
    public final boolean warnIfOpen(Object closeGuardInstance) {
        if (closeGuardInstance == null) {
            return false;
        }
        try {
            Intrinsics.checkNotNull(this.warnIfOpenMethod);
            this.warnIfOpenMethod.invoke(closeGuardInstance, new Object[0]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
