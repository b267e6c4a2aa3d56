/*
 * Turns the stored branch settings and the connectivity stream into StateFlows that screens can
 * read directly through value. Connectivity is collected only while observed, plus five seconds
 * after the last subscriber leaves, and starts as Available.
 */
package com.renbetia.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.ui.connectivity.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Şube ve ağ durumunu uygulama katmanında paylaşır. */
@HiltViewModel
class AppViewModel @Inject constructor(
    prefs: LilaPrefs,
    connectivityObserver: ConnectivityObserver,
) : ViewModel() {
    /**
     * Eager sharing starts collection at construction and keeps it for the view model's life, so
     * value reads "lila" until prefs emits.
     */
    val branch: StateFlow<String> = prefs.branch.stateIn(viewModelScope, SharingStarted.Eagerly, "lila")
    /**
     * Reads false until the stored flag arrives, so callers briefly see the branch as unconfirmed.
     */
    val branchConfirmed: StateFlow<Boolean> = prefs.branchConfirmed.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /** Canlı bağlantı durumu. */
    val connStatus: StateFlow<ConnectivityObserver.Status> = connectivityObserver.status
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ConnectivityObserver.Status.Available)
}
