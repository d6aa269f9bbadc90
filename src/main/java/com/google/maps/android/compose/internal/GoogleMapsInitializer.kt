/*
 * Runs the Maps SDK setup once per process and publishes its progress as Compose state, which
 * callers observe through state. initialize claims the work by moving the state from UNINITIALIZED
 * to INITIALIZING under a mutex. It then does the blocking setup on the IO dispatcher and ends in
 * SUCCESS or FAILURE. No path sets the state back to UNINITIALIZED, so after a failure every later
 * call returns at once without retrying.
 */
package com.google.maps.android.compose.internal

import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.zzcc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Internal class handling the Google Maps SDK initialization logic. */
internal object GoogleMapsInitializer {

    /**
     * Written only by initialize and exposed read-only through state, so Compose readers recompose
     * on each transition.
     */
    private val mutableState = mutableStateOf(InitializationState.UNINITIALIZED)
    public val state: State<InitializationState> = mutableState
    private val mutex = Mutex()
    private const val versionTag = "gmp_git_androidmapscompose_v6.10.0"

    /**
     * Initializes the Google Maps SDK. Safe to call multiple times, successive calls are ignored
     * once initialization has started. Note that the initialization is global.
     */
    public suspend fun initialize(context: Context) {
        // This fast path skips the lock. The check is repeated inside the lock because two callers
        // can both pass here before either one claims INITIALIZING.
        if (state.value != InitializationState.UNINITIALIZED) return
        mutex.withLock {
            if (state.value != InitializationState.UNINITIALIZED) return
            mutableState.value = InitializationState.INITIALIZING
        }

        try {
            // MapsInitializer.initialize blocks, so it runs off the caller's dispatcher.
            withContext(Dispatchers.IO) {
                val playServicesAvailable = MapsInitializer.initialize(context) == ConnectionResult.SUCCESS

                if (playServicesAvailable) {
                    // Errors from sending versionTag are swallowed, so they never turn an
                    // available Play Services result into FAILURE.
                    try {
                        zzcc.a(context).U0(ObjectWrapper.wrap(context), versionTag)
                    } catch (e: GooglePlayServicesNotAvailableException) {
                    } catch (e: RemoteException) {
                    }
                    mutableState.value = InitializationState.SUCCESS
                } else {
                    mutableState.value = InitializationState.FAILURE
                }
            }
        } catch (e: Exception) {
            mutableState.value = InitializationState.FAILURE
        }
    }
}
