package org.cocos2dx.cpp.backend.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One activated element of the REST back end: a figure, a set, or both.
 */
class ActivatedElement {
    @SerializedName("figure")
    @Expose
    var figure: String? = null

    @SerializedName("set")
    @Expose
    var set: String? = null
}
