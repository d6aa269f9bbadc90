/*
 * Shows a web form in a bottom-sheet dialog and links the page to WebViewViewModel. create stores
 * the form key, event name, screenshot and two callbacks in companion fields shared by all
 * instances, and onViewCreated copies the form values into the view model. Collectors then turn
 * its flows into a URL load, a screenshot token, theme, title and close or cancel handling. The
 * page reports loaded, sent and hidden events through a JavaScript bridge, and the view model
 * turns them into form states. onStart sizes the window, expands the sheet and records WebView
 * scroll for the drag rule.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.ViewTypeMeasuringEvent
import com.oblanor.oblanor_android_sdk.core.ex.collectLatestSafe
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.getDeviceScreenHeightSize
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.launchSafe
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.setOnWindowInsetsListener
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.databinding.WebviewFragmentBinding
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.jsinterface.JSInterface
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.WebViewViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView

private const val TAG = "WebViewFragment.kt"

class WebViewFragment : BottomSheetDialogFragment() {

    private var _binding: WebviewFragmentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView sets _binding.
     */
    val binding get() = _binding!!
    private val viewModel: WebViewViewModel by viewModels()
    /**
     * Assigned in setWindowAndDialogBehaviours during onStart; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Latest scroll offset from setUpWebView's callback, read by the sheet callback to decide
     * whether a drag may move the sheet.
     */
    private var fragmentWebViewScrollY = 0
    private var viewPort = 0
    private var isFirstTimeKeyboardIsClosed = true
    private var isFirstViewPortMeasure = true
    /**
     * Kept so a later onStart can remove the previous callback before adding a new one.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = com.oblanor.oblanor_android_sdk.databinding.WebviewFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initListeners() {
        // Close icon listener
        binding.ivClose.setOnClickListener {
            // The click does not dismiss by itself; it only reports Cancel to the view model.
            viewModel.setWebViewFormStates(WebViewViewModel.FormEvents.Cancel)
        }

        // Keyboard handler
        val rootView = dialog?.window?.decorView
        rootView.setOnWindowInsetsListener(ViewTypeMeasuringEvent.Root) { keyboardOpen, hiddenHeight, _ ->
            if (!isFirstTimeKeyboardIsClosed) {
                if (keyboardOpen) {
                    // The third value is the WebView's own height; the available height is the
                    // decor view's height less the part the keyboard and bars hide.
                    setDialogMaxHeight((rootView?.height ?: 0) - hiddenHeight)
                } else {
                    setDialogMaxHeight()
                }
            }
            isFirstTimeKeyboardIsClosed = false
        }
    }


    private fun initCollectorsAndViewModelActions() {
        // Copies the shared companion values into the view model first, then asks it for the
        // fragment parameters.
        viewModel.setEventName(eventName)
        viewModel.formKey = formKey
        viewModel.postScreenshotOrNot(screenShotBitmap)
        viewModel.getWebViewFragmentParameters()

        // Collecting fields from view model
        collectLatestSafe(this, viewModel.url) { url ->
            loadWebViewUrl(url)
        }

        // Every token is passed on, but sendScreenshotThroughJS injects it only when
        // doSendScreenShot is true.
        collectLatestSafe(this, viewModel.token) { base64 ->
            sendScreenshotThroughJS(base64)
        }

        collectLatestSafe(this, viewModel.theme) { theme ->
            setFragmentToolbarTheme(theme)
        }

        collectLatestSafe(this, viewModel.title) { title ->
            setFormTitle(title)
        }

        collectLatestSafe(this, viewModel.closeForm) { closeForm ->
            closeForm(closeForm)
        }

        collectLatestSafe(this, viewModel.cancelForm) { cancelForm ->
            if (cancelForm) {
                // The cancel callback gets null model, metrics and exception, then the dialog is
                // dismissed.
                cancelAction.listener.invoke(this, null, null, null)
                dismiss()
            }
        }

        collectLatestSafe(this, viewModel.gettingDataException) { e ->
            if (e != null) {
                // The only call in this file that gives a callback a non-null exception.
                cancelAction.listener.invoke(this, null, null, e)
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //  Initialise
        initProgressBar()
        // Collectors start before the WebView is set up. Metadata is sent once the form page
        // has finished loading.
        initCollectorsAndViewModelActions()
        initListeners()
        initWebViewConfiguration()
        initWebViewClient()
        initWebViewJSInterface()
    }

    /**
     * Runs when the dialog is cancelled, such as by back press or an outside touch; it reports
     * Cancel and calls the cancel callback before the default handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.setWebViewFormStates(WebViewViewModel.FormEvents.Cancel)
        cancelAction.listener.invoke(this, null, null, null)
        super.onCancel(dialog)
    }

    override fun onStart() {
        super.onStart()
        setWindowAndDialogBehaviours()
        setUpWebView()
    }

    /**
     * Runs before the collectors start, so theme.value may still be null and the tint then falls
     * back to R.color.progress_bar_blue; formLoadedListener hides the bar.
     */
    private fun initProgressBar() {
        // Customise progressBar Color
        binding.progressBar.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                viewModel.theme.value?.selectedControlColor
                    ?: getColorResource(requireContext(), R.color.progress_bar_blue), BlendModeCompat.SRC_ATOP
            )
        )
        // Make progressBar visible
        binding.progressBar.visible()
    }

    // Registers the form event listeners once the page starts and finishes loading
    private fun initWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView?, url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // The loaded listener is added as soon as the page starts, so it is in place
                // before the form can fire oblanor_loaded. The sent and hidden listeners wait for
                // onPageFinished.
                evaluateJS("oblanor_loaded", "formLoadedListener")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                evaluateJS("oblanor_feedback_sent", "formSentListener")
                evaluateJS("oblanor_hidden", "formHiddenListener")
                // Set Metadata once the form document has loaded
                setMetaDataToWebView()
            }

        }
    }

    /**
     * Lint flags enabling JavaScript; evaluateJavascript needs it for the listeners, metadata and
     * token injected here. useWideViewPort honours the page's viewport meta tag; domStorageEnabled
     * turns on localStorage and sessionStorage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewConfiguration() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            domStorageEnabled = true
        }
    }

    // Interface to interact with events for this event name happen
    // oblanor_loaded, oblanor_feedback_sent, oblanor_hidden
    private fun initWebViewJSInterface() {
        // Bridge methods run on a WebView background thread, not the main thread, so the view
        // change goes through launchSafe while the view model calls run on that thread.
        binding.webView.addJavascriptInterface(object : JSInterface {
            // oblanor_loaded
            @JavascriptInterface
            override fun formLoadedListener(jsonData: String) {
                launchSafe(this@WebViewFragment) {
                    binding.progressBar.gone()
                }
                viewModel.setWebViewFormStates(WebViewViewModel.FormEvents.Opened)
            }

            // oblanor_feedback_sent
            @JavascriptInterface
            override fun formSentListener(jsonData: String) {
                // Only this listener forwards the page's JSON; the loaded and hidden listeners
                // ignore theirs.
                viewModel.setWebViewFormStates(WebViewViewModel.FormEvents.Sent(jsonData))
            }

            // oblanor_hidden
            @JavascriptInterface
            override fun formHiddenListener(jsonData: String) {
                viewModel.setWebViewFormStates(WebViewViewModel.FormEvents.Hidden)
            }

        }, "OblanorSDK")
    }

    /**
     * The script only registers a listener, so its result is dropped. Callers are WebViewClient
     * callbacks, which run on the main thread.
     */
    private fun evaluateJS(jsEventName: String, callbackFunctionName: String) {
        val javaScript = generateJavaScriptCodeForEventListener(jsEventName, callbackFunctionName)
        binding.webView.evaluateJavascript(javaScript) {}
    }

    /**
     * For example, ("oblanor_hidden", "formHiddenListener") yields a document listener for
     * oblanor_hidden that stringifies the event detail and passes it to formHiddenListener on the
     * bridge.
     */
    private fun generateJavaScriptCodeForEventListener(
        jsEventName: String,
        callbackFunctionName: String
    ): String {
        // Inside the listener, JS String.replace with a string pattern renames only the first
        // "key": to "formKey": in the JSON. The callback goes through the bridge, so "OblanorSDK"
        // must match the name given to addJavascriptInterface.
        return "document.addEventListener('$jsEventName', function(data){ " +
                "var str = JSON.stringify(data.detail);" +
                " str = str.replace('\"key\":','\"formKey\":');" +
                " OblanorSDK.$callbackFunctionName(str); });"
    }

    /**
     * A null result injects nothing; otherwise the returned text runs as JavaScript after each
     * page finish.
     */
    private fun setMetaDataToWebView() {
        val javaScript = viewModel.generateMetadataJson() ?: return
        binding.webView.evaluateJavascript(javaScript) {}
    }

    /**
     * Each emitted URL starts a new load, so onPageStarted and onPageFinished run again and add
     * the listeners to the new document.
     */
    private fun loadWebViewUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * The token goes inside single quotes after a token: prefix: "abc" gives var screenToken =
     * 'token:abc'; and a null token gives 'token:null'.
     */
    private fun sendScreenshotThroughJS(token: String?) {
        if (viewModel.doSendScreenShot) {
            val javaScript = "var screenToken = 'token:$token';"
            logging("WebViewFragment.kt", "$token")
            binding.webView.evaluateJavascript(javaScript) {}
        }
    }

    private fun setFormTitle(title: String?) {
        // A null title keeps the text the view already shows.
        if (title == null) return
        binding.tvWebViewFormTitle.text = title
    }


    private fun setFragmentToolbarTheme(theme: Theme?) {
        if (theme == null) return
        // The toolbar background must be a GradientDrawable or the cast throws ClassCastException;
        // mutate() keeps the colour change off other users of that drawable state.
        val drawable = binding.webViewToolbar.background.mutate() as GradientDrawable
        drawable.setColor(theme.headerBgColor)
        binding.ivClose.setColorFilter(theme.headerTextColor)
        binding.tvWebViewFormTitle.setTextColor(theme.headerTextColor)
    }

    private fun setWindowAndDialogBehaviours() {
        // Returns early when the dialog has no window; the transparent background leaves only the
        // sheet drawn.
        val window = dialog?.window ?: return
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The view's parent is the sheet container; BottomSheetBehavior.from throws
        // IllegalArgumentException if it lacks the behavior.
        val bottomSheet: View = requireView().parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // While fragmentWebViewScrollY is above 0, a drag is reverted to expanded; at 0
                // the sheet can be dragged down, and reaching hidden dismisses the dialog.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (fragmentWebViewScrollY > 0) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }.also { bottomSheetCallback = it })
    }

    private fun setDialogMaxHeight(displayAvailHeight: Int? = null) {
        val realDisplayHeight = getDeviceScreenHeightSize(requireActivity())
        // Each call also passes the full screen height to the view model.
        viewModel.setDisplayHeight(realDisplayHeight)
        val defaultApplyHeight = percentOf(90, realDisplayHeight)
        // With displayAvailHeight the root is set to percentOf(90, displayAvailHeight), otherwise to
        // percentOf(90, realDisplayHeight). displayAvailHeight is only stored in viewPort while
        // isFirstViewPortMeasure is true.
        if (displayAvailHeight != null) {
            if (isFirstViewPortMeasure) viewPort = displayAvailHeight
            val viewport = percentOf(90, displayAvailHeight)
            binding.root.updateLayoutParams { height = viewport }
        } else {
            binding.root.updateLayoutParams { height = defaultApplyHeight }
        }
    }

    private fun setUpWebView() {
        // Stores t in fragmentWebViewScrollY, which the sheet callback reads on each drag.
        binding.webView.onScrollChangedCallBack = (object : ScrollableWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                fragmentWebViewScrollY = t
            }
        })
    }

    private fun closeForm(closeForm: Boolean) {
        // The closed callback runs for every emitted value, including false; only true dismisses.
        closedAction.listener(this, null, null, null)
        if (closeForm) {
            dismiss()
        }
    }

    /**
     * create uses no fragment arguments; it writes companion fields shared by all instances, so a
     * later call changes the values an earlier fragment reads in onViewCreated. The callbacks are
     * read when they fire.
     */
    companion object {
        fun create(
            formKey: String, screenShotBitmap: Bitmap?, eventName: String,
            closedAction: Action = Action.Empty, cancelAction: Action = Action.Empty
        ): WebViewFragment {
            val fragment = WebViewFragment()
            Companion.formKey = formKey
            Companion.cancelAction = cancelAction
            Companion.closedAction = closedAction
            Companion.screenShotBitmap = screenShotBitmap
            Companion.eventName = eventName
            return fragment
        }

        private var screenShotBitmap: Bitmap? = null
        private var formKey = ""
        private var eventName = ""
        private var cancelAction = Action.Empty
        private var closedAction = Action.Empty
    }

    /**
     * Arguments are the fragment, a post model, metrics and an exception; every call here passes
     * null model and metrics. listener is a var, and Empty is one shared instance.
     */
    data class Action(
        var listener: (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit
    ) {
        companion object {
            val Empty = Action { _: WebViewFragment, _: FeedbackPostModel?, _: MetricsModel?, _: Exception? -> }
        }
    }

}
