/*
 * Retrofit GET endpoints: getMoreApps resolves against the base URL, while checkCode's absolute
 * URL overrides it.
 */
package org.cocos2dx.cpp.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface NetworkApi
{
    @GET("getxml")
    fun getMoreApps(@Query("platform") platform: String, @Query("lang") lang: String): Call<MoreAppsResponse>

    @GET("https://activation.example/api/use")
    fun checkCode(@Query("hash") hash: String): Call<String>
}
