/*
 * Shared keys and constants for the Android layer: a preference key, intent action names, intent
 * extra keys, data keys, localization keys, analytics event names and parameter names, plus remote
 * addresses. Other code matches against these exact values. Changing one breaks any sender,
 * receiver or stored data that still uses the old value. For example, an installation id saved
 * under the old preference key would no longer be found.
 */
package org.cocos2dx.cpp

object Const {
    const val PREF_INSTALLATION_ID = "com.valdetor._install_id"

    const val WEBSITE_URL = "https://global.vendor.example"
    /**
     * A function rather than a constant, because the version number is inserted as the directory
     * segment just before the file name.
     */
    fun COUNTRY_CONFIG_URL(version: Int): String {
        return "https://link.vendor.example/dev/Countries/${version}/Countries.xml"
    }

    const val EXTERNAL_RESOURCE_VERSION = 2

    const val PHOTO_MAX_SIZE = 1024f

    /**
     * Action values use three styles: dotted, underscore-prefixed and bare words. Each must match
     * the counterpart that sends or handles it.
     */
    const val ACTION_SHOW_DIALOG = "com.valdetor.show_code_dialog"
    const val ACTION_OPEN_CAMERA = "openCamera"
    const val ACTION_PREPARE_RESOURCES = "prepareResources"
    const val ACTION_LOAD_OBB = "loadObb"
    const val ACTION_BIND_DOWNLOAD_SERVICE = "com.valdetor.bind.download_service"
    const val ACTION_HAS_CAMERA = "hasCamera"
    const val ACTION_SHARE_IMAGE = "_share_image"
    const val ACTION_SAVE_PROGRESS = "_save_progress"
    const val ACTION_RESTORE_PROGRESS = "_restore_progress"
    const val ACTION_PARENT_CONTROL = "_parent_control"
    const val ACTION_SHOW_AR = "_show_ar"
    const val ACTION_SHOW_ALERT = "_show_alert"
    const val ACTION_SAVE_PHOTO_TO_GALLERY = "saveToGallery"
    const val ACTION_SHOW_MORE_APPS = "_show_more_apps"

    /**
     * These are lookup keys for localized text, not the displayed text itself.
     */
    const val LOCALIZABLE_CODE_HINT = "CODE"
    const val LOCALIZABLE_LOADING = "LOADING"
    const val LOCALIZABLE_CANCEL = "CANCEL"

    const val DATA_DEVICE_MODEL = "_device"
    const val DATA_OS_V = "_os_v"
    const val DATA_APP_V = "_app_v"
    const val DATA_REGION = "_region"

    /**
     * Intent extra keys; most start with an underscore.
     */
    const val EXTRA_TOKEN = "_token"
    const val EXTRA_FIGURE = "_figure"
    const val EXTRA_TEXT = "_text"
    const val EXTRA_LINK = "_link"
    const val EXTRA_DATA = "_data"
    const val EXTRA_FILE_NAME = "_filename"
    const val EXTRA_PATH = "_path"
    const val EXTRA_LENGTH = "_length"
    const val EXTRA_SET = "_set"
    /**
     * These three values are plain words without the underscore prefix that most other extras use.
     */
    const val EXTRA_GOOGLE_SN = "google"
    const val EXTRA_EMAIL_SN = "email"
    const val EXTRA_ANONYMOUS_SN = "anonymous"
    const val EXTRA_AUTHORIZATION_STATE = "_restore"
    const val EXTRA_SET_TITLE_KEY_TO_UNLOCK = "_set_name_to_unlock"
    const val EXTRA_ENTER_CODE_SCREEN_TYPE = "_enter_code_screen_type"
    const val EXTRA_TITLE = "_title"
    const val EXTRA_PROGRESS = "_progress"
    const val EXTRA_NAME = "_name"
    const val EXTRA_LANG = "_lang"
    const val EXTRA_CHARACTER = "_character"
    const val EXTRA_DIALOG_TITLE = "_dialogTitle"
    const val EXTRA_FORCE_CHANGE_REGION = "_force_region"

    /**
     * Analytics event names and parameter keys are sent exactly as written here.
     */
    const val EVENT_CODE = "Code"
    const val EVENT_CODE_ACTIVATED = "CodeActivated"
    const val EVENT_SCAN_CODE_CLICKED = "ScanCodeClicked"
    const val EVENT_ENTER_MANUALLY_CLICKED = "EnterManuallyClicked"
    const val EVENT_SOCIAL_LOGIN = "SocialLogin"
    const val EVENT_LOCAL_NOTIFICATION_CLICKED = "LocalNotificationClicked"
    const val EVENT_LOCAL_NOTIFICATION_SHOWN = "LocalNotificationShown"
    const val EVENT_REMOTE_NOTIFICATION_CLICKED = "RemoteNotificationClicked"
    const val EVENT_PARAMETER_UI = "ui"
    const val EVENT_PARAMETER_ITEM = "item"
    const val EVENT_PARAMETER_TYPE = "type"
    const val EVENT_PARAMETER_SOCIAL = "social"
    const val EVENT_PARAMETER_NOTIFICATION_TYPE = "notificationType"
    const val EVENT_PARAMETER_STATUS = "status"
}
