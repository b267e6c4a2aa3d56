package com.renbetia.customer.ui.chat

import com.renbetia.core.network.dto.ChatMessageDto

/**
 * The message type the chat list shows: the messages the view model polls from the API.
 */
typealias ChatMsg = ChatMessageDto
