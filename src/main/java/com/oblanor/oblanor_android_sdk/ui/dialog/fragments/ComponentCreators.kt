/*
 * Maps each kind of question block to the callback that places it on a page. Most creators bundle
 * the dialog binding, the page's shared component list, the fragment and the block itself into a
 * new callback object, and return it without invoking it. Some creators also take an index, which
 * they pass through unchanged. Four creators are declared on a narrower Layouts subtype, so they
 * can only be called on that kind of block. The radio button and screenshot creators break from
 * the common shape, as noted at each.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

/*
 * The callbacks that MainFormDialogFragment.createFormViewsAndLogic hands to the view model for
 * each block of a page: called with (component exists, show errors, existing component), each
 * reattaches the block's component or builds it into the page's list.
 */

private typealias ComponentCallback = (Boolean, Boolean, ViewComponent?) -> Unit

/**
 * The receiver layout becomes the block argument, placed right after the list. The other
 * constructor-based creators keep this same argument order, except screenShotComponent.
 */
internal fun Layouts.categoriesComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    CategoryComponentBinder(binding, list, this, fragment)

/**
 * The index goes to the callback last, after the fragment; the dropdown and other index-taking
 * creators below do the same.
 */
internal fun Layouts.starsRatingComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    StarsRatingLogic(binding, list, this, fragment, index)

internal fun Layouts.checkBoxComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    CheckBoxLayoutHandler(binding, list, this, fragment)

internal fun Layouts.contactComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    ContactLogic(binding, list, this, fragment)

internal fun Layouts.dropdownComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    DropdownComponentCallback(binding, list, this, fragment, index)

internal fun Layouts.numericRatingComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    NumericRatingComponentCallback(binding, list, this, fragment, index)

internal fun Layouts.smileyRatingComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    SmileyRatingComponentCallback(binding, list, this, fragment, index)

internal fun Layouts.barRatingComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    BarRatingComponentCallback(binding, list, this, fragment, index)

internal fun Layouts.netPromoterScoreComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    NetPromoterScoreComponentBinder(binding, list, this, fragment, index)

/**
 * Declared on Layouts.CustomerEffortScore, so a general Layouts value must be of that subtype
 * before this can be called.
 */
internal fun Layouts.CustomerEffortScore.customerEffortScoreComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    CustomerEffortScoreVisibilityCallback(binding, list, this, fragment, index)

/**
 * The receiver is restricted to Layouts.GoalCompletionRate, as with the customer effort score
 * creator above.
 */
internal fun Layouts.GoalCompletionRate.goalCompletionRateComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    GoalCompletionRateVisibilityCallback(binding, list, this, fragment, index)

/**
 * Restricted to Layouts.Thumbs receivers.
 */
internal fun Layouts.Thumbs.thumbsComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    ThumbsVisibilityCallback(binding, list, this, fragment, index)

/**
 * Restricted to Layouts.SingleLineInput receivers. Unlike the other restricted creators, it takes
 * no index.
 */
internal fun Layouts.SingleLineInput.singleLineInputComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    SingleLineInputVisibilityCallback(binding, list, this, fragment)

internal fun Layouts.textAreaComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    TextAreaLogic(binding, list, this, fragment)

/**
 * No callback class is built here: the fragment's setupRadioButtonComponent supplies the callback,
 * taking the receiver as the layout and the index last.
 */
internal fun Layouts.customRadioButtonComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment, index: Int): ComponentCallback =
    fragment.setupRadioButtonComponent(binding, list, this, index)

/**
 * Not an extension: the layout is an ordinary parameter and the binding is read from
 * fragment.binding when this runs. The handler also receives the fragment before the list, unlike
 * every other creator.
 */
internal fun screenShotComponent(fragment: MainFormDialogFragment, list: MutableList<LayoutIDAndViewComponent>, layout: Layouts): ComponentCallback =
    ScreenShotLayoutHandler(fragment.binding, fragment, list, layout)

internal fun Layouts.sectionBreakComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    SectionBreakLogic(binding, list, this, fragment)

internal fun Layouts.linkComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    LinkLayoutHandler(binding, list, this, fragment)

internal fun Layouts.multimediaComponent(binding: MainFormDialogFragmentBinding, list: MutableList<LayoutIDAndViewComponent>, fragment: MainFormDialogFragment): ComponentCallback =
    MultimediaLayoutHandler(binding, list, this, fragment)
