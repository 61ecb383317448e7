package org.cocos2dx.cpp.backend.apollo

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.robolectric.RuntimeEnvironment

/**
 * Starts the back-end stand-in with no state and leaves the app with no stored user or tokens.
 * Returns the context the back-end layer reads its preferences from.
 */
internal fun startStandInWithoutSession(): Context {
  BackendStandIn.start()
  BackendStandIn.reset()
  Linker.setContextProvider { RuntimeEnvironment.getApplication() }
  val context = Linker.applicationContext
  Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
  SharedPreferencesHelper.clearUser(context)
  SharedPreferencesHelper.clearToken(context)
  return context
}

/** Runs [block] and returns its result with the operations the stand-in received meanwhile. */
internal fun <T> operationsDuring(block: suspend () -> T): Pair<T, List<String>> {
  val before = BackendStandIn.receivedOperations().size
  val result = runBlocking { block() }
  return result to BackendStandIn.receivedOperations().drop(before)
}
