/*
 * Shows a social account screen. After inflating its layout, it reads the stored network key and
 * user from SharedPreferencesHelper to pick an icon and the identity to display. It picks a
 * localized title from the host activity's "_restore" intent extra. Button taps are forwarded to a
 * listener set through setViewListener, and with no listener set, taps do nothing. The continue
 * tap passes on the AUTHORIZATION_STATE stored in the fragment arguments.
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

class FragmentAuthorizationSocial: Fragment() {

    private var TAG = "FragmentSocial"

   private lateinit var thisView : View
   private lateinit var imgSocial : ImageView
   private lateinit var labelUserData : TextView
   private lateinit var txtTitle : TextView

   /**
    * Nullable, so taps that arrive before setViewListener is called are ignored.
    */
   private var viewListener: ViewFragmentSocial? = null

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       super.onCreateView(inflater, container, savedInstanceState)

       thisView = inflater.inflate(R.layout.fragment_authorization_social, container, false)

       val btnClose = thisView.findViewById<RelativeLayout>(R.id.btn_close)
       btnClose.setOnClickListener {closeButtonClicked(it)}

       val btnLogout = thisView.findViewById<RelativeLayout>(R.id.btn_logout)
       btnLogout.setOnClickListener {logoutButtonClicked(it)}

       val btnContinue = thisView.findViewById<Button>(R.id.btn_continue)
       btnContinue.setOnClickListener {continueButtonClicked(it)}

       imgSocial = thisView.findViewById(R.id.img_social)
       labelUserData = thisView.findViewById(R.id.txt_user_name)
       txtTitle = thisView.findViewById(R.id.txt_title)

       btnContinue.text = CocosJniInterface.getLocalizableString("CONTINUE")

       // init must run after the views above are bound, because it writes into imgSocial,
       // labelUserData and txtTitle; calling it earlier would hit uninitialized lateinit
       // properties.
       init()

       return thisView
    }

    private fun init(){
        // Throws if the fragment is not attached to a context.
        val context = context!!
        val sn = SharedPreferencesHelper.getSN(context)
        val user = SharedPreferencesHelper.getUser(context)
        changeSocialIcon(sn)
        // "google" shows the email and "fb" shows the name; any other key leaves the label as the
        // layout set it. A null user sets the text to null.
        if (sn=="google"){
            labelUserData.text = user?.email
        } else if (sn=="fb"){
            labelUserData.text = user?.name
        } else {
            Log.d(TAG,"Unknown Social Network")
        }

        val activity = activity!!
        // Defaults to false when the extra is absent, which selects the link-content title.
        val _restore = activity.intent.getBooleanExtra("_restore",false)
        if(_restore){
            txtTitle.text = CocosJniInterface.getLocalizableString("PRESS_CONTINUE_TO_RESTORE_CONTENT")
        }else{
            txtTitle.text = CocosJniInterface.getLocalizableString("PRESS_CONTINUE_TO_LINK_CONTENT")
        }

    }

    fun setViewListener(listener: ViewFragmentSocial){
        viewListener = listener
    }
    private fun continueButtonClicked(view: View) {
        // The argument must be present, since a null result cast to the non-null
        // AUTHORIZATION_STATE throws.
        if (viewListener!=null) viewListener!!.onSocialContinueClicked(arguments?.getSerializable(FragmentPressToContinue.STATE_ARGUMENT_KEY) as AUTHORIZATION_STATE)
    }
    private fun logoutButtonClicked(view: View) {
        if (viewListener!=null) viewListener!!.onLogoutClicked()
    }

    private fun closeButtonClicked(view: View) {
        if (viewListener!=null) viewListener!!.onAuthSocialCloseClicked()
    }

    /**
     * Any key other than "fb" or "google" keeps the layout's default image.
     */
    private fun changeSocialIcon(sn: String){
        if(sn == "fb"){
            imgSocial.setImageDrawable(resources.getDrawable(R.mipmap.icon_facebook_round))
        } else if (sn == "google") {
            imgSocial.setImageDrawable(resources.getDrawable(R.mipmap.icon_google_round))
        } else {
            Log.d(TAG,"not a facebook or google")
        }
    }

}
