package com.renbetia.core.data.di

import android.content.Context
import androidx.room.Room
import com.renbetia.core.data.local.CartDao
import com.renbetia.core.data.local.LilaDatabase
import com.renbetia.core.data.local.LilaPrefs
import com.renbetia.core.data.local.ProductCacheDao
import com.renbetia.core.network.AuthTokenProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Provides the Room database, its DAOs and a concrete [AuthTokenProvider] into the Hilt graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    /**
     * Destructive fallback means a schema version bump without a matching migration drops and
     * recreates the tables, losing cart and cached product rows.
     */
    @Provides @Singleton
    fun provideDb(@ApplicationContext ctx: Context): LilaDatabase =
        Room.databaseBuilder(ctx, LilaDatabase::class.java, "lila.db")
            .fallbackToDestructiveMigration()
            .build()

    @Provides fun provideCartDao(db: LilaDatabase): CartDao = db.cartDao()

    @Provides fun provideProductCacheDao(db: LilaDatabase): ProductCacheDao = db.productCacheDao()

    /**
     * Resolves the Bearer token for an outgoing request:
     *
     * - If a branch is given (`bodyBranch` first, then `branch`) and a per-branch admin token is
     *   stored for it → that token.
     * - Otherwise, for paths containing `/admin/` → the global admin token.
     * - Otherwise → the global admin token, or the user token if there is none.
     */
    @Provides @Singleton
    fun provideAuthTokenProvider(prefs: LilaPrefs): AuthTokenProvider = object : AuthTokenProvider {
        // Blocks the calling thread until each stored preference yields its current value; lookup
        // order matches the non-admin branch of tokenForRequest.
        override fun tokenFor(branch: String?): String? = runBlocking {
            if (!branch.isNullOrBlank()) {
                prefs.adminTokenFor(branch).first()?.let { return@runBlocking it }
            }
            prefs.adminToken.first() ?: prefs.userToken.first()
        }

        override fun tokenForRequest(path: String, branch: String?, bodyBranch: String?): String? =
            runBlocking {
                // A non-null bodyBranch wins even when blank, so a blank body value skips the
                // per-branch lookup and ignores branch.
                val resolvedBranch = bodyBranch ?: branch
                if (!resolvedBranch.isNullOrBlank()) {
                    val perBranch = prefs.adminTokenFor(resolvedBranch).first()
                    if (perBranch != null) return@runBlocking perBranch
                }
                // No per-branch token: admin paths use only the admin token, others fall back to the user token.
                when {
                    // Admin paths never receive the user token; this returns null when no admin
                    // token is stored.
                    path.contains("/admin/") -> prefs.adminToken.first()
                    else -> prefs.adminToken.first() ?: prefs.userToken.first()
                }
            }
    }
}
