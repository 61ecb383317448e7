/*
 * Process-wide holder for activity references and a lazily resolved application context supplied
 * through setContextProvider.
 */
package org.cocos2dx.cpp

import android.content.Context
import org.cocos2dx.cpp.activity.ApplicationInterface
import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity

object Linker {
    var dynamicApplication: DynamicDeliveryActivity? = null

    var application: ApplicationInterface? = null

    /**
     * The first read calls contextProvider once and caches the result, so later setContextProvider
     * calls have no effect. Reading this before setContextProvider throws
     * UninitializedPropertyAccessException.
     */
    val applicationContext by lazy { contextProvider() }

    private lateinit var contextProvider: () -> Context

    fun setContextProvider(provider: () -> Context) {
        contextProvider = provider
    }
}
