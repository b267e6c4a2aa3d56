/*
 * Drives the customer profile screen by logging in, registering or logging out through
 * AuthRepository and publishing each outcome as a Message. Login state and the current branch are
 * collected eagerly into StateFlows, and the branch value goes with each login and register call.
 * On success, the push token is registered under "customer"; logout removes it before calling auth
 * logout.
 */
package com.renbetia.customer.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.AuthRepository
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.firebase.FcmTokenRegistrar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val auth: AuthRepository,
    private val branchRepo: BranchRepository,
    private val fcm: FcmTokenRegistrar
) : ViewModel() {

    val isLoggedIn: StateFlow<Boolean> = auth.isLoggedIn().stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Starts eagerly with "lila", so any login or register sent before the repository's first
     * emission uses that branch.
     */
    val branch: StateFlow<String> = branchRepo.currentBranch().stateIn(viewModelScope, SharingStarted.Eagerly, "lila")

    data class Message(val text: String, val isError: Boolean)
    /**
     * Holds only the latest feedback; null means nothing to show, and each new result overwrites
     * the one before.
     */
    val message = MutableStateFlow<Message?>(null)

    fun login(email: String, password: String) {
        viewModelScope.launch {
            when (val r = auth.login(email, password, branch.value)) {
                is DomainResult.Success -> {
                    fcm.registerCurrentToken("customer")  // ← Token'ı kaydet
                    message.value = Message("Hoşgeldin ${r.data.name}!", false)
                }
                is DomainResult.Error -> message.value = Message(r.message, true)
            }
        }
    }

    fun register(name: String, email: String, password: String, phone: String?) {
        viewModelScope.launch {
            when (val r = auth.register(name, email, password, phone, branch.value)) {
                is DomainResult.Success -> {
                    fcm.registerCurrentToken("customer")  // ← Token'ı kaydet
                    message.value = Message("Kayıt başarılı: ${r.data.name}", false)
                }
                is DomainResult.Error -> message.value = Message(r.message, true)
            }
        }
    }

    /**
     * Returns the Job so callers can wait until token removal, logout and the message update have
     * all finished.
     */
    fun logout(): Job = viewModelScope.launch {
        fcm.unregister("customer")  // ← Önce token kaydını sil
        auth.logout()
        message.value = Message("Çıkış yapıldı.", false)
    }
}
