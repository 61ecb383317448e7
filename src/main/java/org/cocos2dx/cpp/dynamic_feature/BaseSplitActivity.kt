/*
 * Base Cocos2dx activity that installs SplitCompat on its base context, so that code and resources
 * from on-demand feature modules can be reached.
 */
package org.cocos2dx.cpp.dynamic_feature

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat
import org.cocos2dx.lib.Cocos2dxActivity

abstract class BaseSplitActivity : Cocos2dxActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        SplitCompat.install(this)
    }
}
