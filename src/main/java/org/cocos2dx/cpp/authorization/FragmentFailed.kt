/*
 * Shows a login-failed screen with a close button and a retry button, and forwards each tap to a
 * ViewFragmentFailed listener. The title starts as the localized social-login error and is
 * replaced by a custom title if setTitle ran before the view was created.
 */
package org.cocos2dx.cpp.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valdetor.hcr.R
import org.cocos2dx.cpp.CocosJniInterface

class FragmentFailed : Fragment() {
    private lateinit var thisView: View
    private lateinit var txtTitle: TextView
    /**
     * Read only by init, so setting it after onCreateView changes nothing on screen until init
     * runs again.
     */
    internal var title : String?=null
    private var viewListener: ViewFragmentFailed? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        thisView = inflater.inflate(R.layout.fragment_authorization_failed, container, false)
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener { onCloseClicked(it) }
        thisView.findViewById<Button>(R.id.btn_authorize).setOnClickListener { onAuthorizationClicked(it) }
        txtTitle = thisView.findViewById(R.id.txt_title)
        thisView.findViewById<Button>(R.id.btn_authorize).text = CocosJniInterface.getLocalizableString("AUTHORIZATION")
        thisView.findViewById<TextView>(R.id.txt_title).text = CocosJniInterface.getLocalizableString("SOCIAL_LOGIN_ERROR")

        // Runs after the default error text is set, so a non-null title overrides it.
        init()
        return thisView
    }

    fun setTitle(title:String){
        this.title=title
    }

    fun init(){
        title?.let {
            txtTitle.text = title}}

    fun setViewListener(listener: ViewFragmentFailed){
        viewListener = listener}

    fun onCloseClicked(view: View){
        viewListener?.onAuthFailedCloseClicked() }

    fun onAuthorizationClicked(view: View){
        viewListener?.onAuthorizeButtonClicked()}
}
