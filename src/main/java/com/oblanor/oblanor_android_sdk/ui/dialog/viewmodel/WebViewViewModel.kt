/*
 * Backs a form shown in a web view instead of native components. getWebViewFragmentParameters
 * builds the survey URL from the rule stored for formKey and sends it on url. postScreenshotOrNot
 * uploads a screenshot when the stored form has a screenshot layout and sends the returned token.
 * setWebViewFormStates turns events from the page into FormState updates on FormMetaDataBridge and
 * into close or cancel signals. formKey must be set before the first two run, and domain stays
 * empty until the rule has been read, which affects provideFeedbackPostModel.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback.PostEncodedScreenshot
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "WebViewViewModel.kt"

internal class WebViewViewModel(
    private val postEncodedScreenshot: PostEncodedScreenshot = PostEncodedScreenshot(),
    private val getFormDataFromLocalDatabase: GetFormDataFromLocalDatabase = GetFormDataFromLocalDatabase(),
    private val localDatabaseService: LocalDatabaseService = LocalDatabaseService(),
) : ViewModel() {
    /**
     * Lets generateMetadataJson return the metadata only once per view model.
     */
    private var isMetaDataSetAlready = false

    private var domain = ""
    var formKey = ""
    private var eventName = ""
    /**
     * Set by the latest screenshot upload: true on success, false on failure, and false before any
     * upload.
     */
    private var _doSendScreenshot = false
    val doSendScreenShot: Boolean
        get() = _doSendScreenshot
    private var displayHeight = 0

    /**
     * Rendezvous channels: send suspends until a collector receives, and each value reaches one
     * collector only.
     */
    private val _url = Channel<String>()
    val url = _url.receiveAsFlow()

    private val _token = Channel<String>()
    val token = _token.receiveAsFlow()

    private val _theme = MutableStateFlow<Theme?>(null)
    val theme = _theme.asStateFlow()

    private val _title = MutableStateFlow<String?>(null)
    val title = _title.asStateFlow()

    private val _closeForm = Channel<Boolean>()
    val closeForm = _closeForm.receiveAsFlow()

    private val _cancelForm = Channel<Boolean>()
    var cancelForm = _cancelForm.receiveAsFlow()

    /**
     * Error from reading the stored form in postScreenshotOrNot; stays null until one occurs.
     */
    private val _gettingDataException = MutableStateFlow<Exception?>(null)
    val gettingDataException = _gettingDataException.asStateFlow()

    fun setEventName(eventName: String) {
        this.eventName = eventName
    }

    fun setDisplayHeight(displayHeight: Int) {
        this.displayHeight = displayHeight
    }

    fun getWebViewFragmentParameters() {
        viewModelScope.launch {
            // When no rule is stored for formKey nothing is sent, so url never emits.
            localDatabaseService.searchForExistingRuleIdWithFormKey(formKey)?.let { entity ->
                val rules = entity.toDomain()
                domain = rules.domain
                // Replaces the name given through setEventName with all the rule's events joined
                // by commas.
                eventName = rules.events.joinToString()
                val webViewUrl = "https://$domain/survey/public/webview?key=$formKey"
                _url.send(webViewUrl)
            }
        }
    }


    /**
     * Runs the suspending block for each element in turn, each call finishing before the next
     * starts.
     */
    private suspend fun <T> Iterable<T>.forEachSuspending(element: suspend (T) -> Unit) =
        forEach { element(it) }


    /// sends the screenshot when the form contains a screenshot layout
    fun postScreenshotOrNot(bitmap: Bitmap?) {
        // A null bitmap does nothing: no form read, no upload, and doSendScreenShot keeps its
        // value.
        bitmap?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // Read with an empty language; the theme and title are published whether or not a
                // screenshot layout exists.
                when (val data = getFormDataFromLocalDatabase.invoke(formKey, "")) {
                    is FormData.Error -> _gettingDataException.value = data.exception
                    is FormData.Success -> {
                        _theme.value = data.theme
                        _title.value = data.formParameters?.form?.title
                        // Every ScreenShot layout on every page uploads the same bitmap again. Two
                        // such layouts mean two posts and two tokens, and the last result sets
                        // doSendScreenShot.
                        data.data.forEach { page ->
                            page.layouts.forEachSuspending { layout ->
                                if (layout is FormNomenclatureStandardization.Layouts.ScreenShot) {
                                    when (val source = postEncodedScreenshot.invoke(it)) {
                                        is ResponseSource.Error -> {
                                            _doSendScreenshot = false
                                        }

                                        is ResponseSource.Success -> {
                                            _doSendScreenshot = true
                                            _token.send(source.data)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    }


    /**
     * Builds the post model from the JSON the page sends on submit: an object with a feedback
     * array of label, type and value entries, a formKey and a surveyId. Malformed JSON gives an
     * empty feedback list and an empty key.
     */
    fun provideFeedbackPostModel(jsonData: String): FeedbackPostModel {
        val feedbackDataModel = ArrayList<DataModel>()
        // Malformed JSON or a missing "feedback" array gives an empty feedback list.
        val data: JSONObject = try {
            JSONObject(jsonData)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }

        val feedbackArray: JSONArray = data.optJSONArray("feedback") ?: JSONArray()
        try {
            // The range is 0 to length minus 1, so an empty array gives 0..-1, which holds
            // nothing.
            for (i in 0..feedbackArray.length() - 1) {
                // An entry that is not an object throws to the outer catch, ending the loop but
                // keeping the entries read before it.
                val feedbackEntry = feedbackArray.getJSONObject(i)
                // A missing label, type or value becomes an empty string instead of dropping the
                // entry.
                val label: String = try {
                    feedbackEntry.getString("label")
                } catch (e: Exception) {
                    ""
                }
                val type: String = try {
                    feedbackEntry.getString("type")
                } catch (e: Exception) {
                    ""
                }
                val value = try {
                    feedbackEntry.getString("value")
                } catch (e: Exception) {
                    ""
                }
                feedbackDataModel.add(
                    DataModel(
                        label = label,
                        type = type,
                        value = value
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val key: String = try {
            data.getString("formKey")
        } catch (e: Exception) {
            ""
        }

        // followUp is always false here. surveyId is 0 when absent or not a number, and domain is
        // empty unless getWebViewFragmentParameters has already read the rule.
        return FeedbackPostModel(
            followUp = false,
            token = key,
            surveyId = data.optInt("surveyId"),
            domain = domain,
            data = feedbackDataModel
        )
    }

    fun generateMetadataJson(): String? {
        // The first call returns the host's metadata as JSON; every later call returns null.
        if (isMetaDataSetAlready) return null
        val metaData = FormMetaDataBridge.metaData
        val json = Gson().toJson(metaData)
        Log.d("WebViewViewModel.kt", json)
        isMetaDataSetAlready = true
        return json
    }

    sealed class FormEvents {
        object Opened : FormEvents()
        data class Sent(val jsonData: String) : FormEvents()
        object Hidden : FormEvents()
        object Cancel : FormEvents()
    }


    /// publishes the form state that belongs to a web view event
    fun setWebViewFormStates(formEvents: FormEvents) {
        // Each state is published from a coroutine, so the call returns before it is set.
        viewModelScope.launch {
            when (formEvents) {
                FormEvents.Opened -> {
                    logging("WebViewViewModel.kt", "Web view has been opened.")
                    FormMetaDataBridge.setFormState(FormState.FormOpened)
                }

                is FormEvents.Sent -> {
                    // The host receives the model parsed from the page's JSON, not a model built
                    // by this view model.
                    logging("WebViewViewModel.kt", "Web view has posted feedback.")
                    FormMetaDataBridge.setFormState(
                        FormState.FormSent(
                            provideFeedbackPostModel(
                                formEvents.jsonData
                            )
                        )
                    )
                }

                FormEvents.Hidden -> {
                    logging("WebViewViewModel.kt", "Web view has been closed.")
                    FormMetaDataBridge.setFormState(FormState.FormClosed)
                    // Hidden asks the screen to close through closeForm, while Cancel below uses
                    // cancelForm instead.
                    _closeForm.send(true)
                }

                FormEvents.Cancel -> {
                    logging("WebViewViewModel.kt", "Web view has been cancelled.")
                    FormMetaDataBridge.setFormState(FormState.FormCanceled)
                    _cancelForm.send(true)
                }
            }
        }

    }


}
