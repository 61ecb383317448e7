/*
 * Builds the app's GraphQL clients, each aimed at its own endpoint and sharing one pair of
 * interceptors. On each request, AuthGateInterceptor runs first: if the operation is not a session
 * operation and no token is stored, it waits for AuthGate.ensureAuthorized. Later, at the HTTP
 * layer, AuthorizationInterceptor reads the stored token and device ID and adds them as headers.
 * Because the gate runs first, a token saved during login is already stored when the headers are
 * built. Both interceptors get their Context from contextProvider, falling back to the Linker
 * context.
 */
package org.cocos2dx.cpp.backend.apollo

import android.content.Context
import android.util.Log
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.okHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.utils.DeviceInfoHelper
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import java.util.concurrent.TimeUnit

object BackendClient {

    /**
     * Источник Context для интерцепторов. Fallback — Linker.getApplicationContext(),
     * если провайдер не выставлен или вернул null.
     */
    var contextProvider: (() -> Context?)? = null

    /**
     * The stage URL is chosen only when the literal contains "stage". Here it does not, so the
     * production URL is used. The same test picks the files and redirect URLs below.
     */
    private val serverURL: String = when {
        "prodChina".contains("stage") -> "https://stage.console.backend.example/api/graphql"
        else -> "https://console.backend.example/api/graphql"
    }
    private val filesServerURL: String = when {
        "prodChina".contains("stage") -> "https://stage.console.backend.example/files/api/graphql"
        else -> "https://console.backend.example/files/api/graphql"
    }
    private val redirectServerURL: String = when {
        "prodChina".contains("stage") -> "https://stage.console.backend.example/redirect/api/graphql"
        else -> "https://go.backend.example/graphql"
    }

    /**
     * Called on every request, so a provider set or changed after the clients are built still
     * takes effect.
     */
    private fun provideContext(): Context = contextProvider?.invoke() ?: Linker.applicationContext

    /**
     * Операции, для которых гейт сессии ОТКЛЮЧЕН: они сами создают/управляют
     * сессией (без рекурсии).
     */
    private val sessionOperationNames = setOf(
        "ProfileCustomCreateAnonymous",
        "ProfileCustomSignIn",
        "ProfileCustomCreatePassword",
        "ProfileCustomRefreshToken",
        "ProfileCustomSignOut",
        "ProfileCustomDelete"
    )

    /**
     * Гейт сессии в интерцепторе GraphQL-слоя. Перед выполнением запроса без
     * закэшированного токена обеспечивает сессию через AuthGate.ensureAuthorized.
     * Операции самой сессии пропускаются.
     */
    private class AuthGateInterceptor : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> = flow {
            // Runs inside the flow, so the Context is resolved when the request is collected, not
            // when it is created.
            val context = provideContext()
            // Skipping session operations stops the login that AuthGate itself sends from
            // re-entering the gate. The token check means the gate is only consulted while no
            // token is stored.
            if (request.operation.name() !in sessionOperationNames &&
                SharedPreferencesHelper.getToken(context).isEmpty()
            ) {
                AuthGate.ensureAuthorized(context)
            }
            // The request continues whether or not a session was obtained.
            emitAll(chain.proceed(request))
        }
    }

    /**
     * Headers are built from storage on each call, so a token written by AuthGate earlier in the
     * same request is picked up.
     */
    private class AuthorizationInterceptor : HttpInterceptor {
        override suspend fun intercept(
            request: HttpRequest,
            chain: HttpInterceptorChain
        ): HttpResponse {
            val context = provideContext()
            val token = SharedPreferencesHelper.getToken(context)
            val deviceID = DeviceInfoHelper.getDeviceID(context)
            // Logs only whether a token is present, never its value.
            Log.d("PROFILE_TOKEN", if (token.isNotEmpty()) "token present" else "token empty")
            val requestBuilder = request.newBuilder()

            // With an empty token the Authorization header is left out entirely, not sent with an
            // empty bearer value.
            if (token.isNotEmpty()) {
                requestBuilder.addHeader(
                    "Authorization",
                    "Bearer $token"
                )
            }

            if (deviceID.isNotEmpty()) {
                requestBuilder.addHeader("hc-device-id", deviceID)
            }

            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Each call builds a new OkHttpClient, so every ApolloClient below gets its own.
     * HttpLoggingInterceptor with no level set logs nothing. The call timeout also caps the whole
     * call at 30 seconds, retries included.
     */
    private fun provideOkhttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The main client, using the network-first fetch policy. The order of the interceptor calls
     * does not matter, because Apollo runs HTTP interceptors inside the network transport, after
     * all ApolloInterceptors.
     */
    internal val client = ApolloClient.Builder()
        .fetchPolicy(FetchPolicy.NetworkFirst)
        .serverUrl(serverURL)
        .addInterceptor(AuthGateInterceptor())
        .addHttpInterceptor(AuthorizationInterceptor())
        .okHttpClient(provideOkhttpClient())
        .build()

    // Клиент для промокодов: тот же, что основной, но OkHttpClient без повтора
    // запроса при ошибке соединения (retryOnConnectionFailure = false) -- "fail fast".
    internal val promoCodeClient = client.newBuilder()
        .okHttpClient(
            provideOkhttpClient().newBuilder()
                .retryOnConnectionFailure(false)
                .build()
        )
        .build()

    /**
     * Same gate and headers as the main client, pointed at the files endpoint and without an
     * explicit fetch policy.
     */
    internal val filesClient = ApolloClient.Builder()
        .serverUrl(filesServerURL)
        .addInterceptor(AuthGateInterceptor())
        .addHttpInterceptor(AuthorizationInterceptor())
        .okHttpClient(provideOkhttpClient())
        .build()

    internal val redirectClient = ApolloClient.Builder()
        .serverUrl(redirectServerURL)
        .addInterceptor(AuthGateInterceptor())
        .addHttpInterceptor(AuthorizationInterceptor())
        .okHttpClient(provideOkhttpClient())
        .build()

    /**
     * The getters return the same instances as the internal properties.
     */
    fun getClient(): ApolloClient { return client }

    fun getPromoCodeClient(): ApolloClient { return promoCodeClient }

    fun getFilesClient(): ApolloClient { return filesClient }

    fun getRedirectClient(): ApolloClient { return redirectClient }
}
