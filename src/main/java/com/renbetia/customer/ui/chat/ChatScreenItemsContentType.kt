/*
 * Maps any item to null, giving every list item the same content type.
 */
package com.renbetia.customer.ui.chat

object ChatScreenItemsContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
