package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * User of the older REST back end; each value stays null unless its key supplies one.
 */
class UserOld {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null
}
