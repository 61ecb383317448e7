/*
 * Shows a confirmation screen after a code is activated, with a close button that reports to the
 * ViewFragmentSuccess listener. The heading shows the title field, so setTitle has to be called
 * before onCreateView, or the heading reads "No title".
 */
package org.cocos2dx.cpp.codes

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
import org.cocos2dx.cpp.authorization.ViewFragmentSuccess

class FragmentSuccess: Fragment() {
    private lateinit var thisView: View
    private var viewListener: ViewFragmentSuccess? = null
    private lateinit var txtTitle:TextView

    private var btnClose: RelativeLayout? = null
    private var btnGoogle: Button? = null
    private var btnFacebook: Button? = null
    private var btnContinue: Button? = null
    internal var title:String = "No title"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        thisView = inflater.inflate(R.layout.fragment_code_success, container, false)
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener {closeButtonClicked(it)}

        // This localized text is replaced at once by init, which writes the title field into the
        // same view.
        thisView.findViewById<TextView>(R.id.txt_title).text = CocosJniInterface.getLocalizableString("ACTIVATION_SUCCESSFUL")
        txtTitle = thisView.findViewById(R.id.txt_title)
        init()
        return  thisView
    }

    /**
     * Only stores the value and does not update the view, so a call after onCreateView changes
     * nothing on screen.
     */
    fun setTitle(title:String) {
        this.title = title
    }

    private fun init() {
        txtTitle.text = title
    }

    fun setViewListener(viewListener: ViewFragmentSuccess) {
        this.viewListener = viewListener

    }

    private fun closeButtonClicked(view: View) {
        viewListener?.onCodeSuccessCloseClicked()
    }



}
