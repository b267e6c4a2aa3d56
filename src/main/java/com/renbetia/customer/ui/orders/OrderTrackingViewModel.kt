/*
 * Loads one order's tracking detail for a screen and keeps it current by re-fetching it every ten
 * seconds while the view model lives. Navigation arguments supply the order id, the phone and an
 * optional branch; without a branch argument, the branch stored in preferences is read on each
 * fetch. load sets the loading flag, stores either the detail or the error message, and then fills
 * the payment-due banner fields from the branch settings. refresh replaces only the detail and
 * only on success, so a failed poll keeps the last shown data and leaves loading and error
 * untouched.
 */
package com.renbetia.customer.ui.orders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.OrderDetail
import com.renbetia.core.domain.repository.OrderRepository
import com.renbetia.core.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OrderTrackingViewModel @Inject constructor(
    private val orderRepo: OrderRepository,
    private val api: ApiService,
    private val prefs: LilaPrefs,
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing or non-numeric "id" becomes 0 (for example "12a" gives 0), and that 0 is still
     * sent to trackOrder.
     */
    private val orderId: Int = handle.get<String>("id")?.toIntOrNull() ?: 0
    private val phoneArg: String = handle.get<String>("phone") ?: ""
    private val branchArg: String? = handle.get<String>("branch")

    data class UiState(
        val loading: Boolean = true,
        val detail: OrderDetail? = null,
        // payment-due banner (iban_* + whatsapp + order_note from settings)
        val ibanHolder: String = "",
        val ibanNo: String = "",
        val ibanBank: String = "",
        val whatsapp: String = "",
        val orderNote: String = "",
        val error: String? = null
    )

    private val _ui = MutableStateFlow(UiState())
    val ui: StateFlow<UiState> = _ui.asStateFlow()

    private var tracking: Job? = null

    /**
     * load fetches at once, while the first poll waits its full delay, so no refresh starts before
     * the initial fetch is launched.
     */
    init {
        load()
        startTracking()
    }

    /** (Re)starts the auto-refresh loop; a running one is cancelled first. */
    fun startTracking() {
        tracking?.cancel()
        // Auto-refresh every 10s
        tracking = viewModelScope.launch {
            // The loop ends only when its job is cancelled, either by startTracking or when
            // viewModelScope is cleared.
            while (true) {
                delay(10_000)
                refresh()
            }
        }
    }

    fun load() {
        // Clearing error here hides an earlier failure as soon as a reload begins.
        _ui.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val branch = branchArg ?: prefs.branch.first()
            when (val r = orderRepo.trackOrder(orderId, branch, phoneArg)) {
                is DomainResult.Success -> _ui.update { it.copy(loading = false, detail = r.data) }
                is DomainResult.Error -> _ui.update { it.copy(loading = false, error = r.message) }
            }
            // Pull payment-due banner props (best-effort)
            try {
                // The banner fields are written only when data is non-null; otherwise they keep
                // their earlier values.
                val s = api.settings(branch).data
                if (s != null) {
                    _ui.update {
                        // whatsapp_number takes precedence, and a blank or missing value falls
                        // back to whatsapp, so "" and "555" give "555".
                        val wa = s["whatsapp_number"].orEmpty().ifBlank { s["whatsapp"].orEmpty() }
                        it.copy(
                            ibanHolder = s["iban_holder"].orEmpty(),
                            ibanNo = s["iban_no"].orEmpty(),
                            ibanBank = s["iban_bank"].orEmpty(),
                            whatsapp = wa,
                            orderNote = s["order_note"].orEmpty(),
                        )
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val branch = branchArg ?: prefs.branch.first()
            val r = orderRepo.trackOrder(orderId, branch, phoneArg)
            // An error result is dropped, so polling never shows a failure or changes loading.
            if (r is DomainResult.Success) _ui.update { it.copy(detail = r.data) }
        }
    }
}
