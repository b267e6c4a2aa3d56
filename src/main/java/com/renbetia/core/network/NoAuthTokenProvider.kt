/*
 * Returns null from tokenFor, and so from every delegating method.
 */
package com.renbetia.core.network

@Suppress("UNUSED_PARAMETER")
class NoAuthTokenProvider : AuthTokenProvider {
    override fun tokenFor(branch: String?): String? = null
}
