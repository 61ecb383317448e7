/*
 * Declares the Retrofit calls to the backend: sign-in, checking the current user, deleting the
 * account, activating a code, restoring past activations, looking up a code's metadata, and
 * downloading a file by full URL. Every call except sign-in and the download sends the token in
 * the Authorization header. Each method returns a Call that does nothing until it is executed or
 * enqueued.
 */
package org.cocos2dx.cpp.backend;

import java.util.List;

import okhttp3.ResponseBody;

import org.cocos2dx.cpp.backend.models.ActivateCodeRequest;
import org.cocos2dx.cpp.backend.models.ActivatedElement;
import org.cocos2dx.cpp.backend.models.AuthValdeTorRequest;
import org.cocos2dx.cpp.backend.models.AuthValdeTorResponse;
import org.cocos2dx.cpp.backend.models.CodeMetadata;
import org.cocos2dx.cpp.backend.models.UserOld;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface API {

    @POST("/api/auth")
    Call<AuthValdeTorResponse> authorize(@Body AuthValdeTorRequest body);

    @GET("/api/auth")
    Call<UserOld> checkIfAuthorized(@Header("Authorization") String token);

    @DELETE("/api/auth")
    Call<ResponseBody> deleteAccount(@Header("Authorization") String token);

    @POST("/api/activations")
    Call<ActivatedElement> activateCode(@Header("Authorization") String token, @Body ActivateCodeRequest body);

    @GET("/api/activations")
    Call<List<ActivatedElement>> restore(@Header("Authorization") String token);

    @GET("/api/activations/code-metadata")
    Call<CodeMetadata> getCodeMetadata(@Header("Authorization") String token, @Query("code") String code);

    @GET
    Call<ResponseBody> downloadFileWithFixedUrl(@Url String fileUrl);
}
