/*
 * Gson-mapped holder for an activation range and an expire date, both nullable and null by
 * default.
 */
package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CodeMetadata {
    @SerializedName("activationRange")
    @Expose
    var activationRange: String? = null

    @SerializedName("expireDate")
    @Expose
    var expireDate: String? = null
}
