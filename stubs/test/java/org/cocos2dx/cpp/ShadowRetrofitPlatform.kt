// Stand-in for the device's runtime as Retrofit sees it: Retrofit takes its Android platform (callbacks on the main thread) only on a VM named Dalvik.
package org.cocos2dx.cpp

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Runs Retrofit's own platform setup as on a device, so that a call's callback reaches the main
 * looper as the screens expect. Needs retrofit2.Platform instrumented (instrumentedPackages).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class ShadowRetrofitPlatform {

    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            val vmName = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Shadow.directInitialize(Class.forName("retrofit2.Platform"))
            } finally {
                System.setProperty("java.vm.name", vmName)
            }
        }
    }
}
