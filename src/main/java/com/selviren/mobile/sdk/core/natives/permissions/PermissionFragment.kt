package com.selviren.mobile.sdk.core.natives.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.platform.PermissionCallback
import kotlin.collections.ArrayDeque

internal class PermissionFragment : Fragment() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Requests are served in arrival order, one at a time, so a request made while another is
     * showing waits here.
     */
    private val pendingRequests = ArrayDeque<PermissionRequest>()
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
    /**
     * True from launch until the result callback runs. This keeps a second launch from starting
     * while the system dialog is open.
     */
    private var requestPending = false

    /** The request whose system dialog is showing; its callback hears the result. */
    private var currentRequest: PermissionRequest? = null

    /** Queues a request; it is shown once this fragment is created and earlier ones are answered. */
    fun request(permissions: Array<String>, callback: PermissionCallback?) {
        pendingRequests.addLast(PermissionRequest(DEFAULT_REQUEST_CODE, permissions, callback))
        if (isAdded && lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            processPendingRequests()
        }
    }

    private fun processPendingRequests() {
        // If we have a pending request, do not proceed with the next one, since Fragment API can't handle them all together.
        // The remaining requests are handled in the `registerForActivityResult()` callback, one by one.
        if (requestPending) return

        // On an empty queue this yields null, which takes the removal branch below.
        val pendingRequest = pendingRequests.removeFirstOrNull()
        // If first request in queue, do the request, else finish the loop
        if (pendingRequest != null) {
            requestPending = true
            currentRequest = pendingRequest
            permissionRequestLauncher.launch(pendingRequest.permissions)
        } else {
            // We don't have more permission requests. Remove the fragment to keep a clean state
            try {
                // commit() throws if the host state is already saved, and parentFragmentManager
                // throws when detached. Either error is logged, not rethrown.
                parentFragmentManager.beginTransaction()
                    .also { transaction ->
                        transaction.remove(this)
                    }.commit()
            } catch (error: Throwable) {
                logError(
                    message = "PermissionFragment failed to remove itself: $error",
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The launcher must be registered before the fragment starts. processPendingRequests()
        // before onAttach would hit the uninitialized lateinit launcher.
        permissionRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // The flag is cleared before draining so the next queued request can launch.
            requestPending = false
            currentRequest?.let { request ->
                currentRequest = null
                val granted = request.permissions.filter { results[it] == true }
                val denied = request.permissions.filter { results[it] != true }
                request.callback?.onResult(denied.isEmpty(), request.requestCode, granted, denied)
            }
            processPendingRequests()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        processPendingRequests()
    }

    private class PermissionRequest(val requestCode: Int, val permissions: Array<String>, val callback: PermissionCallback?)
}
