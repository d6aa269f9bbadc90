/*
 * Oblanor is the SDK entry point that binds forms and deployment rules to a host screen. The
 * companion holds state shared by the whole process: the deployment key flow, the stored
 * background jobs, the DI initializer and an IO scope. initialise or initialiseFromFlutter fills
 * this state, and modifyDeploymentKey can replace the key later. Each instance wraps either an
 * AppCompatActivity or a FragmentActivity with a LifecycleOwner, and starts loading deployment
 * rules as soon as it is constructed. event() replaces any running collectors with new ones, and
 * those collectors later call showFormFragment or showWebViewForm to open a form over a bitmap of
 * the host window.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.core.ApplicationHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.dialog.BottomDialogFragmentLauncher
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.onViewDraw
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.core.exceptions.NoActivitySuppliedException
import com.oblanor.oblanor_android_sdk.core.log.LoggingBridge
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.usecases.di.InitializeDIUseCase
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetRulesDeploymentOnTimeInterval
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.domain.usecases.showeventlogic.ShowEventLogic
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import random.RandomStringGenerator
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Although it extends Activity, the shown code creates it through the secondary constructors and
 * keeps references to the host screen passed in. The no-arg primary constructor leaves every host
 * reference null, so on such an instance doRefresh, modifyDeploymentKey and event() throw
 * NoActivitySuppliedException.
 */
class Oblanor() : Activity() {

    companion object {

        /**
         * These job handles live in the companion, so every instance shares them. Launching a job
         * from one instance overwrites the handle another instance stored, and cancelling through
         * either instance stops the newest job.
         */
        private var getDataLooperJob: Job? = null
        private var onErrorListenerJob: Job? = null
        internal var collectingJob: Job? = null
        internal var collectFormStateJob: Job? = null


        /**
         * Invoked with an AppCompatActivity by initialise and with an Application by
         * initialiseFromFlutter.
         */
        private val initializeDIUseCase = InitializeDIUseCase()
        internal val getRulesDeploymentOnTimeInterval = GetRulesDeploymentOnTimeInterval()
        /**
         * Null until initialise, initialiseFromFlutter or modifyDeploymentKey sets it. As a
         * StateFlow it holds only the latest key.
         */
        internal val deploymentKey = MutableStateFlow<String?>(null)
        internal val main: MainCoroutineDispatcher = Dispatchers.Main
        /**
         * SupervisorJob keeps a failing child, such as an error listener, from cancelling its
         * siblings. cancelBackgroundJobs cancels single jobs and never this scope, so new launches
         * still work after it runs.
         */
        internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /**
         * Get the SDK version.
         * @return Android SDK version number
         */
        @JvmStatic
        fun getSDKVersion() = "1.0.10"

        @JvmStatic
        fun initialise(activity: AppCompatActivity, deploymentKey: String, loggingEnabled: Boolean = false) {
            initializeDIUseCase(activity = activity)
            if (loggingEnabled) {
                LoggingBridge.activateLogging()
            }
            // The parameter shadows the companion property, so this refers to Companion here.
            this.deploymentKey.value = deploymentKey
            logging("Oblanor.kt", "Oblanor SDK has been initialised with the deployment key: $deploymentKey")
        }

        /**
         * Initialise the SDK with deployment key available on the Oblanor Cloud.
         * @param application: Application: declare this object in the Application class
         * @param deploymentKey: The key belonging to the form data deployment that are to be mapped with the local form data
         */
        fun initialiseFromFlutter(application: Application, deploymentKey: String, loggingEnabled: Boolean = false) {
            // Runs the same steps as initialise but takes an Application. It has no @JvmStatic, so
            // Java callers reach it through Oblanor.Companion.
            initializeDIUseCase(application = application)
            if (loggingEnabled) {
                LoggingBridge.activateLogging()
            }
            // Qualified with Companion because the deploymentKey parameter shadows the property.
            Companion.deploymentKey.value = deploymentKey
            logging("Oblanor.kt", "Oblanor SDK has been initialised from Flutter with the deployment key: $deploymentKey")
        }
    }

    /// Set to true when a form is requested through an event with a form state listener
    var isFormRequested = false

    /**
     * Only declared here; the shown code never assigns it.
     */
    var isFormOpen = false

