/*
 * Gives a readable device name and the Settings.Secure ANDROID_ID. The name is the first non-empty
 * value from the global device-name setting (API 25+), the secure "bluetooth_name" setting, and a
 * manufacturer/model string with a capitalised first letter.
 */
package org.cocos2dx.cpp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import java.util.Locale

/**
 * DeviceInfoHelper exposing public methods get device name and the device ID.
 */
object DeviceInfoHelper {

    /**
     * Each source is tried only when the ones before it return null or empty.
     */
    fun getDeviceName(context: Context): String =
        getSettingsName(context).takeIf { !it.isNullOrEmpty() }
            ?: getBluetoothName(context).takeIf { !it.isNullOrEmpty() }
            ?: getDeviceModel()

    fun getDeviceID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @SuppressLint("NewApi")
    private fun getSettingsName(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        } else {
            null
        }

    private fun getBluetoothName(context: Context) =
        try {
            // Any exception is logged and treated as no value, so the next source is tried.
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
        } catch (e: Exception) {
            Log.e("DeviceInfoHelper", "getBluetoothName: $e")
            null
        }

    // Fallback name built from the manufacturer and model, with a capitalized first letter.
    private fun getDeviceModel(): String =
        (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true).let {
            if (it) {
                Build.MODEL
            } else {
                "${Build.MANUFACTURER} ${Build.MODEL}"
            }
        }).run {
            if (isNotEmpty()) {
                val firstChar = this[0]
                StringBuilder().apply {
                    // titlecase with Locale.ROOT avoids casing rules that depend on the device
                    // language.
                    append(if (firstChar.isLowerCase()) firstChar.titlecase(Locale.ROOT) else firstChar.toString())
                    append(this@run.substring(1))
                }.toString()
            } else {
                this
            }
        }
}
