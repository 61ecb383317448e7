package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the REST login: the access token and the user it belongs to.
 */
class AuthValdeTorResponse {
    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("user")
    @Expose
    var user: UserOld? = null
}
