package org.cocos2dx.cpp.backend.apollo

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

/**
 * Единая точка "обеспечить, что сессия есть". Вызывается ИНТЕРЦЕПТОРОМ GraphQL-слоя
 * прямо перед выполнением GraphQL-запроса, если закэшированного токена ещё нет.
 * Восстанавливает/создаёт сессию по требованию.
 *
 * Операции самой сессии (ProfileCustomCreateAnonymous / ProfileCustomSignIn и т.д.)
 * интерцептор сюда не отправляет, поэтому вызов авторизации отсюда идёт без рекурсии.
 */
object AuthGate {

    /**
     * kotlinx Mutex is not reentrant, so code running under this lock must not reach
     * ensureAuthorized again, or it suspends forever.
     */
    private val mutex = Mutex()

    /** Есть ли сейчас usable сессия: текущий пользователь + закэшированный токен. */
    fun hasSession(context: Context): Boolean =
        auth.getCurrentUserId() != null &&
            SharedPreferencesHelper.getToken(context).isNotEmpty()

    /**
     * Обеспечить сессию. Шаг "восстановить" (refreshToken) выполняется только для
     * пользователя, который уже есть (currentUserId != null); иначе сразу
     * анонимный логин.
     *
     * Идемпотентно, когда сессия уже есть или только что появилась: выходит без
     * расхода логина. Серийно через mutex, чтобы один попытался войти, остальные
     * дождались/вышли через hasSession.
     */
    suspend fun ensureAuthorized(context: Context): Result<Unit> {

        if (hasSession(context)) return Result.Success(Unit)

        return mutex.withLock {
            // Check again after the wait, because the coroutine that held the lock may already
            // have made the session.
            if (hasSession(context)) return@withLock Result.Success(Unit)

            // The refresh result is not read; whether it worked is judged only by hasSession
            // below.
            if (auth.getCurrentUserId() != null) {
                auth.refreshToken()
            }

            if (hasSession(context)) return@withLock Result.Success(Unit)

            // An Error is returned as is, and the Success payload is dropped.
            when (val created = profileRepository.loginAnonymously(auth, context)) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> created
            }
        }
    }

}
