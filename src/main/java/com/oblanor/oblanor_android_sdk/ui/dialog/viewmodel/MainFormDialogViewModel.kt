/*
 * Drives a native multi-page feedback form: it holds the loaded pages and the current page index,
 * the components built for each layout with their block rules and visibility, and the answers of
 * the page being posted. The fragment receives pages through formPagination and navigation or
 * closing commands through viewState, both channels. Built components and their rules arrive
 * through addPageListToViewComponentPages and addBlockRuleState, and
 * checkComponentsAttachedToThisPage must run on each page before the visibility and data checks,
 * because those read only attached components. postData gathers each field's answer by passing its
 * builder to the matching component's getData, then posts through sendPostedData.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import android.graphics.Bitmap
import android.os.Build
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Data
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.ContactElements
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormDataStructure
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormParameters
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.Language
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback.PostEmailNotification
import com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback.PostFeedbackData
import com.oblanor.oblanor_android_sdk.domain.usecases.validations.ValidateEmail
import com.oblanor.oblanor_android_sdk.ui.dialog.viewstate.FormViewState
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.stateprovider.ViewStateEvent
import com.oblanor.oblanor_android_sdk.ui.stateprovider.VisibilityState
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

private const val TAG = "MainFormDialogViewModel.kt"
/**
 * Type of section break components; checkIfAllLayoutsAreHideOnInit ignores them when deciding
 * whether a page is fully hidden.
 */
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
/**
 * Milliseconds autoPost waits before reading the page's answers.
 */
private const val AUTO_ADD_PAGE_DELAY: Long = 250

