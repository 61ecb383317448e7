/*
 * Shows a screen where the user types an unlock code for a named set. Input is limited to at most
 * 12 uppercase letters and digits, and a valid code is handed to the listener set through
 * setViewListener. Pressing the OK button checks the network first, then Utils.codeValid, and only
 * then calls onApplyCodeClicked. Any failure is shown in txtError, and the input gets a warning
 * background. A network error hides itself after four seconds, while any edit of the text hides an
 * error at once. setErrorMessage touches views, so it works only after onCreateView has run.
 */
package org.cocos2dx.cpp.codes

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.valdetor.hcr.R

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.authorization.signIn.ErrorUtils
import org.cocos2dx.cpp.utils.Utils

class FragmentEnterCode: Fragment() {
    private lateinit var thisView: View
    /**
     * Localization key of the set name, read from the fragment arguments; it is empty when the
     * argument is missing.
     */
    private var setTitleKey:String = ""
    private var viewListener: ViewFragmentEnterCode? = null
    private lateinit var txtInput: EditText
    private lateinit var btnOk: Button
    private lateinit var txtError: TextView
    /**
     * One shared Runnable instance, so setErrorMessage can cancel a pending delayed hide by
     * passing the same object to removeCallbacks.
     */
    private val hideErrorRunnable = Runnable { hideErrorMessage() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setTitleKey = arguments?.getString("_set_name_to_unlock") ?: ""

        thisView = inflater.inflate(R.layout.fragment_enter_code, container, false)
        thisView.findViewById<RelativeLayout>(R.id.btn_close).setOnClickListener {closeButtonClicked(it)}
        thisView.findViewById<ConstraintLayout>(R.id.background).setOnClickListener {onBackgroundClicked()}
        btnOk = thisView.findViewById(R.id.btn_scan_code)
        btnOk.setOnClickListener {okButtonClicked(it)}
        txtInput = thisView.findViewById(R.id.txt_input)
        txtError = thisView.findViewById(R.id.txt_error)
        txtError.visibility = View.INVISIBLE

        thisView.findViewById<TextView>(R.id.txt_subtitle).text = CocosJniInterface.getLocalizableString("ENTER_CODE_FROM_FLYER")

        // The set name key is uppercased and localized first, then passed as the argument of the
        // ENTER_CODE_SET_NAME string.
        thisView.findViewById<TextView>(R.id.txt_title).text = CocosJniInterface.getLocalizableString("ENTER_CODE_SET_NAME", listOf(CocosJniInterface.getLocalizableString(setTitleKey.uppercase()))).text

        btnOk.text = CocosJniInterface.getLocalizableString("ACTIVATE")

        // Filters and the watcher are attached last, after txtInput and txtError are bound,
        // because both use those views.
        setInputFilter()
        setOnEditListener()

        return thisView
    }

    fun setViewListener(viewListener: ViewFragmentEnterCode) {
        this.viewListener = viewListener

    }

    fun setErrorMessage(errorMessage: String) {
        // Cancels a delayed hide still queued from an earlier network error, so the new message is
        // not hidden early.
        txtError.removeCallbacks(hideErrorRunnable)
        txtError.visibility = View.VISIBLE
        txtError.text = errorMessage
        showInputWarningVisible(true)
    }

    private fun onBackgroundClicked() {
        activity?.let{Utils.hideKeyboard(it)}
    }

    private fun okButtonClicked(view: View) {
        var canLetGo = true

        // The network check runs first; when it fails, the code is neither validated nor sent, and
        // the listener is told about the lost network instead.
        if (!ErrorUtils.isNetworkAvailable(activity?.applicationContext)){
            canLetGo = false
            setErrorMessage(CocosJniInterface.getLocalizableString("NETWORK_ERROR"))
            // Only the network error hides itself, after 4000 ms; code errors stay until the text
            // is edited.
            txtError.postDelayed(hideErrorRunnable, 4000)
            viewListener?.onNetworkUnavailable()
        }

        if (canLetGo) {
            val code:String = txtInput.text.toString()

            if (!Utils.codeValid(code)) {
                setErrorMessage(CocosJniInterface.getLocalizableString("CODE_IS_INCORRECT"))
            } else {
                // A failure message from the activation listener is shown through the same error
                // path as local errors.
                viewListener?.onApplyCodeClicked(code, object:CodesSignInActivity.CodeActivationListener {
                    override fun onFailure(message:String) {
                        setErrorMessage(message)
                    }
                    override fun onSuccess() {

                    }
                })
            }
        }
    }

    private fun hideErrorMessage() {
        txtError.visibility = View.INVISIBLE
        showInputWarningVisible(false)
    }

    private fun closeButtonClicked(view: View) {
        viewListener?.onCloseEnterCodeClicked()
    }

    private fun showInputWarningVisible(flag:Boolean) {
        if (flag) {
            txtInput.setBackgroundResource(R.drawable.input_code_bg_warning)
        } else {
            txtInput.setBackgroundResource(R.drawable.input_code_bg_regular)
        }
    }

    private fun setInputFilter() {
        txtInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        txtInput.isSingleLine = true

        // Keeps only English letters and digits
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source is SpannableStringBuilder){
                // Walks from the end so that deleting a character does not shift the indices still
                // to be checked; the builder is edited in place and returned as the result.
                for (i in end - 1 downTo start) {
                    val currentChar: Char = source.get(i)
                    if (!Utils.isEnglishOrDigital(currentChar)) {
                            source.delete(i, i+1)
                        }
                    }
                source
            } else {
                // For other sources, a new string holding only the accepted characters replaces
                // the inserted text.
                val filteredStringBuilder = StringBuilder()

                for (i in start until end) {
                    val currentChar = source[i]

                    if (Utils.isEnglishOrDigital(currentChar)) {
                        filteredStringBuilder.append(currentChar)
                    }
                }
                filteredStringBuilder.toString()
            }
        }

        val filterAZ = InputFilter.AllCaps()
        val filterLength = InputFilter.LengthFilter(12)
        // Order matters: AllCaps runs first, then the character filter, then the 12-character
        // limit, so typing "a-b" becomes "A-B" and then "AB".
        txtInput.filters = arrayOf(filterAZ, filter, filterLength)
    }

    private fun setOnEditListener() {
        txtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any change to the text clears the error and restores the regular input
                // background.
                hideErrorMessage()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

}
