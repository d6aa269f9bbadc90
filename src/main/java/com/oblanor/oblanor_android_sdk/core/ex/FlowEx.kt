package com.oblanor.oblanor_android_sdk.core.ex

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects [flow] while the fragment's view is at least STARTED, with the latest value only; the
 * collection stops with the view.
 */
fun <T> collectLatestSafe(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(action)
        }
    }

/** [collectLatestSafe] for this fragment. */
@JvmName("collectLatestSafeIn")
fun <T> Fragment.collectLatestSafe(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectLatestSafe(this, flow, action)

/** Runs [block] in the fragment's view scope (on the main thread), so it ends with the view. */
fun launchSafe(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch(block = block)
