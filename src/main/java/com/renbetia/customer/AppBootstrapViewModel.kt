/*
 * Passes the literal role "customer" to the injected token registrar, inside the view model's
 * coroutine scope.
 */
package com.renbetia.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.firebase.FcmTokenRegistrar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Müşteri cihazının push jetonunu kaydeder. */
@HiltViewModel
class AppBootstrapViewModel @Inject constructor(
    private val fcm: FcmTokenRegistrar,
) : ViewModel() {
    fun registerPushToken() {
        // Each call starts a new coroutine, and the work is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { fcm.registerCurrentToken("customer") }
    }
}
