/*
 * Holds one customer's chat with the selected branch in a single state flow that the screen reads
 * and writes through the setters. On creation it loads or creates a persistent customer token,
 * restores the saved name and phone, and watches the branch and that branch's stored thread id.
 * While a thread id is present, one loop fetches new messages every 4 seconds. send() opens a
 * thread with the first message, or posts into the current thread, and then asks for an immediate
 * refresh.
 */
package com.renbetia.customer.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.network.ApiService
import com.renbetia.core.network.dto.ChatCreateRequest
import com.renbetia.core.network.dto.ChatMessageDto
import com.renbetia.core.network.dto.ChatSendRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Müşteri Sohbeti: ilk mesajla thread aç, sonra
 * polling ile mesajları çek. Token LilaPrefs'te kalıcı.
 */
@HiltViewModel
class CustomerChatViewModel @Inject constructor(
    private val api: ApiService,
    private val prefs: LilaPrefs
) : ViewModel() {

    /**
     * A null threadId means the current branch has no stored thread yet, so send() will create one
     * and requires a name. sending stays true while a request is in flight so a second send is
     * ignored.
     */
    data class UiState(
        val branch: String = "lila",
        val customerToken: String = "",
        val threadId: Int? = null,
        val nameInput: String = "",
        val phoneInput: String = "",
        val draft: String = "",
        val messages: List<ChatMessageDto> = emptyList(),
        val sending: Boolean = false,
        val error: String? = null
    )

    private val _ui = MutableStateFlow(UiState())
    val ui: StateFlow<UiState> = _ui.asStateFlow()

    /**
     * At most one poll loop exists at a time because startPolling cancels this job before it
     * launches a new one.
     */
    private var pollingJob: Job? = null

    init {
        // Branch değişimini dinle
        viewModelScope.launch {
            prefs.branch.collect { b -> _ui.update { it.copy(branch = b) } }
        }
        // Stabil müşteri token'ı
        viewModelScope.launch {
            // The token is generated only when none is stored and is saved at once. Later launches
            // reuse it, and every chat request sends it along with the branch.
            val tok = prefs.chatCustomerToken.first() ?: UUID.randomUUID().toString().also {
                prefs.setChatCustomerToken(it)
            }
            _ui.update { it.copy(customerToken = tok) }
            // Eski isim/telefonu hatırla
            prefs.chatName.first()?.let { n -> _ui.update { it.copy(nameInput = n) } }
            prefs.chatPhone.first()?.let { p -> _ui.update { it.copy(phoneInput = p) } }
        }
        // Branch ya da thread değişirse polling'i yeniden kur
        viewModelScope.launch {
            // collectLatest drops the previous branch's thread watcher when the branch changes,
            // and messages are cleared so ids from another thread never mix into since. A branch
            // without a thread stops the previous thread's polling.
            prefs.branch.collectLatest { branch ->
                prefs.chatThreadFor(branch).collectLatest { tid ->
                    _ui.update { it.copy(threadId = tid, messages = emptyList()) }
                    if (tid != null) startPolling(branch, tid) else pollingJob?.cancel()
                }
            }
        }
    }

    fun setName(v: String) = _ui.update { it.copy(nameInput = v) }
    fun setPhone(v: String) = _ui.update { it.copy(phoneInput = v) }
    fun setDraft(v: String) = _ui.update { it.copy(draft = v) }
    /**
     * A quick message only fills the draft; nothing is posted until send() is called.
     */
    fun quickMessage(v: String) = _ui.update { it.copy(draft = v) }

    fun send() {
        // This snapshot is used for the whole request, so edits made after tapping send do not
        // change what is sent.
        val s = _ui.value
        val body = s.draft.trim()
        if (body.isEmpty() || s.sending) return

        // Yeni thread: isim zorunlu
        if (s.threadId == null && s.nameInput.isBlank()) {
            _ui.update { it.copy(error = "Lütfen adınızı girin") }
            return
        }

        // The draft is cleared before the request runs. On failure the text is not put back; only
        // an error is shown.
        _ui.update { it.copy(draft = "", sending = true, error = null) }

        viewModelScope.launch {
            try {
                if (s.threadId == null) {
                    // A failure to read the push token becomes null rather than stopping thread
                    // creation.
                    val fcmTok = runCatching { prefs.fcmToken.first() }.getOrNull()
                    val resp = api.chatCreate(
                        ChatCreateRequest(
                            branchKey = s.branch,
                            name = s.nameInput.trim(),
                            phone = s.phoneInput.trim().ifBlank { null },
                            customerToken = s.customerToken,
                            message = body,
                            fcmToken = fcmTok
                        )
                    )
                    val data = resp.data
                    if (resp.success && data != null) {
                        // The state's threadId is not set here. It is updated only by the
                        // chatThreadFor watcher in init, so the refreshNow below does nothing
                        // while the state still holds no thread.
                        prefs.setChatThreadFor(s.branch, data.threadId)
                        prefs.setChatName(s.nameInput.trim())
                        // The phone is saved only when it is non-blank, so a cleared phone field
                        // leaves any earlier stored phone in place.
                        if (s.phoneInput.isNotBlank()) prefs.setChatPhone(s.phoneInput.trim())
                        _ui.update { it.copy(sending = false) }
                        refreshNow()
                    } else {
                        _ui.update { it.copy(sending = false, error = resp.error?.message ?: "Hata") }
                    }
                } else {
                    val resp = api.chatSend(
                        threadId = s.threadId,
                        request = ChatSendRequest(
                            branchKey = s.branch,
                            customerToken = s.customerToken,
                            message = body
                        )
                    )
                    if (resp.success) {
                        _ui.update { it.copy(sending = false) }
                        refreshNow()
                    } else {
                        _ui.update { it.copy(sending = false, error = resp.error?.message ?: "Hata") }
                    }
                }
            } catch (t: Throwable) {
                // Exceptions such as network failures end the send with sending reset and a
                // fallback message when the exception has none.
                _ui.update { it.copy(sending = false, error = t.message ?: "Ağ hatası") }
            }
        }
    }

    private fun startPolling(branch: String, threadId: Int) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // The loop runs until the job is cancelled by startPolling, by the watcher in init, or
            // by the end of viewModelScope.
            while (true) {
                refreshOnce(branch, threadId)
                delay(4_000)
            }
        }
    }

    private suspend fun refreshOnce(branch: String, threadId: Int) {
        // Fetch only messages newer than the highest id held; with none loaded this asks from 0.
        // Example: ids 3 and 7 loaded, so since = 7 and only ids above 7 are fetched. The poll and
        // refreshNow can fetch the same ids at once, so ids already held are not appended again.
        val since = _ui.value.messages.maxOfOrNull { it.id } ?: 0
        // The token is read from the current state on every poll rather than being captured once.
        val tok = _ui.value.customerToken
        try {
            val resp = api.chatMessages(threadId, branch, tok, since)
            val data = resp.data
            if (resp.success && data != null && data.isNotEmpty()) {
                // distinctBy keeps the first copy of each id. Messages already held win over
                // refetched duplicates, and new ones are appended after them.
                _ui.update { it.copy(messages = (it.messages + data).distinctBy { m -> m.id }) }
            }
        } catch (e: Throwable) {
            // sessiz — polling tolerans gösterir
        }
    }

    /**
     * Uses the thread in the current state, so it does nothing until the watcher has set a thread
     * id.
     */
    fun refreshNow() {
        val s = _ui.value
        s.threadId?.let { tid ->
            viewModelScope.launch { refreshOnce(s.branch, tid) }
        }
    }
}
