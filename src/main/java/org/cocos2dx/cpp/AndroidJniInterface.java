/*
 * Gives the caller a flat set of static methods that pass work to the app object reached through
 * Linker.INSTANCE.getApplication(). A few are served directly instead by Build, the package
 * manager, DateFormatterHelper or the Play in-app review API. Most methods only forward their
 * arguments unchanged. Those that return data convert it into simple types, such as a list joined
 * into one delimited string, or decode raw bytes into a bitmap. Void methods give no result here,
 * and only openRateAppScreen shows a reply sent back, through
 * CocosJniInterface.INSTANCE.nativeRateUsScreenClosed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.cocos2dx.cpp.models.ScannerRequest;
import org.cocos2dx.cpp.utils.DateFormatterHelper;

public class AndroidJniInterface {

    /**
     * Log tag shared by the debug messages in openRateAppScreen and downloadModules.
     */
    public static String TAG = "AndroidJniInterface";

    public static void openRateAppScreen() {
        Activity activity = Linker.INSTANCE.getApplication().getMainActivity();
        // The manager is tied to the main activity, which launchReviewFlow also needs in order to
        // show the review UI.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> myTask = manager.requestReviewFlow();
        // Runs once the review info request finishes, whether it succeeded or failed.
        myTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "in-app review requested successfully");
                // The ReviewInfo from the first task is required to launch the flow.
                Task<Void> launchTask = manager.launchReviewFlow(activity, task.getResult());
                // This listener does not inspect task2, so the native side is notified whether or
                // not the review flow itself succeeded.
                launchTask.addOnCompleteListener(task2 -> {
                    Log.d(TAG, "in-app review completed");
                    CocosJniInterface.INSTANCE.nativeRateUsScreenClosed();
                });
            } else {
                // On request failure the same native notice is sent as on success, after logging.
                Log.d(TAG, "in-app review failed to call");
                Objects.requireNonNull(task.getException()).printStackTrace();
                CocosJniInterface.INSTANCE.nativeRateUsScreenClosed();
            }
        });
    }

    /**
     * Returns the app object's int status unchanged; its meaning is defined there.
     */
    public static int getNetworkStatus() {
        return Linker.INSTANCE.getApplication().getNetworkStatus();
    }

    public static void showParentControl(String link, String lang) {
        Linker.INSTANCE.getApplication().showParentControl(link, lang);
    }

    public static void logEvent(String eventName, HashMap<String, String> params) {
        Linker.INSTANCE.getApplication().logEvent(eventName, params);
    }

    /**
     * Takes the same arguments as logEvent but forwards to a separate app method.
     */
    public static void logEventV2(String eventName, HashMap<String, String> params) {
        Linker.INSTANCE.getApplication().logEventV2(eventName, params);
    }

    public static void setAnalyticsUserId(String userId) {
        Linker.INSTANCE.getApplication().setAnalyticsUserId(userId);
    }

    public static void setAnalyticsUserProperty(String propertyName, String propertyValue) {
        Linker.INSTANCE.getApplication().setAnalyticsUserProperty(propertyName, propertyValue);
    }

    public static void downloadModules(String tagsStr) {
        Log.d(TAG ,"start checking tags" + tagsStr);

        // "a,b,c" yields three tags; spaces are kept, so "a, b" gives "a" and " b"; trailing empty
        // entries are dropped, and an empty input yields one empty tag.
        String[] stringArray = tagsStr.split(",");
        // Copies into an ArrayList because Arrays.asList returns a fixed-size view of the array,
        // so the receiver gets a list it can resize.
        ArrayList<String> chunkList = new ArrayList<>(Arrays.asList(stringArray));

        Linker.INSTANCE.getDynamicApplication().downloadAssetPacksByTags(chunkList);
    }

    public static String getCountryCode() {
        return Linker.INSTANCE.getApplication().getCountryCode();
    }

    public static String getAppVersion() throws PackageManager.NameNotFoundException {
        // The installed package's version code.
        Context context = Linker.INSTANCE.getApplicationContext();
        // Turns the long version code into decimal text, so 42 becomes "42"; getLongVersionCode
        // needs API level 28 or higher, and flag 0 asks for no extra package details.
        // NameNotFoundException is declared and passed to the caller rather than handled here.
        return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean canCamera() {
        return Linker.INSTANCE.getApplication().canCamera();
    }

    public static void openCamera() {
        Linker.INSTANCE.getApplication().openCamera();
    }

    public static void openAppSettings() {
        Linker.INSTANCE.getApplication().openAppSettings();
    }

    /**
     * Decodes raw image bytes on this side and hands the bitmap to the app object.
     */
    public static void saveImageToGallery(byte[] data, int size) {
        // Reads only the first size bytes of data, so size must not exceed data.length; bytes that
        // do not form an image decode to null, which is still passed on.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, size);
        Linker.INSTANCE.getApplication().savePhotoToGallery(bitmap);
    }

    public static void shareImage(String path, String title) {
        Linker.INSTANCE.getApplication().shareImage(path, title);
    }

    public static void showMoreApps(String appName) {
        Linker.INSTANCE.getApplication().showMoreApps(appName);
    }

    public static void precacheImage(String art, String fileName) {
        Linker.INSTANCE.getApplication().precacheImage(art, fileName);
    }
    public static int getScreenOffsetLeft() {
        return Linker.INSTANCE.getApplication().getScreenOffsetLeft();
    }
    public static int getScreenOffsetRight() {
        return Linker.INSTANCE.getApplication().getScreenOffsetRight();
    }

    public static void showScanCodeDialog(int type) {
        Linker.INSTANCE.getApplication().showScanCodeDialog(type);
    }

    public static void logData(String msg) {
        Linker.INSTANCE.getApplication().logMessage(msg);
    }
    /**
     * Logs at debug level under the caller's own tag, unlike logData, which goes through the app
     * object.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void activateFullContent(String code) {
        Linker.INSTANCE.getApplication().activateAllContent(code);
    }

    /**
     * Returns nothing; it only starts loadCountryRetailers on the app object.
     */
    public static void getCountryRetailers(String countryCode) {
        Linker.INSTANCE.getApplication().loadCountryRetailers(countryCode);
    }

    /**
     * Returns nothing; it only starts loadValdeTorShopUrl on the app object.
     */
    public static void getValdeTorShopUrl() {
        Linker.INSTANCE.getApplication().loadValdeTorShopUrl();
    }

    public static void getStringData(String key) {
    }
    public static void fetchStartupQueries(String version, boolean forceSync) {
        Linker.INSTANCE.getApplication().fetchStartupQueries(version, forceSync);
    }

    public static void updateLocalizations() {
        Linker.INSTANCE.getApplication().updateLocalizations();
    }

    public static String getProductPriceById(String productId) {
        return Linker.INSTANCE.getApplication().getProductPriceById(productId);
    }

    public static boolean productAvailable(String productId) {
        return Linker.INSTANCE.getApplication().productAvailable(productId);
    }

    public static void purchaseItem(String productId, String triggerExecutionId) {
        Linker.INSTANCE.getApplication().purchaseItem(productId, triggerExecutionId);
    }

    public static void restorePurchases() {
        Linker.INSTANCE.getApplication().restorePurchases();
    }

    public static boolean purchasesEnabled() {
        return Linker.INSTANCE.getApplication().purchasesEnabled();
    }
    public static void scheduleNotification(long seconds, int id) {
        Linker.INSTANCE.getApplication().scheduleNotification(seconds, id);
    }

    public static void unscheduleNotification(int id) {
        Linker.INSTANCE.getApplication().unscheduleNotification(id);
    }
    public static void loginAnonymously() { Linker.INSTANCE.getApplication().loginAnonymously(); }

    public static void loginWithGoogle() { Linker.INSTANCE.getApplication().loginWithGoogle(); }

    public static void loginWithWeChat() { Linker.INSTANCE.getApplication().loginWithWeChat(); }

    public static void createProfile() { Linker.INSTANCE.getApplication().createProfile(); }

    public static void checkProfileCreated() { Linker.INSTANCE.getApplication().checkProfileCreated(); }

    public static void checkCanSubscribe() { Linker.INSTANCE.getApplication().checkCanSubscribe(); }

    public static void loginWithEmail(String email, String password) { Linker.INSTANCE.getApplication().loginWithEmail(email, password); }

    public static void logout() { Linker.INSTANCE.getApplication().logout(); }

    public static void deleteAccount() { Linker.INSTANCE.getApplication().deleteAccount(); }

    public static void updateApp() { Linker.INSTANCE.getApplication().updateApp(); }

    public static void fetchClayground() { Linker.INSTANCE.getApplication().fetchClayground(); }

    public static void requestPromoCode() { Linker.INSTANCE.getApplication().requestPromoCode(); }
    
    public static void openEmailApplication() { Linker.INSTANCE.getApplication().openEmailApplication(); }

    public static void getClaygroundInviteLink() { Linker.INSTANCE.getApplication().getClaygroundInviteLink(); }

    public static void acceptClaygroundInvite(String url) { Linker.INSTANCE.getApplication().acceptClaygroundInvite(url); }

    public static void leaveClayground() { Linker.INSTANCE.getApplication().leaveClayground(); }

    public static void kickUserFromClayground(String userId) { Linker.INSTANCE.getApplication().kickUserFromClayground(userId); }

    /**
     * Joins the provider names with semicolons, so a list "x","y" becomes "x;y"; an empty list
     * gives an empty string.
     */
    public static String getAuthProviders() { return String.join(";", Linker.INSTANCE.getApplication().getAuthProviders()); }

    public static void shareLink(String link) { Linker.INSTANCE.getApplication().shareLink(link); }
    
    public static void copyToClipboard(String text) { Linker.INSTANCE.getApplication().copyToClipBoard(text); }

    /**
     * The name is parsed by the ScannerRequest companion's fromString before forwarding, so
     * accepted names are decided by that parser.
     */
    public static void openQRScanner(String name) { Linker.INSTANCE.getApplication().openQRScanner(ScannerRequest.Companion.fromString(name)); }

    public static void updateProfile(String name, String birthday) { Linker.INSTANCE.getApplication().updateProfile(name, birthday); }

    public static String formatUTCDate(String date, String inputPattern, String outputPattern, String timezone, boolean withWeekday) {
        // Forwards all five arguments to DateFormatterHelper and returns its string as is.
        return DateFormatterHelper.Companion.formatDate(date, inputPattern, outputPattern, timezone, withWeekday);
    }

    public static String formatUTCTime(String date, String inputPattern, String outputPattern, String timezone) {
        return DateFormatterHelper.Companion.formatTime(date, inputPattern, outputPattern, timezone);
    }

    public static String getDateComponentsOrder(String pattern, String separator) {
        List<String> components = DateFormatterHelper.Companion.getDateComponentsOrder(pattern, separator);

        // Joins the ordered components with commas, so a list "A","B","C" becomes "A,B,C"; an
        // empty list gives an empty string.
        return String.join(",", components);
    }

    public static String getDateString(int year, int month, int day, int hour, int minute, int sec, String timezone, boolean dateOnly) {
        // The numeric date parts and the timezone go straight to DateFormatterHelper; dateOnly is
        // passed through without being checked here.
        return DateFormatterHelper.Companion.getDateString(year, month, day, hour, minute, sec, timezone, dateOnly);
    }

    public static String getUTCDateStringNow(String format) {
        return DateFormatterHelper.Companion.getUTCDateStringNow(format);
    }

    public static int[] getDateComponents(String date, String format) {
        // Returns the helper's int array directly, without reshaping it.
        return DateFormatterHelper.Companion.getDateComponents(date, format);
    }

    public static void addDeviceLoginHistory() {
        Linker.INSTANCE.getApplication().addDeviceLoginHistory();
    }

    public static void addAnalyticsEvent(String name, String targetId, String clientEventId, String paramsJson, String occurredAt) {
        Linker.INSTANCE.getApplication().addAnalyticsEvent(name, targetId, clientEventId, paramsJson, occurredAt);
    }

    public static void updateTriggerExecutionStatus(String executionId, boolean dismissed) {
        Linker.INSTANCE.getApplication().updateTriggerExecutionStatus(executionId, dismissed);
    }

    public static void getDeviceLoginHistory() {
        Linker.INSTANCE.getApplication().getDeviceLoginHistory();
    }

    public static void refundTransaction(String transactionId) {
        Linker.INSTANCE.getApplication().refundTransaction(transactionId);
    }

    public static boolean isLoggedIn() {
        return Linker.INSTANCE.getApplication().isLoggedIn();
    }

    public static String getAuthToken() {
        return Linker.INSTANCE.getApplication().getAuthToken();
    }

    public static boolean isAnonymous() { return Linker.INSTANCE.getApplication().isAnonymous(); }

    public static String getUserId() { return Linker.INSTANCE.getApplication().getUserId(); }

    public static void activateElementByCode(String code, int setId, String figureId) { Linker.INSTANCE.getApplication().activateElementByCode(code, setId, figureId); }
    public static void redeemCodeWithoutActivation(String code) { Linker.INSTANCE.getApplication().redeemCodeWithoutActivation(code); }
    public static void getMyCodeUnlocks() { Linker.INSTANCE.getApplication().getMyCodeUnlocks(); }
    public static void activateAccountUnlock(String code) { Linker.INSTANCE.getApplication().activateAccountUnlock(code); }
    public static void activateSubscriptionByCode(String code) { Linker.INSTANCE.getApplication().activateSubscriptionByCode(code); }
    public static void unlockTemporary(String code, String set) { Linker.INSTANCE.getApplication().unlockTemporary(code, set); }
    public static void sendEmailVerification() { Linker.INSTANCE.getApplication().sendEmailVerification(); }
    public static boolean isEmailVerified() { return Linker.INSTANCE.getApplication().isEmailVerified(); }
    public static void createAccountWithEmail(String email, String password, String name) { Linker.INSTANCE.getApplication().createAccountWithEmail(email, password, name); }
    public static void applyEmailVerificationOOBCode(String code) { Linker.INSTANCE.getApplication().applyEmailVerificationOOBCode(code); }
    public static void sendPasswordResetEmail(String email) { Linker.INSTANCE.getApplication().sendPasswordResetEmail(email); }
    public static void changePassword(String oobCode, String newPassword) { Linker.INSTANCE.getApplication().changePassword(oobCode, newPassword); }
    public static void verifyResetPasswordCode(String code) { Linker.INSTANCE.getApplication().verifyResetPasswordCode(code); }
    /**
     * The app method is getDeviceIdString, whose string is returned unchanged.
     */
    public static String getDeviceId() { return Linker.INSTANCE.getApplication().getDeviceIdString(); }
    public static void registerLogoutCallback() { Linker.INSTANCE.getApplication().registerLogoutCallback(); }
    public static void setScreenCaptureAllowed(boolean flag) { Linker.INSTANCE.getApplication().setScreenCaptureAllowed(flag); }
    public static void uploadPhoto(String path) { Linker.INSTANCE.getApplication().uploadImage(path); }
    /**
     * Returns nothing; it only starts getLatestPosts on the app object.
     */
    public static void fetchLatestCollectionPosts() {Linker.INSTANCE.getApplication().getLatestPosts(); }
    public static void createCollectionPost(String imagePath, String name, String characterId, String nameColor, String setId) { Linker.INSTANCE.getApplication().createPost(imagePath, name, characterId, nameColor, setId); }
    public static void createCustomCollectionPost(String imagePath, String name, String characterId, String nameColor) { Linker.INSTANCE.getApplication().createCustomPost(imagePath, name, characterId, nameColor); }
    public static void fetchMyLatestCollectionPosts() { Linker.INSTANCE.getApplication().getMyLatestPosts(); }
    public static void fetchPostsByCharacterId(String characterId, boolean isCustom) { Linker.INSTANCE.getApplication().getPostsByCharacterId(characterId, isCustom); }
    public static void selectImageFromGallery() { Linker.INSTANCE.getApplication().selectImageFromGallery(); }
    /**
     * Arrays.asList wraps the array as a fixed-size list backed by it, without copying the post
     * ids.
     */
    public static void addPostViews(String[] posts) { Linker.INSTANCE.getApplication().addPostViews(Arrays.asList(posts)); }
    public static void deletePost(String post) { Linker.INSTANCE.getApplication().deletePost(post); }
    public static void addPostLike(String post) { Linker.INSTANCE.getApplication().addPostLike(post); }
    public static void removePostLike(String post) { Linker.INSTANCE.getApplication().removePostLike(post); }
    public static void vibrate(int milliseconds) { Linker.INSTANCE.getApplication().vibrate(milliseconds); }
    public static void checkAppUpdateStatus() { Linker.INSTANCE.getApplication().checkAppUpdateStatus(); }
    public static void fetchCollectionPostLimits() { Linker.INSTANCE.getApplication().fetchCollectionPostLimits(); }
}
