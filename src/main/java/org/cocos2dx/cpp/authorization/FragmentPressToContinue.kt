/*
 * Shows the confirmation step after a social login: the account's network icon, its email or name,
 * and a title for the current AUTHORIZATION_STATE. The state comes from the fragment arguments
 * under STATE_ARGUMENT_KEY, which FragmentAuthorization also reads. The network and user come from
 * SharedPreferencesHelper. Continue, logout and close taps go to the ViewFragmentSocial listener,
 * and Continue passes the state back so the listener knows which flow to finish; taps before
 * setViewListener are ignored.
 */
package org.cocos2dx.cpp.authorization

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valdetor.hcr.R
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class FragmentPressToContinue : Fragment() {
    private lateinit var thisView: View
    private lateinit var labelUserData: TextView
    private lateinit var imgSocial: ImageView
    private lateinit var txtTitle: TextView
    private var TAG = "FragmentSocial"
    private lateinit var state:AUTHORIZATION_STATE
    private var viewListener: ViewFragmentSocial? = null


    companion object {
        /**
         * Argument key for the AUTHORIZATION_STATE value. Callers must put a state under it before
         * the fragment's view is created, as the cast in onCreateView fails on a missing value.
         */
        val STATE_ARGUMENT_KEY = "state"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        state = arguments?.getSerializable(FragmentPressToContinue.STATE_ARGUMENT_KEY) as AUTHORIZATION_STATE
        thisView = inflater.inflate(R.layout.fragment_press_to_continue, container, false)
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener { closeButtonClicked(it) }
        thisView.findViewById<RelativeLayout>(R.id.btn_logout).setOnClickListener { logoutButtonClicked(it) }
        thisView.findViewById<Button>(R.id.btn_continue).setOnClickListener { continueButtonClicked(it) }
        imgSocial = thisView.findViewById(R.id.img_social)
        labelUserData = thisView.findViewById(R.id.txt_user_name)
        txtTitle = thisView.findViewById(R.id.txt_title)
        thisView.findViewById<Button>(R.id.btn_continue).text = CocosJniInterface.getLocalizableString("CONTINUE")

        init()
        return thisView
    }

    private fun init() {
        // Only "google" and "fb" are recognized; any other value, including null, just logs and
        // leaves the label and icon as the layout defines them.
        val sn = SharedPreferencesHelper.getSN(requireContext())
        val user = SharedPreferencesHelper.getUser(requireContext())

        changeSocialIcon(sn)

        if (sn == "google") {
            // Google accounts show the email and Facebook accounts the name; if no user is stored,
            // the label is given null.
            labelUserData.text = user?.email
        } else if (sn == "fb") {
            labelUserData.text = user?.name
        } else {
            Log.d(TAG, "Unknown Social Network")
        }

        // Exhaustive over the three states with no else, giving the same flow its matching
        // confirmation title.
        txtTitle.text = when(state) {
            AUTHORIZATION_STATE.RESTORE->CocosJniInterface.getLocalizableString("PRESS_CONTINUE_TO_RESTORE_CONTENT")
            AUTHORIZATION_STATE.ENTER_CODE -> CocosJniInterface.getLocalizableString("PRESS_CONTINUE_TO_LINK_CONTENT")
            AUTHORIZATION_STATE.DELETE_ACCOUNT->CocosJniInterface.getLocalizableString("PRESS_CONTINUE_TO_REMOVE_PROFILE")
        }
    }

    fun setViewListener(listener: ViewFragmentSocial){
        viewListener = listener
    }

    private fun continueButtonClicked(view: View){
        viewListener?.onSocialContinueClicked(state)
    }

   private fun logoutButtonClicked(view: View){
       viewListener?.onLogoutClicked()
    }

    private fun closeButtonClicked(view: View){
        viewListener?.onAuthSocialCloseClicked() }

    private fun changeSocialIcon(sn: String?) {
        if (sn == "fb") {
            imgSocial.setImageDrawable(resources.getDrawable(R.mipmap.icon_facebook_round)) }
        else if (sn == "google") {
            imgSocial.setImageDrawable(resources.getDrawable(R.mipmap.icon_google_round)) }
        else{
            Log.d(TAG, "not a facebook or google") } }
}
