/*
 * Forwards a raw analytics event string unchanged to the native layer.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal class AddAnalyticsEventHandler {

    suspend operator fun invoke(analyticsData: String) {
        CocosJniInterface.nativeAnalyticsEventsAdded(analyticsData)
    }

}
