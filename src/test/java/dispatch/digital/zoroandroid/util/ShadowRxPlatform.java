/*
 * Robolectric shadow: RxJava's platform check gets its API level from Build.VERSION.SDK_INT in the
 * test sandbox, so it never loads that class itself.
 */
package dispatch.digital.zoroandroid.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks up android.os.Build$VERSION through the system class loader, where Robolectric's
 * uninstrumented android-all fails to initialise; under the sandbox the answer is the SDK level.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
