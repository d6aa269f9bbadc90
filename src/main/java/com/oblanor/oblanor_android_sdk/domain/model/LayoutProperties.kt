package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.ContactElements
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.InputFormats

/**
 * The properties of one question block, as GetFormDataFromLocalDatabase reads them from the form's
 * JSON (names follow the JSON keys). Each kind of block fills only the fields it has; the rest stay
 * null.
 */
data class LayoutProperties(
    val description: String? = null,
    val hide_on_init: Boolean? = null,
    val required: Boolean? = null,
    val type: String? = null,
    val placeholder: String? = null,
    val value: String? = null,
    val format: InputFormats? = null,
    // Options
    val elements: List<Elements>? = null,
    val elements_extra: List<Elements>? = null,
    val option_extra: Boolean? = null,
    val values: List<Values>? = null,
    val emoji: List<Elements>? = null,
    val show_as_buttons: Boolean? = null,
    val hideSelectedCheck: Boolean? = null,
    // Contact
    val business_only: Boolean? = null,
    val contactElements: List<ContactElements>? = null,
    // Ratings
    val scale: Int? = null,
    val reverseScore: Boolean? = null,
    val includeZero: Boolean? = null,
    val showCaptions: Boolean? = null,
    val legend: Legend? = null,
    // Screenshot
    val allowUpload: Boolean? = null,
    val undoScreenshotLabel: String? = null,
    val selectFileBtnLabel: String? = null,
    val autoAnonymize: Boolean? = null,
    // Multimedia
    val location: String? = null,
    val mediaCssAlign: String? = null,
    val media_width: String? = null,
    val react_media: String? = null,
    val media_size: String? = null,
    val mediatype: String? = null,
    val media_height: String? = null,
    // Link
    val linktype: String? = null,
    val href: String? = null,
    val descriptionText: String? = null,
    val linkType: String? = null,
    val linkTypeFunction: String? = null,
    val linkText: String? = null
)