internal class MainFormDialogViewModel(
    internal val postFeedbackData: PostFeedbackData = PostFeedbackData(),
    private val getFormDataFromLocalDatabase: GetFormDataFromLocalDatabase = GetFormDataFromLocalDatabase(),
    private val localDatabaseService: LocalDatabaseService = LocalDatabaseService(),
) : ViewModel() {

    /**
     * Backing list for componentStateList, changed only by addComponentVisibilityState, so it
     * keeps at most one state per layout ID.
     */
    private val _componentStateList = mutableListOf<VisibilityState>()

    /** The visibility the block rules have set for each layout, one state per layout ID. */
    val componentStateList: List<VisibilityState>
        get() = _componentStateList

    /** Stores [visibilityState] in place of any earlier state for the same layout ID. */
    fun addComponentVisibilityState(visibilityState: VisibilityState) {
        _componentStateList.removeAll(SameLayoutVisibilityStateFilter(visibilityState))
        _componentStateList.add(visibilityState)
    }

    /** The block rules of every component built so far, one entry per layout ID. */
    private val blockRuleStates = mutableListOf<BlockRuleState>()

    /** Every component built so far, on all pages and in every language used. */
    private val viewComponentPages = mutableListOf<LayoutIDAndViewComponent>()

    /** The form's pages; each page ends with its PageBreak except the last. */
    private var formData: List<FormDataStructure> = emptyList()

    private var eventName = EMPTY_STRING
    internal var formKey = EMPTY_STRING
    private var feedbackID = EMPTY_STRING
    private var customerID = EMPTY_STRING
    private var notificationEmail = EMPTY_STRING
    private var emailValidated = false
    /**
     * Becomes true on the first postData, so metadata is added only to the first post and every
     * later post is marked followUp.
     */
    private var isMetaDataPosted = false
    /**
     * Page whose PageBreak asked for auto-post, or -1 for none; setIsAutoPost stores whatever page
     * is current at the call.
     */
    private var autoPostPage = -1
    /**
     * Direction of the last page move; checkIfAllLayoutsAreHideOnInit skips an all-hidden page in
     * this same direction.
     */
    private var lastMoveWasBack = false

    var formParameters: FormParameters? = null
    var formTheme: Theme? = null
    var languageValue = EMPTY_STRING
    /**
     * Index into formData of the page shown; setForm puts it back to 0 when a reloaded form has
     * fewer pages.
     */
    var page = 0
    /**
     * Count of hidden components on the current page, rebuilt from zero by
     * checkCurrentPageComponentsVisibility.
     */
    var hiddenLayoutsCount = 0
    var isFirstDialogLaunch = true
    var isFirstTimeKeyboardIsClosed = true
    var applicationLabel = EMPTY_STRING
    var displayHeight = 0
    var selectedScreenShot: Bitmap? = null
    var defaultScreenShot: Bitmap? = null
    var selectedWallpaper: Bitmap? = null
    var anonymizationWallpaper: Bitmap? = null
    /**
     * Set true by autoPost when a page check reports errors, after which isAutoPost is false on
     * every page.
     */
    var autoPostHasBeenDisabledForThisSession = false

    /** The answers of the page being posted. */
    val dataModelList = mutableListOf<DataModel>()
    /**
     * Model built by the last postData; sendPostedData posts it and closeSentForm hands it to the
     * host in FormSent.
     */
    var feedbackPostModel: FeedbackPostModel? = null
    var isSentError = false
    var sentErrorMessage = EMPTY_STRING
    /**
     * True from postData until a post succeeds; together with isEndingForm and isSentError it
     * decides the feedback flag in provideMetrics.
     */
    var awaiting = false
    /**
     * Set by postData when the page being posted has no next page.
     */
    var isEndingForm = false

    /** Setting a language loads the form again in that language. */
    var language: String
        get() = languageValue
        set(value) {
            languageValue = value
            loadForm()
        }

    /**
     * Rendezvous channels: each send suspends until the fragment collects, and each value reaches
     * only one collector. It is internal because sendPostedData, an extension in another file,
     * sends on it.
     */
    internal val _viewState = Channel<FormViewState>()
    val viewState = _viewState.receiveAsFlow()

    private val _formPagination = Channel<List<FormDataStructure>>()
    val formPagination = _formPagination.receiveAsFlow()

    /**
     * Unlike the channels, these StateFlows keep their latest value, so a collector that starts
     * late still sees it.
     */
    private val _hideSubNavigation = MutableStateFlow(false)
    val hideSubNavigation: StateFlow<Boolean> = _hideSubNavigation.asStateFlow()

    private val _useTranslationToggle = MutableStateFlow(false)
    val useTranslationToggle: StateFlow<Boolean> = _useTranslationToggle.asStateFlow()

    private val _availableLanguages = MutableStateFlow<List<Language>>(emptyList())
    val availableLanguages: StateFlow<List<Language>> = _availableLanguages.asStateFlow()

    private val _isSubmitButtonHidden = MutableStateFlow(false)
    val isSubmitButtonHidden: StateFlow<Boolean> = _isSubmitButtonHidden.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val _emailValidationEvent = MutableSharedFlow<ValidationEmailEvent>()
    val emailValidationEvent: Flow<ValidationEmailEvent> = _emailValidationEvent.asSharedFlow()

    /** The page has a next page to go to. */
    val isPossibleToAddPage: Boolean
        get() = page < formData.lastIndex

    /** The page's PageBreak asked for auto-post and no empty required answer turned it off. */
    private val isAutoPost: Boolean
        get() = autoPostPage == page && !autoPostHasBeenDisabledForThisSession

    /** An e-mail is to be sent to the address given in the form once the form is posted. */
    val doSendEmailNotification: Boolean
        get() = formParameters?.streamProperties?.notifyObject?.send == true && notificationEmail.isNotEmpty()

    sealed class MetricEvent(val eventName: String) {
        class FormHidden : MetricEvent("form_hidden")
    }

    sealed class ValidationEmailEvent {
        object Loading : ValidationEmailEvent()
        object Validated : ValidationEmailEvent()
        object NotValid : ValidationEmailEvent()
    }

    /**
     * Empty when no form is loaded or page is out of range, so page-based methods see no layouts
     * instead of failing.
     */
    private val currentLayouts: List<Layouts>
        get() = formData.getOrNull(page)?.layouts ?: emptyList()

    /**
     * Relies on checkComponentsAttachedToThisPage having run for the current page and language;
     * before that it may return the previous page's components.
     */
    private fun currentPageComponents() = viewComponentPages.filter { it.viewComponent.isComponentAttachedToPage }

    fun setFeedbackIDAndCustomerID(feedbackID: String, customerID: String) {
        this.feedbackID = feedbackID
        this.customerID = customerID
    }

    /**
     * Uses the form handed over by the fragment, or reads it from the local database when none is
     * given, and sends its pages to [formPagination].
     */
    fun getFormDataFromLocalDB(
        eventName: String, formKey: String, language: String,
        formData: List<FormDataStructure>?, theme: Theme?, formParameters: FormParameters?
    ) {
        // These are assigned first because loadForm reads formKey and languageValue. A form is
        // used as given only when both pages and theme are passed.
        this.eventName = eventName
        this.formKey = formKey
        this.languageValue = language
        if (formData != null && theme != null) {
            setForm(formData, theme, formParameters)
        } else {
            loadForm()
        }
    }

    private fun loadForm() {
        viewModelScope.launch {
            // A failed read sends an error view state and leaves any earlier form and page in
            // place.
            when (val result = getFormDataFromLocalDatabase(formKey, languageValue)) {
                is FormData.Success -> setForm(result.data, result.theme, result.formParameters)
                is FormData.Error -> _viewState.send(FormViewState(error = true, exception = result.exception))
            }
        }
    }

    private fun setForm(formData: List<FormDataStructure>, theme: Theme, formParameters: FormParameters?) {
        this.formData = formData
        this.formTheme = theme
        this.formParameters = formParameters
        // Keeps the page when the form is reloaded, as on a language change, unless the new form
        // is shorter: page 3 with a reloaded form of 2 pages (lastIndex 1) goes back to 0.
        if (page > formData.lastIndex) page = 0
        _useTranslationToggle.value = formParameters?.useToggleTranslations ?: false
        _availableLanguages.value = formParameters?.languages ?: emptyList()
        // The submit button is hidden when the form's submit text is null or empty.
        _isSubmitButtonHidden.value = formParameters?.text?.btnSubmitText.isNullOrEmpty()
        // Sent from a coroutine because send suspends until the fragment receives the pages.
        viewModelScope.launch { _formPagination.send(formData) }
    }

    /**
     * Calls back with the component already built for [layoutID] in the current language, or asks
     * for a new one; components of another language are dropped.
     */
    fun searchIfViewComponentAlreadyExistsOrShouldBeCreated(
        layoutID: String,
        createComponentCallback: () -> (Boolean, Boolean, ViewComponent?) -> Unit
    ) {
        // Reuse needs both the same layout and the current language. Otherwise every entry for the
        // layout, which can only be other-language ones, is removed before a new component is
        // requested. That call passes false, true, null, while reuse passes true, the component's
        // canComponentShowErrors and the component.
        val existing = viewComponentPages.firstOrNull { it.layoutID == layoutID && it.currentLanguage == languageValue }
        if (existing != null) {
            createComponentCallback()(true, existing.viewComponent.canComponentShowErrors, existing.viewComponent)
        } else {
            viewComponentPages.removeAll { it.layoutID == layoutID }
            createComponentCallback()(false, true, null)
        }
    }

    fun addPageListToViewComponentPages(viewComponentPageList: List<LayoutIDAndViewComponent>) {
        // Appended as given. Duplicates for a layout are prevented only because
        // searchIfViewComponentAlreadyExistsOrShouldBeCreated clears old entries before asking for
        // a new component.
        viewComponentPages.addAll(viewComponentPageList)
    }

    fun addBlockRuleState(blockRules: BlockRules?) {
        // A null rule set is ignored; otherwise it replaces the layout's earlier rules, keeping
        // one entry per layout ID.
        blockRules ?: return
        blockRuleStates.removeAll { it.layoutID == blockRules.layoutID }
        blockRuleStates.add(BlockRuleState(blockRules.layoutID, blockRules.ruleList))
    }

    fun setIsAutoPost(autoPost: Boolean?) {
        // Stores the current page, so auto-post applies only while that page is shown; null or
        // false turns it off on every page.
        autoPostPage = if (autoPost == true) page else -1
    }

    fun registerHiddenComponent() {
        hiddenLayoutsCount += 1
    }

    /** Marks the components whose layouts stand on the current page as attached. */
    fun checkComponentsAttachedToThisPage() {
        // Includes the PageBreak's id. A component is attached only if its layout is on this page
        // and it was built in the current language, and every other component is detached.
        val ids = currentLayouts.map { layoutIdOf(it) }
        viewComponentPages.forEach {
            it.viewComponent.isComponentAttachedToPage = it.layoutID in ids && it.currentLanguage == languageValue
        }
    }

    fun checkIfSubNavigationIsHidden() {
        // Pages that auto-post hide sub-navigation, since autoPost moves them forward itself.
        _hideSubNavigation.value = isAutoPost
    }

    /** A page whose components are all hidden is skipped in the direction the user went. */
    fun checkIfAllLayoutsAreHideOnInit() {
        // Section breaks are ignored, and a page with no other attached components stays shown.
        val components = currentPageComponents().filter { it.viewComponent.type != SECTION_BREAK }
        if (components.isEmpty() || components.any { it.viewComponent.isComponentVisible }) return
        // When every other component is hidden, a backward move keeps going back unless the page
        // is 0. Otherwise the form moves forward if a next page exists, so an all-hidden last page
        // stays shown.
        if (lastMoveWasBack && page > 0) executeRestPageLogic() else if (isPossibleToAddPage) executeAddPageLogic()
    }

    fun shouldHideBackButton(isLoading: Boolean): Boolean = isLoading || page == 0

    fun provideSlideHeightPercentage(): Int = 90

    /**
     * Timestamp is whole seconds since the epoch, as a string, and surveyKey falls back to
     * formKey. feedback is true only after the last page was posted and that post succeeded.
     */
    fun provideMetrics(event: String) = MetricsModel(
        event = event,
        surveyKey = formParameters?.surveyKey ?: formKey,
        token = feedbackID,
        triggerEvent = eventName,
        timestamp = (System.currentTimeMillis() / 1000).toString(),
        feedback = isEndingForm && !awaiting && !isSentError
    )

    /** Applies the block rules of the answered component to the visibility of their targets. */
    fun executeComponentViewLogic(model: ViewComponentModel) {
        // Every answer the component holds in one list: text rating, numeric or index rating and
        // single input when non-null, plus the index and label lists.
        val answers = listOfNotNull(model.textRating, model.numericOrIndexRating, model.singleInput) +
            model.indexesList.orEmpty() + model.labelsList.orEmpty()
        // Only the rules owned by the answered layout run.
        blockRuleStates.filter { it.layoutID == model.layoutID }.forEach { state ->
            state.rules.forEach { rule ->
                val matches = rule.elements.any { it in answers }
                // Equals applies when any rule element is among the answers and IsNotEqual when
                // none is; an unknown operator never applies.
                val applies = when (ViewStateEvent.OperatorEvent.map[rule.operator]) {
                    ViewStateEvent.OperatorEvent.Equals -> matches
                    ViewStateEvent.OperatorEvent.IsNotEqual -> !matches
                    null -> false
                }
                // An unknown action counts as not Show, which means hide.
                val show = ViewStateEvent.VisibilityEvent.map[rule.action] == ViewStateEvent.VisibilityEvent.Show
                // An applying rule sets its action on each target, and a rule that does not apply
                // sets the opposite. For example, with Show and Equals on element 5, answer 5
                // shows the targets and answer 3 hides them. When several rules hit one target,
                // the last one run wins, since each state replaces the earlier one.
                val visible = if (applies) show else !show
                rule.targets.forEach { target ->
                    addComponentVisibilityState(VisibilityState(target, isVisible = visible, isGone = !visible))
                }
            }
        }
    }

    /** Runs the block rules on the page's answers and shows or hides its components again. */
    fun checkCurrentPageComponentsVisibility() {
        val components = currentPageComponents()
        // Rules of every attached component run before the count is rebuilt from zero. Each
        // component whose own visibility check returns false then adds one.
        components.forEach { it.viewComponent.getData { model -> executeComponentViewLogic(model) } }
        hiddenLayoutsCount = 0
        components.forEach {
            if (!it.viewComponent.checkComponentVisibility()) registerHiddenComponent()
        }
    }

    /**
     * Index of the last layout on the page that is not a PageBreak, or -1 when there is none.
     */
    fun isLastQuestionFromPage(index: Int): Boolean = index == currentLayouts.indexOfLast { it !is Layouts.PageBreak }

    /** Posts the page and goes on once its last question is answered, when the page asks for it. */
    fun autoPost() {
        // Does nothing unless the current page is the one marked by setIsAutoPost and auto-post
        // has not been turned off.
        if (!isAutoPost) return
        viewModelScope.launch {
            delay(AUTO_ADD_PAGE_DELAY)
            // Counter shared with every component's check. The next-page or last-page check is
            // chosen once for the whole page by whether a next page exists.
            val errorCounter = Ref.IntRef()
            currentPageComponents().forEach {
                it.viewComponent.getData(
                    if (isPossibleToAddPage) AutoPostNextPageCheck(errorCounter, this@MainFormDialogViewModel, it)
                    else AutoPostLastPageCheck(errorCounter, it, this@MainFormDialogViewModel)
                )
            }
            // With no errors the page is posted and executeAddPageLogic moves on, or on the last
            // page sends the loading state. Otherwise auto-post is turned off, and sub-navigation
            // is shown again because isAutoPost is now false.
            if (errorCounter.element == 0) {
                postData()
                executeAddPageLogic()
            } else {
                autoPostHasBeenDisabledForThisSession = true
                checkIfSubNavigationIsHidden()
            }
        }
    }

    /** Reads every component of the page; true when no required answer is missing. */
    fun getComponentsData(): Boolean {
        // Same shared-counter scheme as autoPost, with ComponentsDataCheck run on every attached
        // component.
        val errorCounter = Ref.IntRef()
        currentPageComponents().forEach {
            it.viewComponent.getData(ComponentsDataCheck(errorCounter, it, this))
        }
        return errorCounter.element == 0
    }

    fun executeAddPageLogic() {
        // Cleared first so an all-hidden page reached by this move is skipped forward.
        lastMoveWasBack = false
        viewModelScope.launch {
            // For example, three pages give lastIndex 2, so pages 0 and 1 move on. On the last
            // page no page is added and the fragment is asked to show loading with sub-navigation
            // hidden.
            if (isPossibleToAddPage) {
                page += 1
                _viewState.send(FormViewState(addPage = true))
            } else {
                _viewState.send(FormViewState(isLoadingAndSubNavigationHidden = true))
            }
        }
    }

    fun executeRestPageLogic() {
        // Does nothing on page 0; page is lowered before the fragment receives restPage.
        if (page == 0) return
        lastMoveWasBack = true
        page -= 1
        viewModelScope.launch { _viewState.send(FormViewState(restPage = true)) }
    }

    fun addPageFromLinkBlock() {
        // Posts and moves on only when getComponentsData finds no missing required answer;
        // otherwise it returns without posting.
        if (getComponentsData()) {
            postData()
            executeAddPageLogic()
        }
    }

    fun closeForm() {
        viewModelScope.launch { _viewState.send(FormViewState(closeForm = true)) }
    }

    /** Collects the answers of the current page and posts them. */
    fun postData() {
        // Builders append to dataModelList, so it is cleared to hold only this post's fields.
        dataModelList.clear()
        // Metadata leads only the first post.
        if (!isMetaDataPosted) addMetaData()
        // Components of the current language on any page, without section breaks. Each layout of
        // the current page gives its fields, and each field's builder runs on the components
        // NotMatchingLayoutFilter does not reject.
        val components = viewComponentPages.filter { it.currentLanguage == languageValue }
            .filterNot(SectionBreakFilter)
        currentLayouts.forEach { layout ->
            provideDataFields(layout).forEach { (data, builder) ->
                components.filterNot(NotMatchingLayoutFilter(data, this)).forEach {
                    it.viewComponent.getData(builder)
                }
            }
        }
        // State is set before the coroutine starts. followUp is read before isMetaDataPosted is
        // set, so it is false only for the first post.
        isEndingForm = !isPossibleToAddPage
        awaiting = true
        isSentError = false
        val followUp = isMetaDataPosted
        isMetaDataPosted = true
        // A copy, so later changes to dataModelList do not change what is posted.
        val data = dataModelList.toList()
        viewModelScope.launch {
            // Domain of the rule stored for formKey, or empty when there is none.
            val domain = localDatabaseService.searchForExistingRuleIdWithFormKey(formKey)?.toDomain()?.domain ?: EMPTY_STRING
            feedbackPostModel = FeedbackPostModel(
                followUp = followUp,
                token = formKey,
                surveyId = 0,
                domain = domain,
                data = data
            )
            sendPostedData()
            // The notification e-mail is sent only after the last page posted without error, with
            // the answers attached only when add_feedback is true. The form is closed here because
            // sendPostedData leaves it open in this case.
            if (isEndingForm && doSendEmailNotification && !isSentError) {
                val notify = formParameters?.streamProperties?.notifyObject
                PostEmailNotification()(domain, formKey, notificationEmail, if (notify?.add_feedback == true) data else null)
                closeSentForm()
            }
        }
    }

    /** Tells the host the form was sent, shows the exit page when there is one, and closes. */
    suspend fun closeSentForm() {
        // The host is told first. When exit content exists, the exit page request is sent before
        // the close request, so the fragment receives them in that order.
        FormMetaDataBridge.setFormState(FormState.FormSent(feedbackPostModel))
        if (!formParameters?.streamProperties?.exit_content.isNullOrEmpty()) {
            _viewState.send(FormViewState(showExitPage = true))
        }
        _viewState.send(FormViewState(formSentAndShouldClose = true))
    }

    /** The device, app and host data posted once with the first page. */
    private fun addMetaData() {
        // Value of the http.agent system property, empty if unset; the viewport entry holds only
        // displayHeight.
        dataModelList.add(DataModel(USER_AGENT_LABEL, USER_AGENT_TYPE, System.getProperty("http.agent") ?: EMPTY_STRING))
        dataModelList.add(DataModel(VIEW_PORT_LABEL, VIEW_PORT_TYPE, displayHeight.toString()))
        dataModelList.add(DataModel(FEEDBACK_TRIGGER_LABEL, CUSTOMER, eventName))
        dataModelList.add(DataModel(SURVEY_ID_LABEL, CUSTOMER, feedbackID))
        dataModelList.add(DataModel(APP_NAME, CUSTOMER, applicationLabel))
        dataModelList.add(DataModel(SDK_VERSION, CUSTOMER, "$OBLANOR_ANDROID_SDK (Android ${Build.VERSION.RELEASE})"))
        dataModelList.add(DataModel(ID, CUSTOMER, customerID))
        // Then every key and value the host put in FormMetaDataBridge.metaData, each typed
        // customer.
        FormMetaDataBridge.metaData.forEach { dataModelList.add(DataModel(it.key, CUSTOMER, it.value)) }
    }

    /** The answer fields of [layout], each with the builder that adds its answer to [dataModelList]. */
    private fun provideDataFields(layout: Layouts): List<Pair<Data, (ViewComponentModel) -> Unit>> {
        // Field keys are typeName_id_element: type stars, id 7 and element 0 give stars_7_0.
        fun data(id: String, typeName: String, label: String?, type: String, element: Any) =
            Data(label, type, "$typeName$UNDER_SCORE$id$UNDER_SCORE$element")
        // Check box elements are numbered from 1, so the second element gets suffix 2. With
        // option_extra, two fields follow with suffixes extra1 and extra2, typed extra and
        // labelled by elements_extra or the layout title. Layouts with no branch post nothing.
        return when (layout) {
            is Layouts.Contact -> layout.properties.contactElements.orEmpty().flatMap { element ->
                val contactField = { type: String, label: String? -> data(layout.id, layout.typeName, label ?: layout.title, type, type) }
                when (element) {
                    is ContactElements.Name -> if (element.combine == true) {
                        // A combined name gives one name field; otherwise separate firstname and
                        // lastname fields are posted.
                        listOf(contactField(NAME, element.placeholder).let { it to ContactNameDataModelBuilder(it, this) })
                    } else listOf(
                        contactField("firstname", element.subElements?.firstname?.placeholder).let { it to ContactFirstNameDataModelBuilder(it, this) },
                        contactField("lastname", element.subElements?.lastname?.placeholder).let { it to ContactNameDataModelBuilder(it, this) }
                    )
                    is ContactElements.Email -> listOf(contactField("email", element.placeholder).let { it to ContactEmailDataModelBuilder(it, this) })
                    is ContactElements.Phone -> listOf(contactField("phone", element.placeholder).let { it to ContactPhoneDataModelBuilder(it, this) })
                    is ContactElements.AlternatePhone -> listOf(contactField("phone2", element.placeholder).let { it to ContactAlternatePhoneDataModelBuilder(it, this) })
                    is ContactElements.Title -> listOf(contactField("title", element.placeholder).let { it to ContactTitleDataModelBuilder(it, this) })
                }
            }
            is Layouts.CheckBox -> layout.properties.elements.orEmpty().mapIndexed { i, element ->
                data(layout.id, layout.typeName, element.label, layout.typeName, i + 1).let { it to CheckBoxDataModelBuilder(i + 1, it, this) }
            } + if (layout.properties.option_extra == true) listOf(1, 2).map { n ->
                data(layout.id, layout.typeName, layout.properties.elements_extra?.getOrNull(n - 1)?.label ?: layout.title, EXTRA, "$EXTRA$n")
                    .let { it to ExtraOptionDataModelBuilder(n, it, this) }
            } else emptyList()
            is Layouts.ScreenShot -> listOf(data(layout.id, layout.typeName, layout.title, MOBILE_IMAGE_TYPE, 0).let { it to ScreenShotDataModelBuilder(it, this) })
            is Layouts.SingleLineInput -> listOf(data(layout.id, layout.typeName, layout.title, layout.typeName, 0).let { it to SingleInputDataModelBuilder(it, this) })
            is Layouts.TextArea -> listOf(data(layout.id, layout.typeName, layout.title, layout.typeName, 0).let { it to TextRatingDataModelBuilder(it, this) })
            is Layouts.StarsRating -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.NumericRating -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.SmileyRating -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.BarRating -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.NetPromoterScore -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.CustomerEffortScore -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.GoalCompletionRate -> listOf(rating(layout.id, layout.typeName, layout.title))
            is Layouts.Categories -> listOf(text(layout.id, CATEGORY_TYPE, layout.title))
            is Layouts.Dropdown -> listOf(text(layout.id, layout.typeName, layout.title))
            is Layouts.Thumbs -> listOf(text(layout.id, layout.typeName, layout.title))
            is Layouts.CustomRadioButton -> listOf(text(layout.id, layout.typeName, layout.title))
            else -> emptyList()
        }
    }

    private fun rating(id: String, typeName: String, title: String) =
        Data(title, typeName, "$typeName$UNDER_SCORE$id${UNDER_SCORE}0").let { it to RatingDataModelBuilder(it, this) }

    /**
     * Like rating, the key ends in element 0; categories are typed category rather than by their
     * typeName.
     */
    private fun text(id: String, typeName: String, title: String) =
        Data(title, typeName, "$typeName$UNDER_SCORE$id${UNDER_SCORE}0").let { it to TextRatingDataModelBuilder(it, this) }

    /**
     * A when expression without else, so every Layouts kind needs a branch for it to compile.
     */
    private fun layoutIdOf(layout: Layouts): String = when (layout) {
        is Layouts.Categories -> layout.id
        is Layouts.StarsRating -> layout.id
        is Layouts.TextArea -> layout.id
        is Layouts.PageBreak -> layout.id
        is Layouts.Contact -> layout.id
        is Layouts.Dropdown -> layout.id
        is Layouts.NumericRating -> layout.id
        is Layouts.SmileyRating -> layout.id
        is Layouts.BarRating -> layout.id
        is Layouts.NetPromoterScore -> layout.id
        is Layouts.CustomerEffortScore -> layout.id
        is Layouts.GoalCompletionRate -> layout.id
        is Layouts.Thumbs -> layout.id
        is Layouts.SingleLineInput -> layout.id
        is Layouts.CustomRadioButton -> layout.id
        is Layouts.ScreenShot -> layout.id
        is Layouts.CheckBox -> layout.id
        is Layouts.SectionBreak -> layout.id
        is Layouts.Link -> layout.id
        is Layouts.Multimedia -> layout.id
    }

    /** "contact_12_email" gives "12". */
    fun substringAfterFirstUnderscoreAndBeforeLastUnderscore(field: String): String =
        field.substringAfter(UNDER_SCORE).substringBeforeLast(UNDER_SCORE)

    /**
     * Stores the address unchecked; validateEmail also stores it, but only when valid.
     */
    fun setNotificationEmail(email: String) {
        notificationEmail = email
    }

    fun isEmailValidated() = emailValidated

    /**
     * Checks [email], against the form's domain when a business address is required, and reports
     * the result through [emailValidationEvent].
     */
    fun validateEmail(isBusinessEmailValidationRequired: Boolean, email: String) {
        viewModelScope.launch {
            // Loading comes first, then Validated or NotValid.
            _emailValidationEvent.emit(ValidationEmailEvent.Loading)
            val isValid = if (isBusinessEmailValidationRequired) {
                val domain = localDatabaseService.searchForExistingRuleIdWithFormKey(formKey)?.toDomain()?.domain ?: EMPTY_STRING
                ValidateEmail()(domain, email)
            } else {
                // Without the business requirement, only the address format is checked, with
                // Android's e-mail pattern.
                Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
            // emailValidated keeps the latest result; a failed check leaves any earlier
            // notificationEmail in place.
            emailValidated = isValid
            if (isValid) notificationEmail = email
            logging(TAG, "E-mail validated: $isValid")
            _emailValidationEvent.emit(if (isValid) ValidationEmailEvent.Validated else ValidationEmailEvent.NotValid)
        }
    }
}
