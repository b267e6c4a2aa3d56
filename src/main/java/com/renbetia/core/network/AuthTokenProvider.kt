/*
 * Supplies auth tokens per branch. token() and tokenForRequest both delegate to tokenFor, and
 * tokenForRequest prefers bodyBranch over branch.
 */
package com.renbetia.core.network

interface AuthTokenProvider {
    @Throws(InterruptedException::class)
    fun token(): String? = tokenFor(null)

    @Throws(InterruptedException::class)
    fun tokenFor(branch: String?): String?

    @Throws(InterruptedException::class)
    fun tokenForRequest(path: String, branch: String?, bodyBranch: String?): String? =
        tokenFor(bodyBranch ?: branch)
}
