/*
 * Runs a sign-in screen that swaps fragments inside one frame and routes users to login, code
 * entry, purchase restore or account deletion. onCreate reads the requested AUTHORIZATION_STATE
 * and calls init. init either shows a failure screen or checks any stored session. Each network
 * call runs on an IO coroutine and then returns to the main thread. There, handleLogin,
 * handleRestore or handleDeleteProfile picks the next fragment, dialog or activity. The state
 * field is passed to every loaded fragment so that the press-to-continue screen can dispatch back
 * through onSocialContinueClicked.
 */
package org.cocos2dx.cpp.authorization

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valdetor.hcr.R
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.activity.FullscreenSignInActivity
import org.cocos2dx.cpp.authorization.signIn.ErrorUtils
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.models.Activation
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.backend.models.UserOld
import org.cocos2dx.cpp.codes.CodesActivity
import org.cocos2dx.cpp.codes.ENTER_CODE_SCREEN_TYPE
import org.cocos2dx.cpp.codes.FragmentSuccess
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

@Deprecated("Not used anymore")
class AuthorizationActivity : FullscreenSignInActivity(), ViewFragmentAuthorization,
    ViewFragmentFailed,
    ViewFragmentSuccess,
    ViewFragmentSocial,
    IServicesProvider by ServicesProvider {

    /**
     * Log tag used by toastAndLog.
     */
    private val TAG = "AuthorizationActivity"
    private val profileRepository = ProfileRepository()
    private val activationRepository = ActivationRepository()
    /**
     * The first "no sync" click only shows the suggestion dialog, and any later click logs in
     * anonymously. Nothing in this class resets the counter.
     */
    private var noSyncClickCounter = 0
    private lateinit var frame: FrameLayout
    /**
     * Set once in onCreate and then read by loadFragment, which hands it to every fragment, and by
     * handleLogin to decide on an automatic restore.
     */
    private lateinit var state: AUTHORIZATION_STATE
    /**
     * Set only by onGoogleClicked, so an automatic restore happens only after a sign-in started on
     * this screen.
     */
    private var newSignIn = false
    private lateinit var fragmentM: FragmentManager

    /**
     * The fragment instances are created once and reused on every load. Callers set title on them
     * just before loadFragment.
     */
    private var fragmentFailed = FragmentFailed()
    private var fragmentSuccess = FragmentSuccess()
    private var fragmentAuthorization = FragmentAuthorization()
    private var fragmentPressToContinue = FragmentPressToContinue()
    /**
     * Lazy, so the dialog is built only on the first "no sync" click.
     */
    private val loginSuggestionDialog by lazy { LoginSuggestionDialog() }
    private var loginTryCounter = 0
    /**
     * Only the stored-session check is kept for cancellation. The other coroutines are launched
     * without a handle.
     */
    private var checkLoginJob: Job? = null

    override fun onDestroy() {
        // Cancelling before teardown stops handleLogin from touching fragments of a destroyed
        // activity when the profile request finishes late.
        checkLoginJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)
        // The starting intent must carry an AUTHORIZATION_STATE under "_restore"; otherwise this
        // cast fails during creation.
        state = intent.extras?.getSerializable("_restore") as AUTHORIZATION_STATE
        frame = findViewById(R.id.frame)
        fragmentM = supportFragmentManager
        // Listeners are wired before init so that whichever fragment init loads can call back into
        // this activity at once.
        fragmentFailed.setViewListener(this)
        fragmentAuthorization.setViewListener(this)
        fragmentPressToContinue.setViewListener(this)
        fragmentSuccess.setViewListener(this)

        // Init
        init()
    }

    /**
     * With no network it stops at the failure screen. Otherwise the stored token and social
     * network name decide between showing the login choices and validating the existing session.
     */
    private fun init() {
        if (!ErrorUtils.isNetworkAvailable(this)) {
            val errorMessage = resources.getString(R.string.internetConnectionError)
            toastAndLog(errorMessage)
            fragmentFailed.title =
                CocosJniInterface.getLocalizableString("PROBLEM_WITH_INTERNET_CONNECTION")
            loadFragment(fragmentFailed)
        } else {
            val token = SharedPreferencesHelper.getToken(this)
            val sn = SharedPreferencesHelper.getSN(this)
            // A saved token with SN "anonymous" still shows the login choices, so anonymous
            // sessions are never auto-validated here. A real network name plus a token leads to
            // checkLogin.
            if (token.isEmpty() || sn == "anonymous" || sn.isEmpty()) {
                loadFragment(fragmentAuthorization)
            } else {
                checkLogin()
            }
        }
    }

    /**
     * The profile request runs on IO, and the result goes to handleLogin on Main because that
     * method replaces fragments. No social name is passed, so the stored SN is kept.
     */
    private fun checkLogin() {
        checkLoginJob = CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.getMyProfile()
            withContext(Dispatchers.Main) {
                handleLogin(result)
            }
        }
    }

    override fun onGoogleLoginClicked() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginWithGoogle(auth, this@AuthorizationActivity)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Error -> {
                        // A user-cancelled Google flow returns silently and leaves the current
                        // screen as it is.
                        if (result.errorType == Result.ErrorType.Canceled) {
                            return@withContext
                        }
                        // A missing error body becomes an empty reason string.
                        onSocialLoginFailed(result.errorBody ?: "")
                    }
                    is Result.Success -> {
                        handleLogin(result, "google")
                    }
                }
            }
        }
    }

    override fun onFacebookLoginSuccess(userName: String, token: String) {
        UserOld().name = userName
    }

    override fun onFacebookLoginFailed(reason: String) {
        onSocialLoginFailed(reason)
    }

    /**
     * Every failure is logged. Reason "12501" stops there, so no failure screen replaces the
     * current one.
     */
    fun onSocialLoginFailed(reason: String) {
        toastAndLog("Login failed: $reason")
        if (reason == "12501") {
            return
        }
        fragmentFailed.title = "Authorization failed: $reason"
        loadFragment(fragmentFailed)
    }

    override fun onAuthCloseClicked() {
        closeActivity()
    }

    override fun onGoogleClicked() {
        newSignIn = true
        signInGoogle()
    }

    override fun onFacebookClicked() {
    }

    override fun onNoSyncClicked() {
        if (noSyncClickCounter == 0) {
            loadDialog(loginSuggestionDialog)
            noSyncClickCounter++
        } else {
            // Authorize anonymous
            authorizeAnonymous()
        }
    }

    private fun authorizeAnonymous() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginAnonymously(auth, this@AuthorizationActivity)
            withContext(Dispatchers.Main) {
                handleLogin(result, "anonymous")
            }
        }
    }

    /**
     * Both outcomes bump loginTryCounter. On success the stored SN, not the social argument, picks
     * the branch: anonymous users go straight to code entry, and others are either auto-restored
     * or see the press-to-continue screen.
     */
    fun handleLogin(result: Result<*>, social: String? = null) {
        when (result) {
            is Result.Success -> {
                Linker.application?.fetchClayground()
                loginTryCounter += 1
                val user = result.value
                if (user is User) {
                    SharedPreferencesHelper.setUser(this, user)
                }
                // A null social leaves the previously stored SN in place. This is how checkLogin
                // reuses the network saved by an earlier login.
                if (social != null) {
                    SharedPreferencesHelper.setSN(this, social)
                }
                if (SharedPreferencesHelper.getSN(applicationContext) == "anonymous") {
                    Firebase.analytics.logEvent(
                        "SocialLogin", bundleOf(
                            "social" to "None"
                        )
                    )
                    openEnterCodeActivity() // Passed anonymous login
                } else {
                    // Fragment Press To Continue
                    if (social != null) {
                        // Capitalises the first letter for analytics, e.g. "google" becomes
                        // "Google".
                        Firebase.analytics.logEvent(
                            "SocialLogin", bundleOf(
                                "social" to social.get(0).uppercaseChar() + social.substring(1)
                            )
                        )
                    }
                    // An automatic restore needs both the RESTORE mode and a sign-in begun in this
                    // session. A revalidated stored session always gets the continue screen.
                    if (state == AUTHORIZATION_STATE.RESTORE && newSignIn) {
                        restorePurchases()
                    } else {
                        loadFragment(fragmentPressToContinue)
                    }
                }
            }

            is Result.Error -> {
                loginTryCounter += 1
                // Error results reaching this branch are expected to carry a non-null errorBody.
                toastAndLog(result.errorBody!!)
                fragmentFailed.title = result.errorBody
                loadFragment(fragmentFailed)
            }
        }
    }

    override fun onAuthFailedCloseClicked() {
        closeActivity()
    }

    override fun onAuthorizeButtonClicked() {
        if (!ErrorUtils.isNetworkAvailable(this)) {
            fragmentFailed.title =
                CocosJniInterface.getLocalizableString("PROBLEM_WITH_INTERNET_CONNECTION")
            loadFragment(fragmentFailed)
        } else {
            loadFragment(fragmentAuthorization)
        }
    }

    override fun onAuthSocialCloseClicked() {
        closeActivity()
    }

    override fun onLogoutClicked() {
        signOut()
        loadFragment(fragmentAuthorization)
    }

    /**
     * Uses the state the fragment passes back, which loadFragment originally supplied from this
     * activity's field.
     */
    override fun onSocialContinueClicked(state: AUTHORIZATION_STATE) {
        when (state) {
            AUTHORIZATION_STATE.RESTORE -> restorePurchases()
            AUTHORIZATION_STATE.ENTER_CODE -> openEnterCodeActivity()
            AUTHORIZATION_STATE.DELETE_ACCOUNT -> deleteAccount()
        }
    }

    override fun onCodeSuccessCloseClicked() {
        closeActivity()
    }

    /**
     * Each load overwrites the fragment's arguments with the current state and then replaces
     * whatever is in R.id.frame. Every fragment shares the same tag.
     */
    private fun loadFragment(fragment: Fragment) {
        fragment.arguments = bundleOf(FragmentPressToContinue.STATE_ARGUMENT_KEY to this.state)
        val fragmentTransaction = fragmentM.beginTransaction()
        fragmentTransaction.replace(R.id.frame, fragment, "no_tag")
        fragmentTransaction.commit()
    }

    /**
     * Shown through the activity's fragment manager under the tag "ALERT".
     */
    private fun loadDialog(dialog: DialogFragment) {
        dialog.show(fragmentM, "ALERT")
    }

    /**
     * Closing goes through the normal back handling, not a direct finish.
     */
    private fun closeActivity() {
        onBackPressed()
    }

    /**
     * Despite the name, this only writes a debug log line.
     */
    fun toastAndLog(text: String) {
        Log.d(TAG, text)
    }

    /**
     * Forwards the figure, set (default -1), set name and screen type (default WITH_MANUAL_INPUT)
     * from the incoming intent. It adds the stored token and then finishes this activity so that
     * back does not return here.
     */
    private fun openEnterCodeActivity() {
        val figure = intent.getStringExtra("_figure")
        val set = intent.getIntExtra("_set", -1)
        val set_name_to_unlock = intent.getStringExtra("_set_name_to_unlock")
        val type: Serializable = intent.getSerializableExtra("_enter_code_screen_type")
            ?: ENTER_CODE_SCREEN_TYPE.WITH_MANUAL_INPUT
        val token = SharedPreferencesHelper.getToken(this)
        val intent = Intent(this, CodesActivity::class.java)
        intent.putExtra("_figure", figure)
        intent.putExtra("_set", set)
        intent.putExtra("_set_name_to_unlock", set_name_to_unlock)
        intent.putExtra("_token", token)
        intent.putExtra("_enter_code_screen_type", type)
        startActivity(intent)
        this.finish()
    }

    /**
     * Fetches the user's activations on IO and hands them to handleRestore on Main.
     */
    private fun restorePurchases() {
        CoroutineScope(Dispatchers.IO).launch {
            val result: Result<List<Activation>> = activationRepository.getMyActivations()
            withContext(Dispatchers.Main) {
                handleRestore(result)
            }
        }
    }

    /**
     * An empty list shows the "nothing to restore" message on the success fragment rather than the
     * failure one. Otherwise each activation unlocks its figure, falling back to its set. For
     * example, figure null and set "x" unlocks "x", while null or "all-content" unlocks nothing. A
     * null expiration date is sent as an empty string.
     */
    fun handleRestore(result: Result<List<Activation>>) {
        when (result) {
            is Result.Success -> {
                val activations = result.value
                if (activations.isEmpty()) {
                    fragmentSuccess.title =
                        CocosJniInterface.getLocalizableString("ACCOUNT_DOES_NOT_CONTAIN_DATA_TO_RESTORE")
                    loadFragment(fragmentSuccess)
                } else {
                    for (activation in activations) {
                        val productUnlocked = activation.set ?: null
                        val figureUnlocked = activation.figure ?: productUnlocked
                        Log.d("Product unlocked: ", figureUnlocked ?: "error")
                        if (figureUnlocked != null && figureUnlocked != "all-content") {
                            CocosJniInterface.nativeUnlockProduct(
                                figureUnlocked,
                                activation.expirationDate ?: ""
                            )
                        }
                    }
                    fragmentSuccess.title =
                        CocosJniInterface.getLocalizableString("ACCESS_TO_THE_CONTENT_SUCCESSFULLY_RESTORED")
                    loadFragment(fragmentSuccess)
                }
            }

            is Result.Error -> {
                toastAndLog("Failed: Error")
                fragmentFailed.title = "Error"
                loadFragment(fragmentFailed)
            }
        }
    }

    /**
     * Deletes the profile on IO with the shared auth object and reports back on Main.
     */
    private fun deleteAccount() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.deleteProfile(auth)
            withContext(Dispatchers.Main) {
                handleDeleteProfile(result)
            }
        }
    }

    /**
     * On success, signOut runs right away and again when the dialog is confirmed, and then the
     * activity closes. On error, the dialog only closes the activity, and the user stays signed
     * in.
     */
    fun handleDeleteProfile(result: Result<Unit>) {
        when (result) {
            is Result.Success -> {
                signOut()
                AlertDialog.Builder(this).setIcon(null)
                    .setMessage(CocosJniInterface.getLocalizableString("PROFILE_SUCCESSFULLY_DELETED"))
                    .setPositiveButton(
                        CocosJniInterface.getLocalizableString("CONFIRM_ENTER_CODE")
                    ) { _, _ -> signOut(); closeActivity() }
                    .create().show()
            }

            is Result.Error -> {
                AlertDialog.Builder(this).setIcon(null)
                    .setMessage(CocosJniInterface.getLocalizableString("Reason: " + result.errorBody))
                    .setPositiveButton(
                        CocosJniInterface.getLocalizableString("CONFIRM_ENTER_CODE")
                    ) { _, _ -> closeActivity() }
                    .create().show()
            }
        }
    }


}
