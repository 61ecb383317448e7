/*
 * Uploads a local image in two steps: it asks the files GraphQL client for a presigned upload
 * target for the file's name with a webp mime type, then posts the file to that target as a
 * multipart form. uploadImage checks the file, runs the mutation through wrappedNetworkCall and
 * passes the first returned entry to uploadImageToS3. uploadImageToS3 builds the form, sends it
 * through a lazily created Retrofit client and turns HTTP failures and caught exceptions into
 * Result.Error. On success the caller receives the file URL that came with the presigned response.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import android.util.Log
import valdetor.files.ImagesPresignedUrlsMutation
import valdetor.files.type.PresignedUrl
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.retrofit.S3UploadApi
import retrofit2.Retrofit

class FileRepository {

    companion object {
        private const val TAG = "FileRepository"
        private const val IMAGE_CONTENT_TYPE = "image/webp"
    }

    /**
     * The HTTP client is built on the first upload only. Retrofit will not build without a base
     * URL, so a fixed one is set here, and each upload passes its own target URL to uploadFile.
     * The write timeout is twice the others because that phase carries the whole image body.
     */
    private val s3Api: S3UploadApi by lazy {
        val okHttp = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        Retrofit.Builder()
            .baseUrl("https://placeholder.com/")
            .client(okHttp)
            .build()
            .create(S3UploadApi::class.java)
    }

    /**
     * Request a presigned URL for [path], then upload the file to S3.
     *
     * @return Result<String> with the uploaded file's URL on success,
     *         or an error if the presigned URL generation or upload failed.
     */
    suspend fun uploadImage(path: String): Result<String> {
        val file = File(path)
        // A missing or zero-length file returns NoData at once, so no presigned URL is requested
        // for it.
        if (!file.exists() || file.length() == 0L) {
            Log.e(TAG, "File not found or empty: $path")
            return Result.Error("File not found or empty: $path", errorType = Result.ErrorType.NoData)
        }

        // The mutation asks for one entry, and the mapper keeps only the first element of the
        // returned list.
        val presignedUrlResult = wrappedNetworkCall(
            BackendClient.filesClient.mutation(
                ImagesPresignedUrlsMutation(
                    listOf(
                        PresignedUrl(
                            fileName = file.name,
                            mimetype = IMAGE_CONTENT_TYPE
                        )
                    )
                )
            )
        ) { it.imagesPresignedUrls.firstOrNull() }

        return when (presignedUrlResult) {
            is Result.Success -> uploadImageToS3(presignedUrlResult.value, file)
            is Result.Error -> presignedUrlResult
        }
    }

    private suspend fun uploadImageToS3(
        presignedUrl: ImagesPresignedUrlsMutation.ImagesPresignedUrl,
        file: File
    ): Result<String> {
        return try {
            // The presigned fields come back untyped, so anything other than a map is rejected as
            // NoData before any upload is tried.
            val fields = presignedUrl.fields as? Map<*, *> ?: return Result.Error(
                "Invalid presigned URL fields",
                errorType = Result.ErrorType.NoData
            )

            Log.d(TAG, "Uploading file: ${file.absolutePath} (${file.length()} bytes)")

            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Each presigned field becomes a text form part, with keys and values stringified.
            // They go before the file part because an S3 POST upload ignores form fields that
            // follow the file.
            fields.forEach { (key, value) ->
                multipartBuilder.addFormDataPart(key.toString(), value.toString())
            }
            multipartBuilder.addFormDataPart(
                "file",
                file.name,
                file.asRequestBody(IMAGE_CONTENT_TYPE.toMediaType())
            )

            val response = s3Api.uploadFile(presignedUrl.uploadUrl, multipartBuilder.build())

            if (response.isSuccessful) {
                Log.d(TAG, "S3 upload successful (code=${response.code()}): ${presignedUrl.fileUrl}")
                // The URL returned comes from the presigned response, not from the S3 reply.
                Result.Success(presignedUrl.fileUrl)
            } else {
                // The error body is read for the log only; the returned error carries just the
                // status code.
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "S3 upload failed (code=${response.code()}): $errorBody")
                Result.Error("S3 upload failed: ${response.code()}", errorType = Result.ErrorType.Undefined)
            }
        } catch (e: Exception) {
            // This catches failures from building the body and from the network call, and
            // e.message may be null.
            Log.e(TAG, "S3 upload exception", e)
            Result.Error(e.message, errorType = Result.ErrorType.Undefined)
        }
    }
}
