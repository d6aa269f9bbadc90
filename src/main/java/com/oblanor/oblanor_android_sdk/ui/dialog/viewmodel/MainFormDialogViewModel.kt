package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import androidx.lifecycle.ViewModel
import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState

/**
 * Private top-level constants are visible only in this file, so sendPostedData in its own file
 * repeats the tag as a literal.
 */
private const val TAG = "MainFormDialogViewModel.kt"
private const val SECTION_BREAK = "section_break"
private const val EXTRA = "extra"
private const val UNDER_SCORE = "_"
private const val EMPTY_STRING = ""
private const val MOBILE_IMAGE_TYPE = "mobile_image"
private const val CUSTOMER = "customer"
private const val CATEGORY_TYPE = "category"
private const val USER_AGENT_TYPE = "agent"
private const val VIEW_PORT_TYPE = "viewport"
private const val USER_AGENT_LABEL = "User Agent"
private const val VIEW_PORT_LABEL = "Viewport"
private const val FEEDBACK_TRIGGER_LABEL = "Feedback trigger"
private const val SURVEY_ID_LABEL = "Survey ID"
private const val APP_NAME = "App name"
private const val OBLANOR_ANDROID_SDK = "Oblanor Android SDK"
private const val SDK_VERSION = "SDK version"
private const val ID = "id"
private const val NAME = "name"
private const val AUTO_ADD_PAGE_DELAY: Long = 250

internal class MainFormDialogViewModel : ViewModel() {

    private val _componentStateList = mutableListOf<VisibilityState>()

    /** The visibility the block rules have set for each layout, one state per layout ID. */
    val componentStateList: List<VisibilityState>
        get() = _componentStateList

    /** Stores [visibilityState] in place of any earlier state for the same layout ID. */
    fun addComponentVisibilityState(visibilityState: VisibilityState) {
        _componentStateList.removeAll(AddComponentVisibilityStateLambda(visibilityState))
        _componentStateList.add(visibilityState)
    }
}