    /**
     * Both event() overloads reset this to false before they start new collectors.
     */
    var isLaunched = false

    /// This class handles the event logic related to the pop-up element
    internal val showEventLogic: ShowEventLogic?

    internal val refreshInterval : Int

    /**
     * Set only by the AppCompatActivity constructor. When it is non-null, every branch in this
     * class prefers it over the fragment path.
     */
    private var appCompatActivity : AppCompatActivity? = null

    /**
     * Set only by the FragmentActivity constructor, together with lifecycleOwner. The fragment
     * branches need both fields.
     */
    private var fragmentActivity : FragmentActivity? = null

    private var lifecycleOwner : LifecycleOwner? = null

    /**
     * One launcher per instance, reused for every form that showFormFragment shows.
     */
    internal val bottomDialogFragmentLauncher: BottomDialogFragmentLauncher

    /**
     * Set language. The default will be to use the system language. Change this manually in case you want a different language
     */
    var language: String

    /**
     * The init block runs before the secondary constructor bodies, so these fields are already set
     * when initGetDeploymentInterval starts its job.
     */
    init {
        bottomDialogFragmentLauncher = BottomDialogFragmentLauncher()
        // When ApplicationHolder.application is null, showEventLogic stays null and both event() overloads throw
        // NoActivitySuppliedException.
        showEventLogic = if (ApplicationHolder.application != null) ShowEventLogic() else null
        refreshInterval = 10
        // Reads only the language code, for example "en" for an English locale. showFormFragment
        // reads the field each time it runs, so a new value applies to the next form shown.
        language = Locale.getDefault().language
    }

    /**
     * Creates the SDK for an AppCompatActivity.
     */
    constructor(activity: AppCompatActivity) : this() {
        // The host must be stored before initGetDeploymentInterval runs, because that method picks
        // its branch from this field. With the order reversed it would throw.
        this.appCompatActivity = activity
        this.initGetDeploymentInterval()
        logging(
            tag = "Oblanor.kt",
            message = "Oblanor SDK has been constructed from an Activity, initialising get deployment interval..."
        )
    }

    /**
     * Creates the SDK for a FragmentActivity and the lifecycle owner of its view.
     */
    constructor(fragmentActivity: FragmentActivity, viewLifecycleOwner: LifecycleOwner) : this() {
        // Both references are stored before the interval starts, because the fragment branch
        // checks both of them.
        this.fragmentActivity = fragmentActivity
        this.lifecycleOwner = viewLifecycleOwner
        this.initGetDeploymentInterval()
        logging(
            tag = "Oblanor.kt",
            message = "Oblanor SDK has been constructed from a FragmentActivity, initialising get deployment interval..."
        )
    }

