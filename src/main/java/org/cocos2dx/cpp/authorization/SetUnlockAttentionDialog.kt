/*
 * Warns before unlocking a set and names that set in a highlighted subtitle. The set's
 * localization key goes into the fragment arguments, so it survives recreation. Continue closes
 * the dialog and then runs the caller's optional onConfirmClicked. All texts come from
 * CocosJniInterface lookups in onViewCreated.
 */
package org.cocos2dx.cpp.authorization

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.valdetor.hcr.R
import com.valdetor.hcr.databinding.DialogSetUnlockAttentionBinding

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.ValdeTorDialogFragment
import org.cocos2dx.cpp.utils.Utils

/**
 * onCancelClicked backs both Cancel and Close, and this class never dismisses on those two. A
 * dialog the fragment manager recreates keeps its set title key but has lost its caller's
 * callbacks, so there both only dismiss.
 */
class SetUnlockAttentionDialog() : ValdeTorDialogFragment() {
    /**
     * Only this constructor fills the arguments. A bare instance made with the no-argument
     * constructor has no key, and setTitleKey would throw on it.
     */
    constructor(setTitleKey: String, onCancelClicked: () -> Unit) : this() {
        arguments = bundleOf(SET_TITLE_KEY to setTitleKey)
        this.onCancelClicked = onCancelClicked
    }

    companion object {
        private const val dialogWidth = 550
        private const val SET_TITLE_KEY = "setTitleKey"
    }

    /**
     * The key is read from the arguments on every access, so it is only valid once the arguments
     * hold it.
     */
    private val setTitleKey get() = requireArguments().getString(SET_TITLE_KEY)!!
    private var onCancelClicked: () -> Unit = { dismiss() }

    private lateinit var binding: DialogSetUnlockAttentionBinding
    /**
     * Set by the caller after construction. When it is null, Continue only closes the dialog.
     */
    var onConfirmClicked: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_set_unlock_attention, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setLayout(Utils.toPx(dialogWidth, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)

        binding.btnCancel.setOnClickListener {
            onCancelClicked()
        }

        binding.btnContinue.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback runs while the
            // dialog is already closing.
            dismiss()
            onConfirmClicked?.invoke()
        }

        binding.btnClose.setOnClickListener {
            onCancelClicked()
        }

        binding.attentionTv.text = CocosJniInterface.getLocalizableString("Attention").uppercase()
        // The stored key is uppercased before the lookup, so a key of "forest" is looked up as
        // "FOREST".
        val setTitle = CocosJniInterface.getLocalizableString(setTitleKey.uppercase())
        // The result carries the formatted text and a list of indices. The first index is treated
        // as the position where setTitle was inserted.
        val subtitle = CocosJniInterface.getLocalizableString("SET_UNLOCK_ATTENTION_SUBTITLE", listOf(setTitle))
        // Highlight the set title inside the subtitle
        val colored = SpannableString(subtitle.text)
        // With no index there is no highlight and the plain text is shown. If the index is 10 and
        // the title is 6 characters long, characters 10 through 15 are colored. Exclusive edges
        // keep text typed at either end uncolored.
        if (subtitle.indices.isNotEmpty()) {
            colored.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.turquoise)),
                subtitle.indices.first(),
                subtitle.indices.first() + setTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.messageTv.text = colored
        binding.btnCancel.text = CocosJniInterface.getLocalizableString("CANCEL_NO_SYNC")
        binding.btnContinue.text = CocosJniInterface.getLocalizableString("GOT_IT")
    }
}
