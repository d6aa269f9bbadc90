/*
 * Shows a feedback form as a full-height bottom sheet dialog and builds it one page at a time from
 * a list of page structures, each holding typed layouts that are turned into view components. The
 * create factory writes the form key, event name, language, IDs and callbacks into companion
 * fields shared by every instance, and writes form data, theme, parameters and the default
 * screenshot onto the new fragment; onViewCreated passes all of these to MainFormDialogViewModel.
 * Control runs in a loop: a button click calls the view model, which emits a FormViewState, and
 * updateUI then calls addPage, restPage, showExitPage or dismiss. addPage and restPage clear the
 * page and call createFormViewsAndLogic to rebuild it for the current viewModel.page. Two activity
 * result launchers request storage permission and pick an image, which becomes the view model's
 * selected screenshot.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.dialog.DialogFragmentLauncher
import com.oblanor.oblanor_android_sdk.core.ex.collectLatestSafe
import com.oblanor.oblanor_android_sdk.core.ex.getDeviceScreenHeightSize
import com.oblanor.oblanor_android_sdk.core.ex.getDeviceScreenWidthSize
import com.oblanor.oblanor_android_sdk.core.ex.handleStorageImageResult
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.openStorage
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.setOnWindowInsetsListener
import com.oblanor.oblanor_android_sdk.core.ex.showDialogFragment
import com.oblanor.oblanor_android_sdk.core.ex.showSnackBar
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.slideInRight
import com.oblanor.oblanor_android_sdk.core.ex.ViewTypeMeasuringEvent
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Advanced
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.databinding.MainFormDialogFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormDataStructure
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormParameters
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.translations.TranslationsDialogFragment
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel.MetricEvent
import com.oblanor.oblanor_android_sdk.ui.dialog.viewstate.FormViewState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ExitPageComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot.ScreenShotViewState
import kotlinx.coroutines.launch

class MainFormDialogFragment : BottomSheetDialogFragment() {

    /**
     * View binding to [MainFormDialogFragmentBinding]
     */
    private var _binding: MainFormDialogFragmentBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView has inflated the layout,
     * so every method below that touches views must run after that point.
     */
    internal val binding get() = _binding!!

    /**
     * Oblanor theme object
     */
    internal var theme: Theme? = null

    /**
     * Form data list structure
     */
    private var formData: List<FormDataStructure>? = null

    /**
     * [bottomSheetBehavior] is responsible to react the motion events made to the dialog box
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * [formParameters] model structure
     */
    private var formParameters: FormParameters? = null

    /**
     * Initialization of [MainFormDialogViewModel]
     */
    internal val viewModel: MainFormDialogViewModel by viewModels()

    /**
     * [defaultScreenShot] object
     */
    private var defaultScreenShot: Bitmap? = null

    /**
     * [viewPort] integrated value
     */
    private var viewPort: Int = 0

    /**
     * [isFirstViewPortMeasure] when true, the measured view port is stored
     */
    private var isFirstViewPortMeasure = true

    /**
     * Exit page instance
     */
    private var exitPageComponent: ExitPageComponent? = null

    /**
     * [DialogFragmentLauncher] instance
     */
    private val dialogLauncher = DialogFragmentLauncher()

    /**
     * Activity Launch for storage get media image.
     */
    internal val launchStorage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.data != null) {
            // Only a result carrying a data Intent with a URI is handled; a cancelled picker
            // leaves the current screenshot as it was.
            result.data?.data?.let { uri ->
                try {
                    // A null bitmap from decoding is ignored, so an earlier selected screenshot is
                    // not cleared by a failed read.
                    val bitmap = handleStorageImageResult(requireContext(), uri)
                    if (bitmap != null) viewModel.selectedScreenShot = bitmap
                } catch (e: Exception) {
                    // Any exception while reading the image is printed and shown to the user as
                    // the permission-denied snackbar rather than being rethrown.
                    e.printStackTrace()
                    binding.root.showSnackBar(getString(R.string.permission_denied))
                }
            }
        }
    }

    /**
     * Storage permission launcher. Opens the storage after permission is granted.
     */
    private val requestStoragePermissionsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // When openStorage passes a null intent, the labelled return leaves the lambda and
                // nothing is launched; a denied permission does nothing at all.
                openStorage {
                    launchStorage.launch(it ?: return@openStorage)
                }
            }
        }

    /**
     * Add page animation and create view components again.
     */
    private fun addPage() {
        // removeAllViews empties the page container so createFormViewsAndLogic rebuilds the page
        // now selected by viewModel.page from an empty container.
        binding.parentNestedScrollView.slideInRight()
        binding.parentLinearLayout.removeAllViews()
        createFormViewsAndLogic()
    }

    /**
     * Check if necessary putting the navigation buttons to full width if its width exceed half screen.
     */
    private fun checkIfNavigationButtonsShouldBeFullWidth() = with(binding) {
        // Integer half of the reported screen width, e.g. 1080 gives 540; a button wider than this
        // switches the layout to stacked buttons.
        val halfDeviceScreenWidth = getDeviceScreenWidthSize(requireActivity()) / 2
        // post defers the check until after the buttons are laid out; before that their width is 0
        // and the condition could never hold.
        btnContinueOrSend.post {
            // One oversized button is enough to stack both, e.g. on a 1080 wide screen a 600 wide
            // continue button triggers it even if previous is narrow.
            if (btnContinueOrSend.width > halfDeviceScreenWidth || btnPrevious.width > halfDeviceScreenWidth) {//half screen
                // A width of 0 means MATCH_CONSTRAINT in ConstraintLayout, so each button
                // stretches between the START and END constraints connected below.
                btnContinueOrSend.layoutParams.width = 0
                btnPrevious.layoutParams.width = 0
                // Cloning clPageBreaker keeps the constraints of its other children; only the two
                // buttons are rewired, continue on top and previous under it, with 24 pixel
                // margins.
                ConstraintSet().apply {
                    clone(clPageBreaker)
                    connect(btnContinueOrSend.id, TOP, PARENT_ID, TOP, 0)
                    connect(btnContinueOrSend.id, START, PARENT_ID, START, 24)
                    connect(btnContinueOrSend.id, END, PARENT_ID, END, 24)
                    connect(btnPrevious.id, TOP, btnContinueOrSend.id, BOTTOM, 24)
                    connect(btnPrevious.id, START, PARENT_ID, START, 24)
                    connect(btnPrevious.id, END, PARENT_ID, END, 24)
                    connect(btnPrevious.id, BOTTOM, PARENT_ID, BOTTOM, 24)
                    applyTo(clPageBreaker)
                }
            }
        }
    }

    /**
     * Close form button animation actions launcher.
     */
    private fun closeFormButtonAnimationAndUILogic() {
        // repeatOnLifecycle runs the overload taking this fragment each time the view reaches
        // STARTED and cancels it when the fragment drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                closeFormButtonAnimationAndUILogic(this@MainFormDialogFragment)
            }
        }
    }

    /**
     * Launches the storage, requests the storage permission or clears the selected screenshot
     * as requested by [state].
     */
    internal fun collectScreenShotViewStatesPetitions(state: ScreenShotViewState) = with(state) {
        // Inside with(state) the bare name launchStorage is the state's flag, so the fragment's
        // launcher has to be qualified. The three flags are checked independently, so one state
        // can do more than one action; a null intent skips the launch.
        if (launchStorage) intent?.let { this@MainFormDialogFragment.launchStorage.launch(it) }
        if (requestStoragePermissionLauncher) requestStoragePermissionsLauncher.launch(permission)
        if (undoSelectedPhoto) viewModel.selectedScreenShot = null
    }

    /**
     * Creating Layouts Logic at runtime.
     */
    private fun createFormViewsAndLogic() = with(binding) {
        // Nothing is built while formData is null or empty; the elvis line after it only narrows
        // the type for the indexing below.
        if (formData.isNullOrEmpty()) return@with
        val layouts = formData ?: return@with
        // Theme, height, title, progress display and button listeners are applied again on every
        // page build, so they follow the current theme and page.
        setFrameDialogTheme()
        setDialogMaxHeight()
        setUpFormTitle()
        setUpDotViewOrProgressbar()
        setCurrentDotIfDotViewIsVisible()
        setProgressbarProgressIfProgressbarIsVisible()
        initPageBreakerButtonListeners()
        // The hidden-layout count is reset before this page's layouts are processed, so counts
        // from an earlier page never carry over.
        viewModel.hiddenLayoutsCount = 0
        // Collects the components built for this page; it is handed to the view model only after
        // the loop.
        val viewComponentPages = ArrayList<LayoutIDAndViewComponent>()
        // Only the layouts of page viewModel.page are built, so the view model must keep page
        // within 0 until layouts.size. The index i is passed to the builders that take a position.
        layouts[viewModel.page].layouts.forEachIndexed { i, layout ->
            when (layout) {
                is Layouts.Categories -> with(layout) {
                    // Each branch passes the layout id and a builder callback; the view model
                    // decides whether the builder runs, so existing components for an id go
                    // through the same lookup for every layout type.
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                categoriesComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.StarsRating -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                starsRatingComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.CheckBox -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                checkBoxComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.Contact -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                contactComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.Dropdown -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                dropdownComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.NumericRating -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                numericRatingComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.SmileyRating -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                smileyRatingComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.BarRating -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                barRatingComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.NetPromoterScore -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                netPromoterScoreComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.CustomerEffortScore -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                customerEffortScoreComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.GoalCompletionRate -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                goalCompletionRateComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.Thumbs -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                thumbsComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.SingleLineInput -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                singleLineInputComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.TextArea -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                textAreaComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.CustomRadioButton -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                customRadioButtonComponent(binding, viewComponentPages, this@MainFormDialogFragment, i)
                            })
                }
                is Layouts.ScreenShot -> with(layout) {
                    // Unlike the other builders, the screenshot builder takes the fragment first
                    // and the layout itself as its third argument instead of the binding.
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                screenShotComponent(this@MainFormDialogFragment, viewComponentPages, this)
                            })
                }
                is Layouts.SectionBreak -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                sectionBreakComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.Link -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                linkComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.Multimedia -> with(layout) {
                    viewModel
                        .searchIfViewComponentAlreadyExistsOrShouldBeCreated(
                            layoutID = id,
                            createComponentCallback = {
                                multimediaComponent(binding, viewComponentPages, this@MainFormDialogFragment)
                            })
                }
                is Layouts.PageBreak -> {
                    // A page break builds no component; it sets the auto-post flag and the
                    // navigation button labels. With several page breaks on one page the last one
                    // wins, as each overwrites the others.
                    layout.let {
                        viewModel.setIsAutoPost(it.autoPost)
                        btnPrevious.text = it.prevLabel
                        btnContinueOrSend.text = it.nextLabel
                    }
                }
                else -> {}
            }
        }
        // Cleared after the first build, so setUpDotViewOrProgressbar, which returns early once
        // this is false, sets up the dot view or progress bar only once.
        viewModel.isFirstDialogLaunch = false
        // Runs after the components are added so the header views stay drawn above the page
        // content.
        setFormFrameAlwaysToFront()
        // The back button is hidden only on page 0.
        hideBackButton(viewModel.page == 0)
        // True when page equals size minus 1; e.g. with 3 pages only page 2 gets the last-page
        // labels and the paper plane icon. It runs after the loop, so on the last page it replaces
        // labels set by a page break.
        setFinalBreaker(isLastPage = layouts.size.minus(1) == viewModel.page)
        // The view model checks run only after it has this page's component list, so they see the
        // components just built.
        viewModel.addPageListToViewComponentPages(viewComponentPages)
        viewModel.checkComponentsAttachedToThisPage()
        viewModel.checkIfSubNavigationIsHidden()
        viewModel.checkIfAllLayoutsAreHideOnInit()
        // Runs last because the button texts set above change the widths that the check measures.
        checkIfNavigationButtonsShouldBeFullWidth()
    }

    /**
     * Hide/Show Branding View proportionally to [StreamProperties.disableBranding] value
     */
    private fun determineBrandingViewVisibility() = with(binding) {
        // Branding is shown unless disableBranding is true; missing parameters, stream properties
        // or flag all count as false, so branding shows by default.
        clBrandingContainer.isVisible = !(viewModel.formParameters?.streamProperties?.disableBranding ?: false)
    }

    /**
     * Hide or show back button
     */
    private fun hideBackButton(isFirstPage: Boolean) = with(binding) {
        btnPrevious.isVisible = !isFirstPage
    }

    /**
     * Hide or show page breaker container
     */
    private fun hideBackNextPageButton(shouldHide: Boolean) = with(binding) {
        clPageBreaker.isVisible = !shouldHide
    }

    /**
     * Initialize dialog listeners
     */
    private fun initListeners() {
        // The first inset callback only clears isFirstTimeKeyboardIsClosed and leaves the height
        // alone. Later callbacks pass the measured height when hasNoHeightSet is true and restore
        // the percentage height otherwise.
        dialog?.window?.decorView.setOnWindowInsetsListener(ViewTypeMeasuringEvent.NestedScrollView) { hasNoHeightSet, _, viewHeightSet ->
            if (!viewModel.isFirstTimeKeyboardIsClosed) {
                if (hasNoHeightSet) setDialogMaxHeight(viewHeightSet)//has keyboard opened
                else setDialogMaxHeight()//keyboard closed
            }
            viewModel.isFirstTimeKeyboardIsClosed = false
        }

        //translations button
        binding.languageButton.setOnClickListener {
            showTranslationsDialog()
        }
    }

    /**
     * Initialize all observers provided in view model
     */
    private fun initObservers() = viewModel.run {
        // The default bitmap from create reaches the view model before the form data is requested.
        this.defaultScreenShot = this@MainFormDialogFragment.defaultScreenShot//set default bitmap
        // Companion values are used here, so they come from the most recent create call, not
        // necessarily the one that made this instance.
        setFeedbackIDAndCustomerID(MainFormDialogFragment.feedbackID, MainFormDialogFragment.customerID)//set and store feedback ID
        // The instance's form data, theme and parameters from create go to the view model with the
        // companion values; the page is built only when formPagination emits, not by this call.
        getFormDataFromLocalDB(
            MainFormDialogFragment.eventName, MainFormDialogFragment.formKey, MainFormDialogFragment.language,
            this@MainFormDialogFragment.formData, this@MainFormDialogFragment.theme,
            this@MainFormDialogFragment.formParameters//get form data and config, then start creating stuff
        )
        //observe view states
        collectLatestSafe(viewState) {
            // Every emitted FormViewState goes through updateUI, which turns its flags into page
            // moves, the exit page or dismissal.
            this@MainFormDialogFragment.updateUI(it)
        }
        //observe formPagination
        collectLatestSafe(formPagination) {
            // Each pagination emission replaces formData and rebuilds the current page from an
            // empty container.
            binding.parentLinearLayout.removeAllViews()
            this@MainFormDialogFragment.formData = it
            // The theme now comes from the view model's formTheme, replacing the one passed to
            // create.
            this@MainFormDialogFragment.theme = formTheme
            createFormViewsAndLogic()
        }
        //observe hideSubNavigation
        collectLatestSafe(hideSubNavigation) {
            hideBackNextPageButton(it)
        }
        //observe useTranslationToggle
        collectLatestSafe(useTranslationToggle) {
            binding.languageButton.isVisible = it
        }
    }

    /**
     * Add listeners to next page breaker button and previous page button.
     */
    private fun initPageBreakerButtonListeners() = with(binding) {
        // Listeners are set again on each page build; setOnClickListener replaces the old one, so
        // each button keeps exactly one listener.
        binding.btnContinueOrSend.setOnClickListener {
            // Posting and moving forward happen only when getComponentsData returns true; when it
            // returns false nothing is sent and the page stays.
            if (viewModel.getComponentsData()) {
                viewModel.postData()
                viewModel.executeAddPageLogic()
            }
        }
        btnPrevious.setOnClickListener {
            // Going back only asks the view model; the page is rebuilt when it emits a state with
            // restPage set.
            viewModel.executeRestPageLogic()
        }
    }

    /**
     * Rest page animation and create view components again.
     */
    private fun restPage() {
        // Mirror of addPage with a left slide; the view model has already lowered page before this
        // state arrives.
        binding.parentNestedScrollView.slideInLeft()
        binding.parentLinearLayout.removeAllViews()
        createFormViewsAndLogic()
    }

    /**
     * Pass the application label to the view model.
     */
    private fun setApplicationLabel() {
        // Stores the app's display label from the package manager as a string.
        viewModel.applicationLabel = requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
    }

    /**
     * Reset dot view proportionally to form's current page.
     */
    private fun setCurrentDotIfDotViewIsVisible() {
        with(binding) {
            if (oblanorDotView.isVisible) {
                // Dots are indexed by page, so page 0 highlights the first dot.
                oblanorDotView.setCurrentDot(viewModel.page)
            }
        }
    }

    /**
     * Set window height on changes
     */
    private fun setDialogMaxHeight(viewPort: Int? = null) {
        // Without an argument the root height is percentOf the slide height percentage and the
        // screen height; with one, it is percentOf 50 and the screen height.
        val slideHeightPercentage = viewModel.provideSlideHeightPercentage()
        val deviceScreenHeight = getDeviceScreenHeightSize(requireActivity()).also {
            // Each call also refreshes the view model's displayHeight with the current screen
            // height.
            viewModel.displayHeight = it
        }
        val percentHeightToPx = percentOf(slideHeightPercentage, deviceScreenHeight)
        if (viewPort != null) {//window height
            // The reported value is copied to the field only while isFirstViewPortMeasure is true.
            if (isFirstViewPortMeasure) this.viewPort = viewPort

            // Assigning layoutParams back to the view makes it request a new layout; changing the
            // height field alone would not.
            binding.root.layoutParams.apply {
                height = percentOf(50, deviceScreenHeight)
            }.run {
                binding.root.layoutParams = this
            }

        } else {//onInit
            // Initial case, also used whenever the inset listener reports that the keyboard
            // closed.
            binding.root.layoutParams.apply { height = percentHeightToPx }.run {
                binding.root.layoutParams = this
            }
        }
    }

    /**
     * Set content for final breaker button if page is [isLastPage]
     */
    private fun setFinalBreaker(isLastPage: Boolean) = with(binding) {
        if (isLastPage) {//is last page
            // The flag's current value is read only at build time; a later change has no effect
            // until the next page build.
            if (viewModel.isSubmitButtonHidden.value) {
                btnContinueOrSend.isVisible = false
            } else {
                // Missing button texts become empty labels, not the page-break labels set earlier.
                btnPrevious.text = viewModel.formParameters?.text?.btnLastBackText ?: ""
                btnContinueOrSend.text = viewModel.formParameters?.text?.btnSubmitText ?: ""

                val letterDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_paper_plane)
                letterDrawable?.setTint(Color.WHITE)
                // Icon goes at the end (right) of the button, with 24 pixels between text and
                // icon.
                btnContinueOrSend.setCompoundDrawablesWithIntrinsicBounds(null, null, letterDrawable, null)
                btnContinueOrSend.compoundDrawablePadding = 24
            }
        } else {
            // Pages before the last get a chevron at the end instead of the paper plane.
            val arrow = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_chevron_right_24_white)
            btnContinueOrSend.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        }
    }

    /**
     * Bring the dot view, the title and the progress bar in front of the form content
     */
    private fun setFormFrameAlwaysToFront() = with(binding) {
        // bringToFront moves each view to the end of its parent's child list, so the progress bar,
        // moved last, is drawn above the other two.
        clDotView.bringToFront()
        clTitle.bringToFront()
        pbHorizontal.bringToFront()
    }

    /**
     * Form dialog frame color provided by [Theme]
     */
    private fun setFrameDialogTheme() {
        // With no theme the layout's default colors are kept.
        theme?.let { theme ->
            with(binding) {
                // mutate gives each background its own drawable state so recoloring doesn't change
                // other views using the same resource; the casts throw ClassCastException if a
                // background isn't a GradientDrawable.
                val drawableTitle = clTitle.background.mutate() as GradientDrawable
                val drawablePreviousButton = binding.btnPrevious.background.mutate() as GradientDrawable
                val drawableContinueOrSendButton = binding.btnContinueOrSend.background.mutate() as GradientDrawable
                val drawableAwaitButton = binding.awaitButton.background.mutate() as GradientDrawable
                drawableTitle.setColor(theme.headerBgColor)
                drawablePreviousButton.setColor(theme.previousButtonBgColor)
                drawableContinueOrSendButton.setColor(theme.actionButtonBgColor)
                drawableAwaitButton.setColor(theme.actionButtonBgColor)
                binding.tvFormTitle.setTextColor(theme.headerTextColor)
                binding.ivArrowBack.setColorFilter(theme.headerTextColor)
            }
        }
    }

    /**
     * Progress bar implementation.
     */
    private fun setProgressbarProgressIfProgressbarIsVisible() {
        if (binding.pbHorizontal.isVisible) {
            // Max is the page count and progress is page plus 1, e.g. page 0 of 4 pages shows 1 of
            // 4 and the last page fills the bar.
            binding.pbHorizontal.max = formData?.size ?: 0
            binding.pbHorizontal.progress = viewModel.page.plus(1)
        }
    }

    /**
     * Logic to initialize dot view/progress bar.
     *
     * The form will show the dot view if [Advanced.showProgressbar] and [Advanced.toggleDotView] are true.
     * The form will show a [pbHorizontal] if [Advanced.showProgressbar] is true AND [Advanced.toggleDotView] is false.
     */
    private fun setUpDotViewOrProgressbar() = with(binding) {
        // Runs only during the first build, while isFirstDialogLaunch is still true.
        if (!viewModel.isFirstDialogLaunch) return@with
        viewModel.formParameters.let {
            it?.streamProperties?.advanced.let { advanced ->
                //check if should show dot view
                if (advanced?.showProgressbar == true && advanced.toggleDotView == true) {
                    oblanorDotView.isVisible = true
                    oblanorDotView.setDotsQuantity(formData?.size ?: 0)
                    oblanorDotView.setTheme(theme)//set dots as theme
                    //check if should show progress bar
                } else if (advanced?.showProgressbar == true && advanced.toggleDotView == false) {
                    // The bar is tinted with the header background color using SRC_ATOP, so only
                    // its drawn pixels take the color.
                    theme?.let { theme ->
                        pbHorizontal.progressDrawable.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                theme.headerBgColor, BlendModeCompat.SRC_ATOP
                            )
                    }
                    pbHorizontal.isVisible = true
                }
            }
        }
    }

    /**
     * Initializing form title proportionally to the form title value.
     */
    private fun setUpFormTitle() {
        with(binding) {
            // A missing title shows an empty header.
            tvFormTitle.text = viewModel.formParameters?.form?.title ?: ""
            ivArrowBack.setOnClickListener {
                // dismiss does not call onCancel, so the cancel callback is invoked here directly,
                // with FormHidden metrics and no feedback or exception, before the dialog closes.
                cancelAction.run {
                    listener(
                        this@MainFormDialogFragment, null, viewModel.provideMetrics(
                            MetricEvent.FormHidden().eventName
                        ), null
                    )
                }
                logging(
                    "MainFormDialogFragment.kt", "Form closed by pressing on close button."
                )
                dismiss()
            }
        }
    }

    /**
     * Setting up window height and bottomSheetBehaviours
     */
    private fun setWindowAndDialogBehaviours() { with(dialog?.window ?: return) {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which produces the inset
        // changes that initListeners reacts to.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // The window fills the screen with a transparent background, so only the sheet's own views
        // are visible.
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs in onStart because the view must already sit inside the dialog's bottom sheet
        // container; BottomSheetBehavior.from throws if that parent has no bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View).apply {
            // With skipCollapsed the sheet opens fully expanded and, when dragged down, hides
            // instead of stopping at the collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return@with
    } }

    /**
     * Function to show exit page when last page is reached
     */
    private fun showExitPage() {
        with(binding) {
            // The page buttons are hidden so the exit page can't be paged away from.
            clPageBreaker.isVisible = false
            parentNestedScrollView.slideInRight()
            parentLinearLayout.removeAllViews()
            // The cast needs the container's parent to be a ConstraintLayout; a bias of 0.5
            // centers the exit content vertically.
            val parentLinearLayoutConstraint = parentLinearLayout.layoutParams as ConstraintLayout.LayoutParams
            parentLinearLayoutConstraint.verticalBias = 0.5f
            binding.parentLinearLayout.layoutParams = parentLinearLayoutConstraint
            exitPageComponent = ExitPageComponent(requireContext(), binding.parentLinearLayout)
            // A missing exit text is passed as an empty string.
            exitPageComponent?.setAttributes(viewModel.formParameters?.streamProperties?.exit_content ?: "")
            // The header keeps the form title unless a last-page title is set.
            viewModel.formParameters?.text?.lastPageTitle?.let {
                binding.tvFormTitle.text = it
            }
            clPageBreaker.isVisible = false
        }
    }

    /**
     * Initialize translation dialog to change input language at runtime
     *
     * @see [TranslationsDialogFragment]
     */
    private fun showTranslationsDialog() {
        // The chosen language ID is written to the view model and to the companion field, so a
        // later initObservers call also passes the new language.
        showDialogFragment(
            TranslationsDialogFragment.create(
                viewModel.availableLanguages.value,
                TranslationsDialogFragment.Action { languageID ->
                    viewModel.language = languageID
                    language = languageID
                },
                viewModel.languageValue
            ), dialogLauncher, requireActivity()
        )
    }

    /**
     * Function controller of [FormViewState]
     */
    private fun updateUI(formViewState: FormViewState) = with(binding) {

        //loading UI settings
        btnContinueOrSend.isVisible = !formViewState.isLoading
        // While loading, the await button takes the continue button's place; the back button's
        // visibility is decided by the view model.
        awaitButton.isVisible = formViewState.isLoading
        btnPrevious.isVisible = !viewModel.shouldHideBackButton(formViewState.isLoading)

        // This case overrides the lines above: even with sub navigation hidden, the page breaker
        // is shown with only the await button.
        if (formViewState.isLoadingAndSubNavigationHidden) {
            awaitButton.slideInRight()
            btnPrevious.isVisible = false
            btnContinueOrSend.isVisible = false
            awaitButton.isVisible = true
            clPageBreaker.isVisible = true
        }

        //close form button animation
        if (formViewState.formSentAndShouldClose)
            closeFormButtonAnimationAndUILogic()
        if (formViewState.addPage)
            addPage()
        if (formViewState.restPage)
            restPage()
        if (formViewState.showExitPage)
            showExitPage()
        if (formViewState.closeForm) {
            logging(
                "MainFormDialogFragment.kt", "Form closed by termination process."
            )
            dismiss()
        }
        //handle errors
        if (formViewState.error) {
            // An error without an exception changes nothing; with one, the exception goes to the
            // cancel callback and the dialog closes.
            formViewState.exception?.let {
                //cancel callback with the exception
                cancelAction.run {
                    listener(
                        this@MainFormDialogFragment, null, viewModel.provideMetrics(
                            MetricEvent.FormHidden().eventName
                        ), it
                    )
                }
                dismiss()
            }
        }
    }

    /**
     * Called when the user cancels the dialog, e.g. by back press or touch outside; reports
     * FormHidden metrics with no feedback or exception.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        logging(
            "MainFormDialogFragment.kt", "Dialog cancelled."
        )
        //cancel callback listener
        cancelAction.run {
            listener(
                this@MainFormDialogFragment, null, viewModel.provideMetrics(
                    MetricEvent.FormHidden().eventName
                ), null
            )
        }
    }

    /**
     * setStyle must run before the dialog is created, so onCreate is where the bottom sheet theme
     * is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //set bottom sheet dialog theme
        setStyle(
            STYLE_NORMAL, R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the dialog places the returned root into its sheet container.
        _binding = MainFormDialogFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after onStart begins, so window and behavior setup can't
        // run earlier.
        setWindowAndDialogBehaviours()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shared reference points at the newest instance whose view was created; observers
        // start before listeners and the label lookup.
        mDialog = this@MainFormDialogFragment

        initObservers()//observers
        initListeners()
        setApplicationLabel()
        determineBrandingViewVisibility()
    }

    /**
     * Callback receiving the fragment, an optional feedback post, metrics and an optional
     * exception; listener is a var, so it can be replaced after creation.
     */
    data class Action(var listener: (MainFormDialogFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit) {
        companion object {
            /**
             * No-op default used when no callback is given.
             */
            val empty = Action { _, _, _, _ -> }
        }
    }

    /**
     * Fields here are shared by every instance, so each create call overwrites the values an
     * earlier fragment will read.
     */
    companion object {
        /**
         * Current [MainFormDialogFragment] instance.
         */
        lateinit var mDialog: MainFormDialogFragment

        /**
         * Feedback ID (String)
         */
        private var feedbackID = ""

        /**
         * Customer ID (String)
         */
        private var customerID = ""

        /**
         * Event name (String)
         */
        private var eventName = ""

        /**
         * Form key (String)
         */
        private var formKey = ""

        /**
         * [language] string value
         */
        private var language = ""

        /**
         * [cancelAction] callback when user cancel form.
         */
        private var cancelAction: Action = Action.empty

        /**
         * [closedAction]
         */
        internal var closedAction: Action = Action.empty

        /**
         * Companion fields are set at call time while formData, theme, parameters and the
         * screenshot are set on the new instance; all are read once its view is created.
         */
        fun create(
            formKey: String, eventName: String, cancelAction: Action = Action.empty, screenShotBitmap: Bitmap?, feedbackID: String, customerID: String, closedAction: Action = Action.empty, language: String, formData: List<FormDataStructure>, theme: Theme, formParameters: FormParameters?
        ): MainFormDialogFragment = MainFormDialogFragment().apply {
            MainFormDialogFragment.formKey = formKey
            MainFormDialogFragment.eventName = eventName
            MainFormDialogFragment.cancelAction = cancelAction
            this.defaultScreenShot = screenShotBitmap
            MainFormDialogFragment.feedbackID = feedbackID
            MainFormDialogFragment.customerID = customerID
            MainFormDialogFragment.closedAction = closedAction
            MainFormDialogFragment.language = language
            this.formData = formData
            this.theme = theme
            this.formParameters = formParameters
        }
    }
}