    /**
     * Starts the job that loads the deployment for the supplied activity or fragment.
     * @param doRefresh: whether the deployment is to be refreshed
     * @throws NoActivitySuppliedException: when neither an Activity nor a FragmentActivity has been supplied
     */
    private fun initGetDeploymentInterval(doRefresh: Boolean = false) {
        // The activity branch takes precedence. Its job runs in the activity's lifecycleScope, so
        // it ends when the activity is destroyed.
        if (appCompatActivity != null) {
            getDataLooperJob = appCompatActivity?.lifecycleScope?.launch {
                appCompatActivity?.let { activity ->
                    observeDeploymentInterval(activity = activity, oblanor = this@Oblanor, doRefresh = doRefresh)
                }
            }

        } else if (fragmentActivity != null && lifecycleOwner != null) {

            // repeatOnLifecycle(RESUMED) cancels the fetch when the owner pauses and restarts it
            // with the same doRefresh flag each time it resumes.
            getDataLooperJob = lifecycleOwner?.lifecycleScope?.launch {
                lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    fetchDeploymentRules(oblanor = this@Oblanor, doRefresh = doRefresh)
                }
            }
        } else {
            // Reached on an instance built with the no-arg constructor, for example through
            // doRefresh or modifyDeploymentKey.
            throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
        }
    }

    /**
     * Triggers the given event.
     * @param formStateListener: The current state of the form being changed to either one of the FormState states
     */
    fun event(
        eventName: String,
        formStateListener: (formState: FormState) -> Unit
    ) {
        // This overload marks a form as requested. The overload without a listener leaves
        // isFormRequested unchanged.
        logging(tag = "Oblanor.kt", message = "Triggering event: $eventName...")
        this.isLaunched = false
        this.isFormRequested = true
        showEventLogic?.let { showEventLogic ->
            collectingJob?.cancel()
            collectFormStateJob?.cancel()
            if (appCompatActivity != null) {
                // On an activity, observeEvent runs once in lifecycleScope and receives the
                // caller's listener directly.
                collectingJob = appCompatActivity?.lifecycleScope?.launch {
                    appCompatActivity?.let { activity ->
                        observeEvent(
                            activity = activity,
                            eventName = eventName,
                            formStateListener = formStateListener,
                        )
                    }
                }
            } else if (showEventLogic != null && fragmentActivity != null) {
                collectingJob = lifecycleOwner?.lifecycleScope?.launch {
                    // Each time the owner reaches STARTED, a new EventCollectionLauncher starts
                    // its collectors in the repeat scope. Those collectors are cancelled when the
                    // owner stops.
                    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        EventCollectionLauncher(
                            formStateListener,
                            eventName = eventName,
                            oblanor = this@Oblanor
                        ).launchCollectors(this)
                    }
                }
            } else {
                // Reached when showEventLogic exists but neither host was supplied.
                collectingJob?.cancel()
                throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
            }
        } ?: throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
    }

    /**
     * Refresh the deployments.
     */
    fun doRefresh() {
        // The old loop is cancelled before a new one starts, so two deployment loops never run
        // together. The new loop gets doRefresh = true.
        getDataLooperJob?.cancel()
        initGetDeploymentInterval(true)
        logging(
            tag = "Oblanor.kt",
            message = "Refreshing..."
        )
    }

    /**
     * Listen for form errors.
     * @param error: Called with the latest error
     */
    fun onErrorListener(error: (FormState.Error?) -> Unit) {
        // Each call cancels the previous listener before storing the new job. Listeners run
        // on the IO dispatcher, not the main thread.
        onErrorListenerJob?.cancel()
        // The handle is stored in the companion, so cancelBackgroundJobs on any instance also
        // stops this listener.
        onErrorListenerJob = coroutineScope.launch {
            collectFormErrors(error)
        }
    }

    /**
     * Set a meta data value.
     * @param key: System variable name
     * @param value: Custom value
     */

    fun data(key: String, value: String) {
        // Called on FormMetaDataBridge itself rather than on an instance, so the metadata is not
        // tied to this Oblanor object.
        FormMetaDataBridge.setMetaData(key, value)
    }

    /**
     * Removes one key; the overload with no argument clears every key.
     */
    fun removeData(key: String) {
        FormMetaDataBridge.removeData(key)
    }

    fun removeData() {
        FormMetaDataBridge.removeAllData()
    }

    /**
     * Change the deploymentKey in case it has changed
     */
    fun modifyDeploymentKey(newDeploymentKey: String) {
        // The key is written before the loop restarts, so the new loop starts after the key has
        // changed. Unlike doRefresh, it passes doRefresh = false.
        deploymentKey.value = newDeploymentKey
        getDataLooperJob?.cancel()
        initGetDeploymentInterval()
        logging(
            tag = "Oblanor.kt",
            message = "Deployment key has been modified to: $newDeploymentKey"
        )
    }

    /**
     * These handles are companion-wide, so this stops the jobs for every instance.
     */
    fun cancelBackgroundJobs() {
        collectingJob?.cancel()
        getDataLooperJob?.cancel()
        onErrorListenerJob?.cancel()
    }

    @SuppressLint("NewApi")
    internal fun showFormFragment(
        eventName: String,
        formKey: String,
        formData: List<FormNomenclatureStandardization.FormDataStructure>,
        theme: Theme,
        formParameters: FormNomenclatureStandardization.FormParameters?
    ) {
        // Copying the mutable properties into local vals lets Kotlin smart-cast them to non-null
        // inside the branches.
        val activity = appCompatActivity
        val fragmentActivity = fragmentActivity

        if (activity != null) {
            // One PostMetrics object is shared by the cancel handler and the success handler, so
            // either outcome reports to the same instance.
            val metrics = PostMetrics()
            // The dialog is built only inside the onViewDraw callback, which supplies the window
            // bitmap passed to MainFormDialogFragment.create. The two random strings, 10 and 20
            // characters long, are generated fresh for each form shown.
            activity.window
                .onViewDraw { bitmap ->
                    showBottomDialogFragment(
                        fragment = MainFormDialogFragment.create(
                            formKey,
                            eventName,
                            cancelAction = MainFormDialogFragment.Action(FormErrorOrCancelHandler(oblanor = this, postMetrics = metrics)),
                            bitmap,
                            RandomStringGenerator.generate(10),
                            RandomStringGenerator.generate(20),
                            closedAction = MainFormDialogFragment.Action(FormSuccessHandler(oblanor = this, postMetrics = metrics)),
                            language = language,
                            formData,
                            theme,
                            formParameters
                        ),
                        bottomDialogFragmentLauncher,
                        activity = activity
                    )
                }
        } else if (fragmentActivity != null) {
            // Same steps as the activity branch, with the FragmentActivity as the host.
            val metrics = PostMetrics()
            fragmentActivity.window
                .onViewDraw { bitmap ->
                    showBottomDialogFragment(
                        fragment = MainFormDialogFragment.create(
                            formKey,
                            eventName,
                            cancelAction = MainFormDialogFragment.Action(FormErrorOrCancelHandler(oblanor = this, postMetrics = metrics)),
                            bitmap,
                            RandomStringGenerator.generate(10),
                            RandomStringGenerator.generate(20),
                            closedAction = MainFormDialogFragment.Action(FormSuccessHandler(oblanor = this, postMetrics = metrics)),
                            language = language,
                            formData,
                            theme,
                            formParameters
                        ),
                        bottomDialogFragmentLauncher,
                        activity = fragmentActivity
                    )
                }
        } else {
            // The collecting job is cancelled before the exception is thrown, so the event that
            // asked for the form stops collecting.
            collectingJob?.cancel()
            throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
        }
    }

    @SuppressLint("NewApi")
    internal fun showWebViewForm(
        screenShotName: String,
        title: String
    ) {
        val activity = appCompatActivity
        val fragmentActivity = fragmentActivity
        // WebViewBitmapHandler receives title as formKey and screenShotName as eventName, and
        // handles the drawn bitmap itself.
        if (activity != null) {
            activity.window.onViewDraw(
                WebViewBitmapHandler(
                    formKey = title,
                    eventName = screenShotName,
                    oblanor = this,
                    activity = activity
                )
            )
        } else if (fragmentActivity != null) {
            // The fragment branch passes the FragmentActivity as the handler's activity.
            fragmentActivity.window.onViewDraw(
                WebViewBitmapHandler(formKey = title, eventName = screenShotName, oblanor = this, activity = fragmentActivity)
            )
        } else {
            // As in showFormFragment, event collection stops before the exception is thrown.
            collectingJob?.cancel()
            throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
        }
    }

    /**
     * Triggers the given event without a form state listener.
     */
    fun event(eventName: String) {
        // This overload does not touch isFormRequested, so a true value left by the listener
        // overload stays true.
        logging(tag = "Oblanor.kt", message = "Triggering event: $eventName...")
        this.isLaunched = false
        showEventLogic?.let { showEventLogic ->
            collectingJob?.cancel()
            collectFormStateJob?.cancel()
            if (appCompatActivity != null) {
                // On an activity, EventLifecycleCollector collects once in lifecycleScope.
                collectingJob = appCompatActivity?.lifecycleScope?.launch {
                    appCompatActivity?.let { activity ->
                        EventLifecycleCollector(
                            activity = activity,
                            eventName = eventName,
                            oblanor = this@Oblanor
                        ).collect()
                    }
                }
            } else if (showEventLogic != null && fragmentActivity != null) {
                collectingJob = lifecycleOwner?.lifecycleScope?.launch {
                    // On the fragment path, a new EventLauncher is launched in each STARTED scope
                    // and is cancelled when the owner stops.
                    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        EventLauncher(
                            eventName = eventName,
                            oblanor = this@Oblanor
                        ).launchIn(this)
                    }
                }
            } else {
                // Reached when showEventLogic exists but no host was supplied, matching the
                // listener overload.
                collectingJob?.cancel()
                throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
            }
        } ?: throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
    }
}
