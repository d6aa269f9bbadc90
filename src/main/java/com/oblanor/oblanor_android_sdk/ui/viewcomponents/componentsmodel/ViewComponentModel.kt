/*
 * Immutable description of one view component: its layout identifier, optional index and label
 * lists, rating values, selection flags, and optional contact and screenshot data; only the first
 * six values must be given.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

data class ViewComponentModel(
    val layoutID : String,
    val indexesList: List<String>?,
    val labelsList : List<String>?,
    val numericOrIndexRating  : String?,
    val textRating  : String?,
    val isSelectionRequiredAndItsEmptyOrNull : Boolean,
    val isOptionExtraSelected : Boolean = false,
    val singleInput : String? = null,
    val isSingleSelectionView : Boolean = false,
    val isNumericType : Boolean = false,
    val contactData : ContactData? = null,
    val screenShotData: ScreenShotData? = null,
)
