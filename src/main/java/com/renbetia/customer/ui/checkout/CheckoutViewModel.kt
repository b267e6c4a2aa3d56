package com.renbetia.customer.ui.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.data.local.PlacedOrderRef
import com.renbetia.core.domain.model.CartLine
import com.renbetia.core.domain.model.DomainResult
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.CreateOrderInput
import com.renbetia.core.domain.repository.OrderRepository
import com.renbetia.core.network.ApiService
import com.renbetia.core.ui.components.SnackbarController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps all checkout screen state in one UiState flow, fed by the four collectors started in init
 * and changed by the setters and place().
 */
@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val cartRepo: CartRepository,
    private val orderRepo: OrderRepository,
    private val branchRepo: BranchRepository,
    private val api: ApiService,
    private val prefs: LilaPrefs
) : ViewModel() {

    /**
     * Until currentBranch emits, branch is "lila". The placed* fields stay null until an order
     * succeeds, and placeError is cleared each time a valid placement starts.
     */
    data class UiState(
        val cart: List<CartLine> = emptyList(),
        val total: Double = 0.0,
        val branch: String = "lila",
        val ibanHolder: String = "",
        val ibanNo: String = "",
        val ibanBank: String = "",
        val whatsapp: String = "",
        val orderNote: String = "",
        val name: String = "",
        val phone: String = "",
        val address: String = "",
        val notes: String = "",
        val placing: Boolean = false,
        val placeError: String? = null,
        val placedOrderNumber: String? = null,
        val placedOrderId: Int? = null,
        val placedOrderPhone: String? = null
    )

    private val _ui = MutableStateFlow(UiState())
    val ui: StateFlow<UiState> = _ui.asStateFlow()

    /**
     * Holds the most recent settings request, so loadSettings can cancel it when a newer branch
     * arrives before it finishes.
     */
    private var settingsJob: Job? = null

    init {
        viewModelScope.launch {
            // Total is recomputed on every cart emission: for example, lines of 12.5 × 2 and 5.0 ×
            // 1 give 30.0, and an empty cart gives 0.0.
            cartRepo.cart().collect { lines ->
                _ui.update { it.copy(cart = lines, total = lines.sumOf { l -> l.unitPrice * l.quantity }) }
            }
        }
        viewModelScope.launch {
            branchRepo.currentBranch().collect { b ->
                _ui.update { it.copy(branch = b) }
                // Each branch emission starts a fresh settings load and cancels the previous one, so
                // the IBAN and contact fields follow the current branch.
                loadSettings(b)
            }
        }
        // Prefill name and phone from the saved preferences when the fields are still empty
        viewModelScope.launch {
            // The blank check runs on each emission, so text the user has typed is never replaced.
            // A later emission can still refill the field if the user has cleared it.
            prefs.chatName.collect { n -> if (!n.isNullOrBlank() && _ui.value.name.isBlank()) _ui.update { it.copy(name = n) } }
        }
        viewModelScope.launch {
            prefs.chatPhone.collect { p -> if (!p.isNullOrBlank() && _ui.value.phone.isBlank()) _ui.update { it.copy(phone = p) } }
        }
    }

    /**
     * If the response has no data, or the call throws, the IBAN and contact fields keep the values
     * of the previous branch, because every exception is swallowed.
     */
    private fun loadSettings(branch: String) {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch {
            try {
                val resp = api.settings(branch)
                val s = resp.data ?: return@launch
                _ui.update {
                    // Missing keys become empty strings. Whatsapp falls back to the "whatsapp" key
                    // only when "whatsapp_number" is missing or blank.
                    it.copy(
                        ibanHolder = s["iban_holder"].orEmpty(),
                        ibanNo = s["iban_no"].orEmpty(),
                        ibanBank = s["iban_bank"].orEmpty(),
                        whatsapp = s["whatsapp_number"].orEmpty().ifBlank { s["whatsapp"].orEmpty() },
                        orderNote = s["order_note"].orEmpty()
                    )
                }
            } catch (_: Throwable) {}
        }
    }

    /**
     * The setters store the raw text. Trimming happens only inside place(), for the order and the
     * saved preferences.
     */
    fun setName(v: String) { _ui.update { it.copy(name = v) } }
    fun setPhone(v: String) { _ui.update { it.copy(phone = v) } }
    fun setAddress(v: String) { _ui.update { it.copy(address = v) } }
    fun setNotes(v: String) { _ui.update { it.copy(notes = v) } }

    /**
     * The order is built from the snapshot s, taken before the coroutine starts, so edits made
     * while placing do not change what is sent. The empty cart check runs before the required
     * fields check, so an empty cart reports only that error.
     */
    fun place() {
        val s = _ui.value
        // A second tap while the order is being placed sends nothing.
        if (s.placing) return
        if (s.cart.isEmpty()) {
            _ui.update { it.copy(placeError = "Sepet boş") }
            return
        }
        if (s.name.isBlank() || s.phone.isBlank() || s.address.isBlank()) {
            _ui.update { it.copy(placeError = "İsim, telefon ve adres zorunlu") }
            return
        }
        // Placing is set synchronously before the launch, which makes the guard above reject any
        // call that arrives while the request is still running.
        _ui.update { it.copy(placing = true, placeError = null) }
        viewModelScope.launch {
            // Only cart, name, phone, address, the "transfer" value and notes are filled. The rest
            // are null, and notes that are blank after trimming are sent as null.
            val result = orderRepo.createOrder(
                s.branch,
                CreateOrderInput(
                    s.cart,
                    s.name.trim(),
                    s.phone.trim(),
                    null,
                    s.address.trim(),
                    null,
                    null,
                    null,
                    null,
                    "transfer",
                    s.notes.trim().ifBlank { null },
                    null
                )
            )
            when (result) {
                is DomainResult.Success -> {
                    val order = result.data
                    // The cart is cleared only on success. After an Error the lines stay, so the
                    // user can retry.
                    cartRepo.clear()
                    // The stored reference pairs the order id and number with the trimmed phone
                    // and the branch used for this order.
                    prefs.addPlacedOrder(
                        PlacedOrderRef(
                            id = order.id,
                            orderNumber = order.orderNumber,
                            phone = s.phone.trim(),
                            branch = s.branch
                        )
                    )
                    // Saving name and phone makes the prefs flows emit, but the fields are not
                    // blank at that point, so the init collectors leave them unchanged.
                    prefs.setChatName(s.name.trim())
                    prefs.setChatPhone(s.phone.trim())
                    // Placing is reset here and in the Error branch, so the flag never stays set
                    // after createOrder returns.
                    _ui.update {
                        it.copy(
                            placing = false,
                            placedOrderNumber = order.orderNumber,
                            placedOrderId = order.id,
                            placedOrderPhone = s.phone.trim()
                        )
                    }
                    SnackbarController.show("Siparişiniz alındı: ${order.orderNumber}")
                }
                is DomainResult.Error -> _ui.update { it.copy(placing = false, placeError = result.message) }
            }
        }
    }
}
