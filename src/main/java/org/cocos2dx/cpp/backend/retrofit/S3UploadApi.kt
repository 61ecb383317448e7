/*
 * Retrofit interface that posts a multipart body to a full upload URL supplied at call time.
 */
package org.cocos2dx.cpp.backend.retrofit

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface S3UploadApi {
  @POST
  suspend fun uploadFile(
    @Url uploadUrl: String,
    @Body body: MultipartBody
  ): Response<ResponseBody>
}
