package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.dynamic_feature.DynamicDeliveryActivity

/**
 * Base of AppActivity. DynamicDeliveryActivity.onCreate registers the activity as
 * Linker.dynamicApplication, which AndroidJniInterface.downloadModules uses.
 */
open class CustomImeActivity : DynamicDeliveryActivity()
