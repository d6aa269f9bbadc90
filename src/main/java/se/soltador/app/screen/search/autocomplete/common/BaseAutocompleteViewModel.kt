/*
 * Runs autocomplete searches on a background HandlerThread as text arrives through setInput,
 * delaying each by 250 ms unless an immediate search is due. setInput starts the worker on first
 * use and cancels any queued search. It then fires the empty- or filled-input event and either
 * schedules runSearch or calls clearResults. Subclasses supply the search and the clearing, and
 * onCleared stops the thread.
 */
package se.soltador.app.screen.search.autocomplete.common

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.screen.common.viewmodel.BaseViewModel

abstract class BaseAutocompleteViewModel(application: Application) : BaseViewModel(application) {

    protected var handlerThread: HandlerThread? = null
    protected var handler: Handler? = null
    /**
     * One Runnable is reused for every search, so removeCallbacks on it cancels the queued search
     * when new input arrives.
     */
    protected var pendingSearch: Runnable? = null

    var currentInput: String = ""
    /**
     * runSearch only executes while this lock is held on the worker thread.
     */
    val lock = Any()
    /**
     * Marks that the next search should skip the delay; scheduleSearch consumes it, and it is
     * reset when there is nothing to search.
     */
    private var immediateSearch = false

    protected abstract fun clearResults()

    protected abstract fun runSearch()

    override fun onCleared() {
        pendingSearch?.let { handler?.removeCallbacks(it) }
        handler = null
        handlerThread?.quit()
        handlerThread = null
        pendingSearch = null
    }

    fun setInput(newInput: String, skipClearIfSameQuery: Boolean, immediateSearch: Boolean) {
        if (skipClearIfSameQuery && currentInput == newInput) {
            return
        }

        startWorker()

        // Erasing all text also searches at once: going from "ab" to "" sets the flag even when
        // the caller passed false.
        if (immediateSearch || (currentInput.isNotEmpty() && newInput.isEmpty())) {
            this.immediateSearch = true
        }

        currentInput = newInput

        // Trigger listeners
        if (currentInput.isEmpty()) {
            Unit.apply { emptyInputEvent.value.value = this }
        } else {
            Unit.apply { filledInputEvent.value.value = this }
        }

        if (hasSearchableText()) {
            // Trigger search, delayed unless an immediate search was requested
            scheduleSearch()
        } else {
            // Clear search results
            this.immediateSearch = false
            clearResults()
        }

    }

    protected fun hasSearchableText(): Boolean {
        // Only trigger a potential search if the input is empty or contains more than just separators
        val separators = AutocompleteUtils.separators
        // Empty input counts as searchable, and so does "a-"; " , -" is only separators, so
        // setInput clears results instead of searching.
        val onlySeparators = currentInput.isNotEmpty() && currentInput.all { char ->
            separators.any { it.contains(char, ignoreCase = true) }
        }
        return !onlySeparators
    }

    private fun scheduleSearch() {
        // Nothing is posted if the worker's looper was unavailable and pendingSearch stayed null.
        pendingSearch?.let { pendingSearch ->
            if (immediateSearch) {
                immediateSearch = false
                handler?.post(pendingSearch)
            } else {
                handler?.postDelayed(pendingSearch, 250L)
            }
        }
    }

    private fun startWorker() {
        // The thread, handler and runnable are created together once, on the first setInput that
        // passes the same-query check.
        if (handlerThread == null) {
            handlerThread = HandlerThread("AUTOCOMPLETE_LOCATION_THREAD_NAME")
            handlerThread?.start()
            handlerThread?.looper?.let {
                handler = Handler(it)
                pendingSearch = Runnable {
                    synchronized(lock) {
                        runSearch()
                    }
                }
            }
        }
        pendingSearch?.let {
            handler?.removeCallbacks(it)
        }
    }

    /**
     * Each event stream is created on first access through .value.
     */
    val resultsEvent: Lazy<LiveEvent<Unit>> = lazy {
        LiveEvent()
    }
    val errorEvent: Lazy<LiveEvent<Boolean>> = lazy {
        LiveEvent()
    }

    val emptyInputEvent: Lazy<LiveEvent<Unit>> = lazy {
        LiveEvent()
    }
    val filledInputEvent: Lazy<LiveEvent<Unit>> = lazy {
        LiveEvent()
    }
    val clearEvent: Lazy<LiveEvent<Unit>> = lazy {
        LiveEvent()
    }
}
