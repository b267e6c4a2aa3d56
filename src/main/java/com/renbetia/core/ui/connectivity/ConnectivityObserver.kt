package com.renbetia.core.ui.connectivity

import kotlinx.coroutines.flow.Flow

/** Network state as the default network callbacks report it. */
interface ConnectivityObserver {
    val status: Flow<Status>

    enum class Status { Available, Unavailable, Losing, Lost }
}
