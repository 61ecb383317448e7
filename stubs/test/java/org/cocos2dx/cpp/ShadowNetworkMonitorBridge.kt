// Stand-in for the game's native side behind NetworkMonitorBridge's external funs: a Robolectric shadow that records each call with the other native calls.
package org.cocos2dx.cpp

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Each call is kept in ShadowCocosJniInterface.calls, as the game's native side hears it. */
@Implements(value = NetworkMonitorBridge::class, isInAndroidSdk = false)
class ShadowNetworkMonitorBridge {

    @Implementation
    fun nativeNetworkLost() = ShadowCocosJniInterface.record("nativeNetworkLost")

    @Implementation
    fun nativeNetworkReachable() = ShadowCocosJniInterface.record("nativeNetworkReachable")
}
