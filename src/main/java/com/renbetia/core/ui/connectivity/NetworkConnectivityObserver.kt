package com.renbetia.core.ui.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.renbetia.core.ui.connectivity.ConnectivityObserver.Status
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the default network: starts from the active network, then each callback. */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {
    private val cm = context.getSystemService(ConnectivityManager::class.java)!!

    override val status: Flow<Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(Status.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(Status.Losing) }
            override fun onLost(network: Network) { trySend(Status.Lost) }
            override fun onUnavailable() { trySend(Status.Unavailable) }
        }
        trySend(if (cm.activeNetwork != null) Status.Available else Status.Unavailable)
        cm.registerDefaultNetworkCallback(callback)
        awaitClose { cm.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
