/*
 * Shows a dialog of radio buttons, one per language, and passes the user's pick to a callback from
 * the caller. create stores the list, the callback and the current language in companion fields.
 * onCreateDialog inflates the binding, starts collecting the view model's two flags and hands the
 * list to the view model. When translations are available, the first entry becomes a placeholder,
 * buttons are rebuilt and the current language is checked; otherwise a no-translations text shows
 * and the apply button hides.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments.translations

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.databinding.TranslationsDialogBinding
import com.oblanor.oblanor_android_sdk.domain.model.Language
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Loads the translation options
 */
internal class TranslationsDialogFragment : DialogFragment() {

    companion object {
        fun create(
            languagesList: List<Language> = emptyList(),
            action: Action = Action.Empty,
            currentLanguage: String
        ) = TranslationsDialogFragment().apply {
            // These fields live in the companion, as the SDK's other dialog fragments keep theirs, so
            // a fragment the system recreates reads the values of the last create call.
            Companion.languageList = languagesList
            Companion.action = action
            Companion.currentLanguage = currentLanguage
        }

        private var languageList: List<Language> = emptyList()
        private var action: Action = Action.Empty
        private var currentLanguage: String = ""
    }

    private val viewModel: TranslationsDialogViewModel by viewModels()
    private var _binding: TranslationsDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Actions triggered by the dialog
     *
     * @property onLanguageClickListener Called with the selected language
     */
    data class Action(val onLanguageClickListener: (String) -> Unit) {
        companion object {
            val Empty = Action { }
        }
    }

    /**
     * setUpDialog runs before the AlertDialog exists, but its collectors only deliver once the
     * fragment reaches STARTED.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = TranslationsDialogBinding.inflate(layoutInflater)

        setUpDialog()

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The transparent background leaves only the layout's own background visible, and
        // WRAP_CONTENT sizes the window to the radio list.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Main setup of the dialog
     *
     */
    private fun setUpDialog() {
        initObservers()
        initListeners()
        viewModel.checkIfThereAreTranslationsAvailable(languageList)
    }

    /**
     * Adds listeners
     *
     */
    private fun initListeners() {
        binding.btnApplyLanguage.setOnClickListener {
            val radioGroup = binding.radioGroup
            // Every child is added by provideRadioButton, so the cast holds, and each tag carries
            // Language.value; for example, a checked button tagged "de" yields selectedLanguage
            // "de".
            for (i in 0 until radioGroup.childCount) {
                val btn = radioGroup.getChildAt(i) as RadioButton

                if (btn.isChecked) {
                    val selectedLanguage = btn.tag.toString()
                    // If currentLanguage is "en" and "en" is picked again, the callback is skipped
                    // and the dialog is only dismissed.
                    viewModel.runIfLanguageChanged(currentLanguage, selectedLanguage) {
                        action.onLanguageClickListener(selectedLanguage)
                        dismiss()
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * Collects [flow] like core.ex's collectLatestSafe, but while this fragment is started: the dialog
     * is built in onCreateDialog, before (and without) a fragment view and its lifecycle.
     */
    private fun <T> collectLatestSafe(flow: Flow<T>, action: suspend (T) -> Unit) =
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collectLatest(action) } }

    /**
     * Initiates observers
     *
     */
    private fun initObservers() {
        // Both sources are StateFlows, so each collector first gets the current value; the list
        // flag's initial false leaves the group empty until the view model sets it.
        collectLatestSafe(viewModel.isNoTranslationsAvailableTextVisible) {
            binding.tvNoTranslationsAvailable.isVisible = it
            binding.btnApplyLanguage.isGone = it
        }

        collectLatestSafe(viewModel.isRecyclerViewVisible) {
            loadTranslations(it)
        }
    }

    /**
     * Loads the translations as radio buttons
     *
     * @param load whether the translations should be loaded
     */
    private fun loadTranslations(load: Boolean) {
        // The first entry is overwritten rather than prepended: [en, de, fr] becomes [placeholder,
        // de, fr]. The list is non-empty here, since the view model sets this flag true only when
        // it holds entries.
        if (load) {
            viewModel.addDefaultPlaceHolderLanguage(requireContext().getString(R.string.default_language_placeholder))
            addRadioButtonLanguageOptions()
        }
    }

    private fun addRadioButtonLanguageOptions() = with(binding){
        // Clearing first keeps buttons from doubling when repeatOnLifecycle collects the flag
        // again after a stop and restart.
        radioGroup.removeAllViews()
        val options = viewModel.languageList
        options.forEachIndexed { index, languageElement ->
            radioGroup.addView(
                provideRadioButton(
                    index,
                    languageElement
                )
            )
        }
        setCurrentLanguage()
    }

    private fun provideRadioButton(index: Int, languageElement: Language): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.apply {
            // The list index doubles as the view id, so ids run from 0 to n-1 in list order.
            id = index
            tag = languageElement.value
            text = languageElement.label
            setTextColor(getColorResource(context, R.color.black))
        }
        return radioButton
    }

    private fun setCurrentLanguage() = with(binding) {
        // isCalled records whether any button's tag matched currentLanguage.
        var isCalled = false
        for (i in 0 until radioGroup.childCount) {
            val btn = radioGroup.getChildAt(i) as RadioButton
            if (btn.tag.toString() == currentLanguage) {
                btn.isChecked = true
                isCalled = true
            }
        }

        // With no match, the method falls back to the first button, which holds the placeholder
        // after loadTranslations. It is checked only if its text equals this literal; otherwise no
        // button is checked, and the apply loop finds nothing to act on.
        if (!isCalled) {
            val btn = radioGroup.getChildAt(0) as RadioButton
            if(btn.text == "Default language")
                btn.isChecked = true
        }
    }
}
