/*
 * Refreshes localized strings by creating a Localization folder under the given path and mounting
 * it for the native side. It then downloads a CSV and converts it into an XML cache on an IO
 * coroutine, and reports back on the main thread.
 */
package org.cocos2dx.cpp.utils

import java.io.File
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cocos2dx.cpp.CocosJniInterface

object LocalizationUtils {

    const val LOCALIZATION_URL = "https://content.example/dev/localizable.csv"
    const val NOTIFICATION_LOCALIZATION_URL = "https://content.example/dev/localizableNotifications.csv"

    fun updateLocalizations(
        path: String,
        url: String = LOCALIZATION_URL,
        callback: (message: String) -> Unit
    ) {
        val folder = "$path/Localization/"

        try {
            File(folder).mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
            callback("Failed to create localization folder")
            return
        }

        // The folder is mounted before the download is launched, so mounting does not wait for the
        // cache file to exist.
        CocosJniInterface.nativeMountResFolder(folder)

        CoroutineScope(Dispatchers.IO).launch {
            val message = DownloadLocalization().downloadAndParseCsvToXml(
                inputUrl = url,
                folder = folder,
                outputFile = "LocalizableCache.xml",
                rootElement = "LocalizableString"
            )

            withContext(Dispatchers.Main) {
                // A null message from the download is reported as success; any other text is
                // passed through unchanged.
                callback(message ?: "Localization updated")
            }
        }
    }

    fun getNotificationLocalization(titleLocalizationKey: String, bodyLocalizationKey: String, languageCode: String): Pair<String, String>? {
        return DownloadLocalization().getNotificationLocalization(titleLocalizationKey, bodyLocalizationKey, languageCode)
    }
}
