/*
 * Talks to the older REST back end with Retrofit and Gson, reporting every result through a
 * callback instead of a return value. authorize, checkIfUserAuthorized, activateCode, restore and
 * both download methods each build a new Retrofit for serverBaseUrl and enqueue their call
 * asynchronously, while makeRequest enqueues a Call the caller has already built. A response
 * counts as success only when its status is successful and its body is not null; failed statuses
 * become text through ErrorUtils.getErrorMessageByCode. Apart from the base URL and the log tag,
 * the class keeps no state, so its methods can be called in any order.
 */
package org.cocos2dx.cpp.backend

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import org.cocos2dx.cpp.authorization.signIn.ErrorUtils
import org.cocos2dx.cpp.backend.models.ActivateCodeRequest
import org.cocos2dx.cpp.backend.models.ActivatedElement
import org.cocos2dx.cpp.backend.models.AuthValdeTorRequest
import org.cocos2dx.cpp.backend.models.AuthValdeTorResponse
import org.cocos2dx.cpp.backend.models.UserOld
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BackendClientOld {
    /**
     * Retrofit needs a base URL that ends in "/"; the endpoint paths of API resolve against it.
     */
    private var serverBaseUrl: String = "https://codes.service.example/"
    private var TAG: String = "Backend Client"

    /**
     * Generic path for any prebuilt call. A 2xx with an empty body reports "Undefined error".
     * Other statuses are mapped to text, e.g. 404 gives "Not found", 503 gives "Server error" and
     * 418 gives "Error 418".
     */
    fun <C> makeRequest(call: Call<C>, callback: RequestCallback<C>) {
        call.enqueue(object : Callback<C> {
            override fun onResponse(call: Call<C>, response: Response<C>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        callback.onError("Undefined error")
                        return
                    }
                    callback.onSuccess(body)
                } else {
                    val error = ErrorUtils.getErrorMessageByCode(response.code())
                    log(error)
                    callback.onError(error)
                }
            }

            override fun onFailure(call: Call<C>, t: Throwable) {
                // With no message on the throwable, toString on the null gives the text "null",
                // and that is what onError receives.
                val error = t.message.toString()
                log("Network error, message: $error")
                callback.onError(error)
            }

        })
    }

    /**
     * Sends the login body and passes the returned token and user through unchanged. Only status
     * 200 is accepted: a 201 or 204 is still successful to Retrofit but ends in "Error" here.
     */
    fun authorize(requestModel: AuthValdeTorRequest, callback: onAuthorizeResponseCallback) {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val call = retrofit.create(API::class.java).authorize(requestModel)
        call.enqueue(object : Callback<AuthValdeTorResponse> {
            override fun onResponse(
                call: Call<AuthValdeTorResponse>,
                response: Response<AuthValdeTorResponse>
            ) {
                if (response.isSuccessful) {
                    // isSuccessful covers 200..299, so this check narrows success to exactly 200.
                    if (response.code() == 200) {
                        val body = response.body()
                        if (body != null) {
                            log("Received authorization response")
                            callback.onSuccess(body)
                        } else {
                            log("Authorization body in null")
                            callback.onFailure("Error")
                        }
                    } else {
                        log("Unknown authorization response")
                        callback.onFailure("Error")
                    }
                } else {
                    val error = ErrorUtils.getErrorMessageByCode(response.code())
                    log(error)
                    callback.onFailure(error)
                }
            }

            // Transport failures, such as no connection or a timeout, all reach the caller as the
            // same "No response", with the details only in the log.
            override fun onFailure(call: Call<AuthValdeTorResponse>, t: Throwable) {
                t.printStackTrace()
                Log.e(TAG, "Response not received, error ${t.message}")
                callback.onFailure("No response")
            }

        })
    }

    /**
     * Checks a stored token by asking for the user behind it, then answers through the same
     * callback type as authorize, so callers handle login and check alike.
     */
    fun checkIfUserAuthorized(accessToken: String, callback: onAuthorizeResponseCallback) {
        // The token goes out as "Bearer " plus the access token, e.g. "abc" becomes "Bearer abc".
        val token = "Bearer " + accessToken
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val call = retrofit.create(API::class.java).checkIfAuthorized(token)
        call.enqueue(object : Callback<UserOld> {
            override fun onResponse(call: Call<UserOld>, response: Response<UserOld>) {
                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        val body = response.body()
                        if (body != null) {
                            log("Received authorization response")
                            // The response is assembled locally: its token is the plain
                            // accessToken without the "Bearer " prefix, so it matches what
                            // authorize would have returned.
                            val localAuthResponse = AuthValdeTorResponse()
                            localAuthResponse.token = accessToken
                            localAuthResponse.user = body

                            callback.onSuccess(localAuthResponse)
                        } else {
                            log("Authorization body in null")
                            callback.onFailure("Error")
                        }
                    } else {
                        log("Unknown authorization response")
                        callback.onFailure("Error")
                    }
                } else {
                    val error = ErrorUtils.getErrorMessageByCode(response.code())
                    log(error)
                    callback.onFailure(error)
                }
            }

            override fun onFailure(call: Call<UserOld>, t: Throwable) {
                t.printStackTrace()
                Log.e(TAG, "Response not received, error ${t.message}")
                callback.onFailure("No response")
            }

        })
    }

    /**
     * Activates one code. Here 200 and 201 are both accepted, unlike authorize, which takes only
     * 200.
     */
    fun activateCode(accessToken: String, requestModel: ActivateCodeRequest, callback: onActivateResponseCallback) {
        val token = "Bearer " + accessToken
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val call = retrofit.create(API::class.java).activateCode(token, requestModel)
        call.enqueue(object : Callback<ActivatedElement> {
            override fun onResponse(
                call: Call<ActivatedElement>,
                response: Response<ActivatedElement>
            ) {
                if (response.isSuccessful) {
                    if (response.code() == 200 || response.code() == 201) {
                        val body = response.body()
                        if (body != null) {
                            log("Received activation response")
                            // The single element is wrapped in a one-item list so activation and
                            // restore share onActivateResponseCallback.
                            callback.onSuccess(mutableListOf(body))
                        } else {
                            log("Activation code response body in null")
                            callback.onFailure("Error")
                        }
                    } else {
                        log("Unknown code activation response")
                        callback.onFailure("Error")
                    }
                } else {
                    val error = ErrorUtils.getErrorMessageByCode(response.code())
                    log(error)
                    callback.onFailure(error)
                }
            }

            override fun onFailure(call: Call<ActivatedElement>, t: Throwable) {
                t.printStackTrace()
                Log.e(TAG, "Response not received, error ${t.message}")
                callback.onFailure("No response")
            }

        })
    }

    /**
     * Fetches every element already activated for the token. An empty list is a non-null body, so
     * it counts as success with nothing to restore.
     */
    fun restore(accessToken: String, callback: onActivateResponseCallback) {
        val token = "Bearer " + accessToken
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val call = retrofit.create(API::class.java).restore(token)
        call.enqueue(object : Callback<MutableList<ActivatedElement>> {
            override fun onResponse(
                call: Call<MutableList<ActivatedElement>>,
                response: Response<MutableList<ActivatedElement>>
            ) {
                if (response.isSuccessful) {
                    if (response.code() == 200 || response.code() == 201) {
                        val body = response.body()
                        if (body != null) {
                            log("Received activation response")
                            callback.onSuccess(body)
                        } else {
                            log("Activation code response body in null")
                            callback.onFailure("Error")
                        }
                    } else {
                        log("Unknown code activation response")
                        callback.onFailure("Error")
                    }
                } else {
                    val error = ErrorUtils.getErrorMessageByCode(response.code())
                    log(error)
                    callback.onFailure(error)
                }
            }

            override fun onFailure(call: Call<MutableList<ActivatedElement>>, t: Throwable) {
                t.printStackTrace()
                Log.e(TAG, "Response not received, error ${t.message}")
                callback.onFailure("No response")
            }
        })
    }

    /**
     * onFailure always receives short text: a mapped status message, "Error" or "No response".
     */
    interface onAuthorizeResponseCallback {
        fun onSuccess(json: AuthValdeTorResponse)
        fun onFailure(error: String)
    }

    interface onActivateResponseCallback {
        fun onSuccess(response: MutableList<ActivatedElement>)
        fun onFailure(error: String)
    }

    /**
     * Used only by makeRequest, whose failure method is onError rather than onFailure.
     */
    interface RequestCallback<T> {
        fun onSuccess(response: T)
        fun onError(error: String)
    }

    /**
     * Runs without a callback: whether the file was written shows only in the debug log, so
     * callers cannot wait for it.
     */
    fun downloadImage(url: String, path: String) {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val retrofitDownload = retrofit.create(API::class.java)
        val call = retrofitDownload.downloadFileWithFixedUrl(url)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                if (response.isSuccessful) {
                    Log.d(TAG, "server contacted and has file")
                    // The body is written to path, replacing any file already there.
                    val writtenToDisk = writeResponseBodyToDisk(response.body()!!, path)
                    Log.d(TAG, "file download was a success? $writtenToDisk")
                } else {
                    Log.d(TAG, "server contact failed")
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // A transport failure writes nothing to path and logs no detail of the throwable.
                Log.e(TAG, "error")
            }
        })
    }

    /**
     * Hands the response to callback as it arrives, or null when the request fails without one.
     */
    fun downloadFile(url: String, callback: (Response<ResponseBody>?) -> Unit) {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val call = retrofit.create(API::class.java).downloadFileWithFixedUrl(url)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The response arrives even for failed statuses, so the callback must check
                // isSuccessful itself; only a transport failure gives null.
                callback(response)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "error")
                callback(null)
            }
        })
    }

    /**
     * Copies the body to path in 4096-byte chunks and returns true only when the whole stream was
     * read and flushed. For example, 10000 bytes are read as 4096, 4096 and 1808, and the next
     * read returns -1. contentLength is -1 when the length is unknown, which shows only in the
     * progress log.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody, path: String): Boolean {
        // Errors while closing the streams also count as a failed write
        return try {
            val file = File(path)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                // read returns -1 at the end of the stream; a read of 0 bytes writes nothing and
                // the loop goes on.
                while (true) {
                    val read: Int = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                    // A running total, kept only for the progress log line.
                    fileSizeDownloaded += read.toLong()
                    Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                // The input is closed before the output; an IOException thrown here passes the
                // inner try and is caught by the outer one.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Every message is logged at debug level under TAG.
     */
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
