package com.oblanor.oblanor_android_sdk.ui.dialog.fragments.translations

import androidx.lifecycle.ViewModel
import com.oblanor.oblanor_android_sdk.domain.model.Language
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TranslationsDialogViewModel : ViewModel() {

    private val _isRecyclerViewVisible = MutableStateFlow(false)
    val isRecyclerViewVisible: StateFlow<Boolean> = _isRecyclerViewVisible.asStateFlow()

    private val _isNoTranslationsAvailableTextVisible = MutableStateFlow(false)
    val isNoTranslationsAvailableTextVisible: StateFlow<Boolean> = _isNoTranslationsAvailableTextVisible.asStateFlow()

    var languageList = mutableListOf<Language>()
        private set


    /**
     * Replaces the entry at index 0 of the language list with a default placeholder language
     *
     * @param defaultPlaceholder A string resource representing the placeholder text for the default language.
     *                        This string is used as the label for the default language entry.
     */
    fun addDefaultPlaceHolderLanguage(defaultPlaceholder: String){
        val defaultPlaceHolder = Language("default_lang", defaultPlaceholder, "")
        // Replaces, not inserts: the first language is lost, and an empty list throws
        // IndexOutOfBoundsException. Repeat calls give the same result.
        languageList[0] = defaultPlaceHolder
    }

    /**
     * Checks the availability of language translations based on the provided language list.
     *
     * @param languageList A list containing available language translations.
     */
    fun checkIfThereAreTranslationsAvailable(languageList: List<Language>) {
        if(languageList.isNotEmpty() || this.languageList.isNotEmpty()){
            // An empty argument keeps the list stored earlier, so a call without languages can
            // still show them.
            if(languageList.isNotEmpty())
                // Copied so replacing index 0 leaves the caller's list unchanged.
                this.languageList = languageList.toMutableList()

            // The two flags are always set opposite, so exactly one of the list and the empty text
            // shows.
            _isRecyclerViewVisible.value = true
            _isNoTranslationsAvailableTextVisible.value = false
        }else{
            _isRecyclerViewVisible.value = false
            _isNoTranslationsAvailableTextVisible.value = true
        }
    }

    /**
     * Checks if the previously applied language is the same as the newly selected language.
     * If they are different, invokes [onChanged].
     *
     * @param previousLanguage The previously applied language.
     * @param selectedLanguage The newly selected language.
     * @param onChanged Called when the languages differ.
     */
    fun runIfLanguageChanged(previousLanguage: String, selectedLanguage: String, onChanged: ()-> Unit) {
        // Compared as exact strings; an identical selection never calls onChanged.
        if (previousLanguage != selectedLanguage) {
            onChanged()
        }
    }

}
