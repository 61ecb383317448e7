/*
 * Passes the loaded shop URL string unchanged to the native layer.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

class ValdeTorShopUrlCallback {
    suspend operator fun invoke(url: String) {
        CocosJniInterface.nativeValdeTorShopUrlLoaded(url)
    }
}
