/*
 * Reads a Serializable intent extra by key. API 33 and later use the typed getter; older versions
 * use a cast that yields null on a type mismatch.
 */
@file:JvmName("HuaweiUpdateCallbackKt")

package org.cocos2dx.cpp.huawei

import android.content.Intent
import android.os.Build

import java.io.Serializable

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
