package com.oblanor.oblanor_android_sdk.core.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.oblanor.oblanor_android_sdk.core.ApplicationHolder
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emits true while at least one network with internet capability is tracked, false once the set is
 * empty.
 */
internal class ConnectionStatusLiveData : LiveData<Boolean>() {

    private val context: Application = ApplicationHolder.application!!

    private val cm =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * A set, so repeated onAvailable calls for the same network count it once.
     */
    private val validNetworks: MutableSet<Network> = HashSet()

    private fun checkValidNetworks() {
        // postValue works from any thread. If several values are posted before the main thread
        // runs, only the last is delivered.
        postValue(validNetworks.size > 0)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // check if this network actually has internet
            Log.d("C-Manager", "onAvailable: $network")
            val hasInternetCapability =
                cm.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Log.d("C-Manager", "onAvailable: $network, $hasInternetCapability")
            // Null capabilities, for example a network already gone, count as no internet.
            if (hasInternetCapability == true) {
                // record the network on the main thread
                CoroutineScope(Dispatchers.Main).launch {
                    Log.d("C-Manager", "onAvailable: adding network. $network")
                    validNetworks.add(network)
                    checkValidNetworks()
                }
            }
        }


        override fun onLost(network: Network) {
            Log.d("C-Manager", "onLost: $network")
            // remove on the main thread, after any pending add for this network
            CoroutineScope(Dispatchers.Main).launch {
                validNetworks.remove(network)
                checkValidNetworks()
            }
        }
    }

    override fun onActive() {
        // A new callback per activation; onInactive must unregister this same instance.
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // Networks lost while inactive are not reported, so the set and the value start empty;
        // the next registration reports the networks that are still there.
        validNetworks.clear()
        checkValidNetworks()
    }

}
