/*
 * Gson-mapped request body for an access token, OS and social network; all fields are nullable and
 * null until assigned.
 */
package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthValdeTorRequest {
    @SerializedName("accessToken")
    @Expose
    var accessToken: String? = null

    @SerializedName("os")
    @Expose
    var os: String? = null

    @SerializedName("socialNetwork")
    @Expose
    var socialNetwork: String? = null
}
