/*
 * Models an operation's outcome: Success holds the data, and Error holds a code, a message and an
 * optional cause.
 */
package com.renbetia.core.domain.model

sealed interface DomainResult<out T> {
    data class Success<T>(val data: T) : DomainResult<T>
    data class Error(
        val code: String,
        val message: String,
        val throwable: Throwable? = null
    ) : DomainResult<Nothing>
}
