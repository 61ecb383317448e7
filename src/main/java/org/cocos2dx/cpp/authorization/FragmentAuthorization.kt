/*
 * Shows the login prompt for one of three authorization flows, chosen by the AUTHORIZATION_STATE
 * passed in the fragment arguments. onCreateView reads that state, inflates the layout and wires
 * the Google, close and no-sync views to private handlers. It then picks a font through the native
 * interface and calls init to fill in localized text. Each handler forwards to the
 * ViewFragmentAuthorization listener, so setViewListener must be called before the user taps
 * anything, or the tap is dropped.
 */
package org.cocos2dx.cpp.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.valdetor.hcr.R
import org.cocos2dx.cpp.CocosJniInterface

class FragmentAuthorization : Fragment() {
    private lateinit var thisView: View
    private var btnClose: RelativeLayout? = null
    private var btnContinue: Button? = null
    private var btnGoogle: Button? = null
    private var btnFacebook: Button? = null
    private lateinit var txtLogin: TextView
    private lateinit var txtTitle: TextView
    private lateinit var txtNoSync: TextView
    private lateinit var state:AUTHORIZATION_STATE
    /**
     * Stays null until setViewListener runs; every handler calls it with ?. so an unset listener
     * makes taps a no-op.
     */
    private var viewListener: ViewFragmentAuthorization?=null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses FragmentPressToContinue's key so both screens read the same argument bundle. The
        // arguments must hold a state, since casting a missing value to the non-null type throws.
        state = arguments?.getSerializable(FragmentPressToContinue.STATE_ARGUMENT_KEY) as AUTHORIZATION_STATE
        thisView = inflater.inflate(R.layout.fragment_authorization, container, false)
        thisView.findViewById<Button>(R.id.btn_google).setOnClickListener { googleButtonClicked(it) }
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener { closeButtonClicked(it) }
        thisView.findViewById<TextView>(R.id.txt_no_sync).setOnClickListener { noSyncClicked() }

        // Fall back to another font when the native side does not support the ValdeTor font
        val font = if(CocosJniInterface.nativeValdeTorFontSupported())R.font.valdetor_regular
        else R.font.din_text_comp_pro_medium
        // Only the login label gets this typeface; the title and no-sync text keep the layout's
        // font.
        val newFont = ResourcesCompat.getFont(requireContext(), font)
        txtTitle = thisView.findViewById(R.id.txt_title)
        txtNoSync = thisView.findViewById(R.id.txt_no_sync)
        txtLogin = thisView.findViewById(R.id.txt_log_in)
        txtLogin.typeface = newFont

        // Runs last because init writes to the lateinit text views bound just above.
        init()
        return thisView
    }

    private fun init() {
        txtLogin.text = CocosJniInterface.getLocalizableString("LOG_IN")

        // Used as an expression with no else, so a new state value must get a branch here before
        // the code compiles.
        txtTitle.text = when(state) {
            AUTHORIZATION_STATE.RESTORE -> CocosJniInterface.getLocalizableString("LOGIN_TO_RESTORE_ACCESS")
            AUTHORIZATION_STATE.ENTER_CODE -> CocosJniInterface.getLocalizableString("LOGIN_TO_KEEP_ACCESS")
            AUTHORIZATION_STATE.DELETE_ACCOUNT -> CocosJniInterface.getLocalizableString("LOGIN_TO_REMOVE_PROFILE")
        }

        // Only the enter-code flow offers continuing without login; the other flows hide it.
        txtNoSync.visibility = if(state==AUTHORIZATION_STATE.ENTER_CODE) View.VISIBLE else View.GONE
        txtNoSync.text = CocosJniInterface.getLocalizableString("Continue_without_auth")

    }

    fun setViewListener(listener: ViewFragmentAuthorization){
        viewListener = listener
    }

    private fun facebookButtonClicked(view: View) {
        viewListener?.onFacebookClicked()
    }

    private fun googleButtonClicked(view: View) {
        viewListener?.onGoogleClicked()
    }

    private fun closeButtonClicked(view: View){
       viewListener?.onAuthCloseClicked()
    }

    private fun noSyncClicked(){
        viewListener?.onNoSyncClicked()
    }
}
