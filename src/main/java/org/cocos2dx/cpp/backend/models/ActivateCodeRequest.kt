package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * REST body that activates a code for the given element.
 */
class ActivateCodeRequest {
    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("element")
    @Expose
    var element: ActivatedElement? = null
}
