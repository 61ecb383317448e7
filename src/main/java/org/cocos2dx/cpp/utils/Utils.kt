/*
 * Gathers stateless Android helpers on one object: random strings, list joining, code checks,
 * keyboard hiding, opening links, sounds, unit conversion, bitmap pixels, toasts and settings
 * screens. Most take a Context or Activity from the caller, but isPackageInstalled and dpToPx
 * reach the app context through Linker.application and its mainActivity, so both must be set
 * before those two run. No state is kept between calls.
 */
package org.cocos2dx.cpp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import kotlin.math.roundToInt
import org.cocos2dx.cpp.Linker

object Utils {
    fun randomString(length: Int) : String {
        // The range mixes Char and Int, so the list holds Any and joinToString writes each digit
        // as its decimal text; 62 symbols in all.
        val chars = (('A'..'Z')+('a'..'z')+(0..9))
        // Length 0 or less gives an empty string.
        return (1..length)
            .map { chars.random() }
            .joinToString("")
    }

    fun listToString(list: List<String>, delimiter: String) : String {
        var string = ""
        list.forEach { s -> string += "$s$delimiter" }
        // Trims the delimiter left after the last item: ["a","b"] with "," builds "a,b," and
        // returns "a,b"; an empty list returns "".
        return string.substringBeforeLast(delimiter)
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * Accepts exactly 12 characters, each an ASCII letter or a digit; the first failing character
     * returns false at once.
     */
    fun codeValid(code: String): Boolean {
        if (code.length != 12) return false
        else {
            code.forEach { char -> if (!isEnglishOrDigital(char)) return false }
        }
        return true
    }

    fun isEnglishOrDigital(ch: Char): Boolean {
        // isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
        return ch in 'a'..'z' || ch in 'A'..'Z' || ch.isDigit()
    }

    fun getViewIntent(link:String):Intent{
        return Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }
    fun openInBrowser(context: Context, link: String){
        val packageManager = context.packageManager

        var pkgInDefaultBrowser: String? = null
        // A bare https URI with the browsable category stands for "any web link", so its resolved
        // handler is the default browser.
        val defaultIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("https", "", null))
                .addCategory(Intent.CATEGORY_BROWSABLE)
        val resolveInfo = packageManager.resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // The do/while(false) is a block that break can leave early while keeping
        // pkgInDefaultBrowser null.
        do {
            if (resolveInfo?.activityInfo == null) break
            val packageName = resolveInfo.activityInfo.packageName
            // Rejects this app itself and the "android" package, which is what resolves when no
            // single default is chosen.
            if(packageName == null || packageName == context.packageName || packageName == "android") break
            pkgInDefaultBrowser = packageName
        }while (false)
        if(pkgInDefaultBrowser == null) {
            // Without a usable default, the first matching activity outside this app is taken; if
            // there is none, the intent is left unpinned.
            val browsers = packageManager.queryIntentActivities(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY)
            pkgInDefaultBrowser = browsers.firstOrNull { it.activityInfo.packageName != context.packageName }?.activityInfo?.packageName
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser.
        val intent = getViewIntent(link).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (pkgInDefaultBrowser != null) {
            intent.setPackage(pkgInDefaultBrowser)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("Custom log", "No browser available for $link: $e")
        }
    }

    fun playSound(context: Context, res: Int){
        val mediaPlayer: MediaPlayer = MediaPlayer.create(context, res)
        // Each player frees itself once playback ends, so callers keep no reference.
        mediaPlayer.setOnCompletionListener {
            it.reset()
            it.release()
        }
        mediaPlayer.start()
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            Linker.application!!.mainActivity!!.applicationContext.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun dpToPx(dp: Int): Int {
        // Truncates rather than rounds: 10 dp at a density of 2.625 gives 26.25, so 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Linker.application!!.mainActivity!!.applicationContext.resources.displayMetrics
        ).toInt()
    }

    fun hideSoftKeyboard(activity: Activity) {
        if (activity.currentFocus != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 2)
        }
    }

    fun bitmapToRaw(bitmap: Bitmap) : IntArray {
        // Copying to ARGB_8888 makes each int one packed ARGB pixel; rows are stored in order with
        // a stride of width.
        val bmp = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val width = bmp.width
        val height = bmp.height
        val pixels = IntArray(width * height)
        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels
    }

    fun toastAndLog(text: String, context: Context){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        Log.d("Custom log", text)
    }

    fun Int.toDp(context: Context) =
        (this / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    /**
     * Inverse of toDp with rounding: at 480 dpi, toPx(10) gives 30.
     */
    fun toPx(value: Int, context: Context) = (value * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

    fun isChinaBuild(): Boolean {
        // Build flavor name checked for the China variant
        return "prodChina".contains("China")
    }

    fun openAppSettings(context: Context) {
        val packageName = context.packageName
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI points the details screen at this app.
        myAppSettings.data = Uri.fromParts("package", packageName, null)
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(myAppSettings)
        }catch (e: Throwable){
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
