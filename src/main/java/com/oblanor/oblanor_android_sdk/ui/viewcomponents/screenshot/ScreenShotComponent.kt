/*
 * Shows a screenshot attached to a form: a thumbnail, a button to pick a replacement from storage
 * or undo the choice, a send checkbox, an error label and a press-and-hold full-size preview. The
 * host calls setAttributes to supply the default and selected bitmaps, labels and rules; this also
 * wires the touch listener and starts a form-state collector. Picking and undoing are not handled
 * here: they are emitted as ScreenShotViewState values on state for the host to act on. getData
 * reports the selected screenshot, or the default one when none is selected, plus the
 * required-value check. blurFaces separately draws a cover over detected faces and writes the
 * result to the cache directory.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.media.FaceDetector
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.coroutines.Scopes
import com.oblanor.oblanor_android_sdk.core.dialog.DialogFragmentLauncher
import com.oblanor.oblanor_android_sdk.core.ex.checkIfReadStoragePermissionsAreGranted
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.openStorage
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.requestStoragePermissions
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.showDialogFragment
import com.oblanor.oblanor_android_sdk.core.ex.showStoragePermissionExplanation
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.vibrate
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.ScreenshotComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.ViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ScreenShotData
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@SuppressLint("ViewConstructor")
internal class ScreenShotComponent(
    context: Context,
    viewGroup: ViewGroup,
    private val fragment: Fragment,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) : ViewComponent(context) {

    /**
     * Inflated with attachToParent true, so the layout joins viewGroup as soon as the object is
     * built; the init block below relies on this property being initialised first.
     */
    val binding = ScreenshotComponentBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        true
    )

    /**
     * The shared resource drawable that setTheme mutates, recolours and sets as the button
     * background.
     */
    private val buttonBackground =
        ContextCompat.getDrawable(context, R.drawable.generic_background_round_corners_4)

    /**
     * Passed to showDialogFragment each time the enlarged preview is opened.
     */
    private val dialogLauncher = DialogFragmentLauncher()
    /**
     * Kept so a later ACTION_UP or a finished form can dismiss the same dialog.
     */
    private var maximizedFragment: MaximizedScreenshotDialog? = null
    /**
     * Fallback image shown and reported when the user has selected nothing.
     */
    private var defaultScreenshot: Bitmap? = null
    private var selectedScreenshot: Bitmap? = null

    /** The anonymised screenshot and wallpaper, and the cache files they are stored in. */
    var selectedScreenShotBitmap: Bitmap? = null
    var selectedScreenShotPath: String? = null
    var selectedWallpaperBitmap: Bitmap? = null
    var selectedWallpaperPath: String? = null
    private var undoLabel: String? = null
    private var pickLabel: String? = null
    /**
     * Mirrors the checkbox and is reported as willTheScreenShotBeUpdated in getData.
     */
    private var doSendScreenShot: Boolean = false

    private var screenShotData: ViewComponentModel? = null
    override var isComponentVisible: Boolean = false
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false
    /**
     * Written only by checkNoRequiredValueIsEmptyOrNull; true means the screenshot is required,
     * the component is visible and nothing is selected.
     */
    private var isScreenShotNull: Boolean = false
    private var isScreenShotRequired: Boolean = false
    /**
     * Replaced only by a non-null errors argument to setAttributes, so a later null call keeps the
     * earlier messages.
     */
    private var errors: Errors? = null

    /**
     * Each new value replaces the previous one; for example an undo emits a state with only
     * undoSelectedPhoto set.
     */
    private val action = MutableStateFlow(ScreenShotViewState())
    val state = action.asStateFlow()


    init {
        // Sets the starting visibility from the view model and isHiddenOnInit before any
        // attributes arrive.
        isComponentVisible = checkComponentVisibility()
    }

    private fun checkIfShouldDismissDialog(state: FormState) {
        // On cancel, close or send the preview is dismissed so it does not outlive the form; other
        // states are ignored.
        when (state) {
            is FormState.FormCanceled, is FormState.FormClosed, is FormState.FormSent -> {
                maximizedFragment?.dismiss()
            }
            else -> {

            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Press-and-hold preview: ACTION_DOWN opens the enlarged image and ACTION_UP or
        // ACTION_CANCEL closes it.
        binding.ivScreenShot.setOnTouchListener { _, event ->
            when (event.action) {
                // Opening the preview on touch-down lets the user see the image only while holding
                // the thumbnail.
                MotionEvent.ACTION_DOWN -> {
                    maximizeScreenshot()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Vibrates for 50 and dismisses whatever preview maximizeScreenshot stored.
                    context.vibrate(50)
                    maximizedFragment?.dismiss()
                }

            }
            // Returning true consumes ACTION_DOWN, which is what makes the view receive the
            // matching ACTION_UP or ACTION_CANCEL.
            true
        }
    }

    private fun initObservers() {
        // Runs on the shared Scopes scope; collectLatest drops handling of an older state when a
        // newer one arrives.
        Scopes.launch {
            FormMetaDataBridge.formStateSharedFlow.collectLatest { state ->
                checkIfShouldDismissDialog(state)
            }
        }
    }

    /**
     * Only acts when the screenshot is required and the component is visible. Otherwise
     * isScreenShotNull is set to false.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        with(binding) {
            // checkComponentVisibility is called here, not the cached flag, so a component hidden
            // since setup is not flagged.
            if (isScreenShotRequired && checkComponentVisibility() == true) {
                if (selectedScreenshot != null) {
                    if (tvError.isVisible) tvError.invisible()
                    isScreenShotNull = false
                } else {
                    // The error text is shown only with a non-empty required message and when the
                    // host has allowed errors; the flag is set either way.
                    errors?.required?.let {
                        if (it.isNotEmpty() && canComponentShowErrors) {
                            tvError.text = errors?.required
                            tvError.apply {
                                if (!isVisible) {
                                    visible()
                                    // Animates only when the label goes from hidden to visible, so
                                    // repeated checks do not replay the slide.
                                    slideInLeft()
                                }
                            }
                        }
                    }
                    isScreenShotNull = true
                }
            } else {
                isScreenShotNull = false
            }
        }
    }

    private fun initOpenStorageProcess() {
        // With permission, openStorage supplies an intent that is emitted with launchStorage so
        // the host starts the picker.
        if (checkIfReadStoragePermissionsAreGranted(context)) {
            openStorage { intent: Intent? ->
                intent?.let { action.value = ScreenShotViewState(launchStorage = true, intent = it) }
                    ?: run {
                        // A null intent falls back to the same permission request path as the
                        // branch where the permission is missing.
                        requestStoragePermissions(fragment.requireActivity()) { result ->
                            if (result == true) {
                                // When the request callback reports true, the explanation is shown
                                // first and the permission-launcher state is emitted from its
                                // callback.
                                showStoragePermissionExplanation(binding.root) {
                                    action.value =
                                        ScreenShotViewState(requestStoragePermissionLauncher = true, permission = Manifest.permission.READ_EXTERNAL_STORAGE)
                                }
                            } else {
                                // Otherwise the permission-launcher state is emitted right away
                                // with READ_EXTERNAL_STORAGE.
                                action.value = ScreenShotViewState(requestStoragePermissionLauncher = true, permission = Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                    }
            }
        } else {
            requestStoragePermissions(fragment.requireActivity()) { result ->
                if (result == true) {
                    showStoragePermissionExplanation(binding.root) {
                        action.value =
                            ScreenShotViewState(requestStoragePermissionLauncher = true, permission = Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    action.value = ScreenShotViewState(requestStoragePermissionLauncher = true, permission = Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }
    }

    private fun maximizeScreenshot() {
        // The error symbol is decoded up front so it can be the last fallback when neither bitmap
        // exists.
        val errorSymbol = ContextCompat.getDrawable(binding.root.context, R.drawable.error_symbol)?.toBitmap()
        // Preview order is selected, then default, then error symbol; nothing opens if all three
        // are null.
        if (selectedScreenshot != null) {
            context.vibrate(50)
            // Uses the display height from the view model for sizing.
            maximizedFragment = MaximizedScreenshotDialog.create(selectedScreenshot!!, viewModel.displayHeight)
            maximizedFragment?.let { showDialogFragment(it, dialogLauncher, fragment.requireActivity()) }
        } else if (defaultScreenshot != null) {
            context.vibrate(50)
            maximizedFragment = MaximizedScreenshotDialog.create(defaultScreenshot!!, viewModel.displayHeight)
            maximizedFragment?.let { showDialogFragment(it, dialogLauncher, fragment.requireActivity()) }
        } else if (errorSymbol != null) {
            context.vibrate(50)
            maximizedFragment = MaximizedScreenshotDialog.create(errorSymbol, viewModel.displayHeight)
            maximizedFragment?.let { showDialogFragment(it, dialogLauncher, fragment.requireActivity()) }
        }
    }

    private fun setButtonTypeface() {
        // The button text is drawn with the Font Awesome font, so its labels can be icon glyphs.
        binding.btnAction.typeface = ResourcesCompat.getFont(binding.btnAction.context, R.font.font_awesome)
    }

    private fun setCheckBox(label: String?) {
        binding.cbSendScreenshot.text = label
        // Replaces any earlier listener, so only the latest checkbox state is kept.
        binding.cbSendScreenshot.setOnCheckedChangeListener { _, isChecked ->
            doSendScreenShot = isChecked
        }
    }

    private fun setScreenShotAndLabels(
        pickLabel: String?,
        undoLabel: String?
    ) {
        // Both labels are stored so setSelectedScreenShot can switch the button text later.
        this.undoLabel = undoLabel
        this.pickLabel = pickLabel
        with(binding) {
            // The button shows the undo label only while a selected screenshot exists; otherwise
            // it shows the pick label.
            selectedScreenshot?.let {
                setThumbnail(ivScreenShot, it)
                btnAction.text = undoLabel
            } ?: defaultScreenshot?.let {
                setThumbnail(ivScreenShot, it)
                btnAction.text = pickLabel
            } ?: run {
                ivScreenShot.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.error_symbol))
                btnAction.text = pickLabel
            }
        }

    }

    private fun setThumbnail(
        view: ImageView,
        bitmap: Bitmap
    ) {
        // Height is 25 percent of display height and width is half of that in integer maths; if
        // percentOf returns 500, the view becomes 250 wide and 500 tall.
        val twentyFivePercentOfDisplayHeight = percentOf(25, viewModel.displayHeight)
        val eightyPercentOfDisplayHeight = twentyFivePercentOfDisplayHeight / 2
        view.layoutParams = view.layoutParams.apply {
            height = twentyFivePercentOfDisplayHeight
            width = eightyPercentOfDisplayHeight
        }
        view.setImageBitmap(bitmap)
    }

    /**
     * Call before getData: it sets the bitmaps, labels, required flag and upload button, then
     * wires the listeners and observers.
     */
    fun setAttributes(
        mDefaultScreenshot: Bitmap?,
        mSelectedScreenshot: Bitmap?,
        properties: LayoutProperties?,
        errors: Errors?,
        screenshotCheckboxLabel: String?
    ) {
        binding.apply {
            this@ScreenShotComponent.defaultScreenshot = mDefaultScreenshot
            this@ScreenShotComponent.selectedScreenshot = mSelectedScreenshot

            // Only a non-null errors argument replaces the stored messages.
            errors?.let { this@ScreenShotComponent.errors = errors }
            properties?.let { props ->
                setScreenShotAndLabels(props.selectFileBtnLabel, props.undoScreenshotLabel)
                setCheckBox(screenshotCheckboxLabel)
                // A missing required value counts as not required.
                this@ScreenShotComponent.isScreenShotRequired = props.required ?: false

                // The button is made visible and clickable only when upload is allowed.
                if (props.allowUpload == true) {
                    btnAction.visible()
                    btnAction.setOnClickListener {
                        // The mode comes from the current button text: the pick label or empty
                        // text opens storage, any other text is treated as undo.
                        if (btnAction.text.toString() == props.selectFileBtnLabel || btnAction.text.toString() == "") {
                            initOpenStorageProcess()
                        } else {
                            val errorSymbol = ContextCompat.getDrawable(binding.root.context, R.drawable.error_symbol)
                            btnAction.text = props.selectFileBtnLabel
                            // Restores the default thumbnail captured by this setAttributes call,
                            // or the error symbol if there was none, then emits undoSelectedPhoto
                            // for the host.
                            if (mDefaultScreenshot == null) {
                                binding.ivScreenShot.setImageDrawable(errorSymbol)
                            } else {
                                setThumbnail(binding.ivScreenShot, mDefaultScreenshot)
                            }
                            action.value = ScreenShotViewState(undoSelectedPhoto = true)
                        }
                    }
                }
            }
            initListeners()
            initObservers()
        }
    }

    /**
     * A null argument leaves selectedScreenshot unchanged and only resets the thumbnail and the
     * button text.
     */
    fun setSelectedScreenShot(mSelectedScreenshot: Bitmap?) {
        binding.apply {
            if (mSelectedScreenshot != null) {
                this@ScreenShotComponent.selectedScreenshot = mSelectedScreenshot
                setThumbnail(ivScreenShot, mSelectedScreenshot)
                // Uses the labels stored by setScreenShotAndLabels, so they are null if
                // setAttributes has not run with properties.
                btnAction.text = undoLabel
            } else {
                defaultScreenshot?.let {
                    setThumbnail(ivScreenShot, it)
                    btnAction.text = pickLabel
                } ?: run {
                    ivScreenShot.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.error_symbol))
                    btnAction.text = pickLabel
                }
            }
        }
    }

    fun setTheme(theme: Theme?) {
        binding.apply {
            setButtonTypeface()
            theme?.let {
                (buttonBackground?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
                btnAction.background = buttonBackground
                // Checked and unchecked both use selectedControlColor, so the box keeps one
                // colour.
                cbSendScreenshot.buttonTintList = colorStateListOf(
                    // Checked State Color
                    intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                    // Unchecked State Color
                    intArrayOf() to theme.selectedControlColor
                )
                tvError.setTextColor(theme.requiredMarkColor)
            }
        }
    }

    fun setTitle(title: String, isRequired: Boolean?) {
        binding.apply {
            // A required field gets " *" appended; an empty title hides the view in both cases.
            if (isRequired == true) {
                if (title.isNotEmpty()) {
                    tvTitle.setTextWithLineBreaker("$title *")
                } else {
                    tvTitle.gone()
                }
            } else {
                if (title.isNotEmpty()) {
                    tvTitle.setTextWithLineBreaker(title)
                } else {
                    tvTitle.gone()
                }
            }
        }
    }

    fun initTooltipLogic(message: String?) {
        setTooltip(binding.ivTooltip, text = message)
        // A tap shows the tooltip just like a long press does.
        binding.ivTooltip.setOnClickListener { binding.ivTooltip.performLongClick() }
    }

    override fun checkComponentVisibility(): Boolean {
        // The helper reports visibility through the callback, which updates the field that is then
        // returned.
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        // Runs first so isScreenShotNull is current when the model is built.
        checkNoRequiredValueIsEmptyOrNull()
        // The two branches differ only in which bitmap goes into ScreenShotData; the default is
        // used when nothing is selected.
        if (selectedScreenshot != null) {
            data(
                ViewComponentModel(
                    layoutID = layoutID,
                    indexesList = null,
                    labelsList = null,
                    textRating = null,
                    numericOrIndexRating = if (isScreenShotNull) "0" else "1",
                    isSelectionRequiredAndItsEmptyOrNull = isScreenShotNull,
                    isSingleSelectionView = true,
                    screenShotData =  ScreenShotData(screenshot = selectedScreenshot, willTheScreenShotBeUpdated = doSendScreenShot)
                ).also { screenShotData = it }
            )
        } else {
            data(
                ViewComponentModel(
                    layoutID = layoutID,
                    indexesList = null,
                    labelsList = null,
                    textRating = null,
                    numericOrIndexRating = if (isScreenShotNull) "0" else "1",
                    isSelectionRequiredAndItsEmptyOrNull = isScreenShotNull,
                    isSingleSelectionView = true,
                    screenShotData = ScreenShotData(
                        screenshot = defaultScreenshot,
                        willTheScreenShotBeUpdated = doSendScreenShot
                    )
                ).also { screenShotData = it }
            )
        }
    }

    override fun resetView() {

    }

    /**
     * Covers each face that [FaceDetector] finds in [image] with [wallpaper] (a grey box when there
     * is none) and stores the result in the cache directory; null when there is no image or face.
     */
    suspend fun blurFaces(wallpaper: Bitmap?, image: Bitmap?): Pair<Bitmap?, String?>? = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default so detection and PNG encoding stay off the main thread.
        image ?: return@withContext null
        // FaceDetector accepts only RGB_565 bitmaps; with an odd width such as 1081, the next step
        // crops to 1080 from the left edge, so face coordinates still match the full image.
        val rgb = image.copy(Bitmap.Config.RGB_565, false)
        // FaceDetector needs an even width.
        val even = Bitmap.createBitmap(rgb, 0, 0, rgb.width and 1.inv(), rgb.height)
        // Detection stops at 10 faces; unfilled slots stay null.
        val faces = arrayOfNulls<FaceDetector.Face>(10)
        // Zero faces returns null, and no file is written.
        if (FaceDetector(even.width, even.height, faces.size).findFaces(even, faces) == 0) return@withContext null
        // A mutable ARGB_8888 copy is required because the Canvas draws into it while the input
        // stays untouched.
        val result = image.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint().apply { color = Color.GRAY }
        val mid = PointF()
        faces.filterNotNull().forEach { face ->
            face.getMidPoint(mid)
            // The square's half-side is 1.5 times the eye distance; eyes 40 pixels apart at
            // midpoint (200, 300) give the box (140, 240) to (260, 360).
            val radius = face.eyesDistance() * 1.5f
            val box = RectF(mid.x - radius, mid.y - radius, mid.x + radius, mid.y + radius)
            // A null source rect scales the whole wallpaper into the box.
            if (wallpaper != null) canvas.drawBitmap(wallpaper, null, box, null) else canvas.drawRect(box, paint)
        }
        // createTempFile picks a unique name, so each call leaves a new PNG in the cache
        // directory.
        val file = File.createTempFile("anonymised", ".png", context.cacheDir)
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Pair(result, file.absolutePath)
    }
}
