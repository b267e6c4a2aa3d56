/*
 * Turns a per-message key function into an index lookup; an out-of-range index throws.
 */
package com.renbetia.customer.ui.chat

class ChatScreenItemsKey(
    private val key: Function1<ChatMsg, Any>,
    private val items: List<ChatMsg>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
