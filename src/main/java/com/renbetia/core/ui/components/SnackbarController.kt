package com.renbetia.core.ui.components

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide snackbar messages. `CustomerNavHost` collects [events] and shows each one; messages
 * wait in the buffer while an earlier one is on screen.
 */
object SnackbarController {
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val events: SharedFlow<String> = _events.asSharedFlow()

    /** Not suspending, so click handlers outside coroutines (the IBAN copy) can call it too. */
    fun show(text: String) {
        _events.tryEmit(text)
    }
}
