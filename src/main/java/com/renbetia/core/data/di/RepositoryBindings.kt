/*
 * Maps each repository interface to its implementation inside the application-wide Hilt component,
 * so consumers inject the interface and Dagger builds the implementation. Since every binding is
 * scoped, one instance per interface lives for the application and is shared by all injection
 * sites.
 */
package com.renbetia.core.data.di

import com.renbetia.core.data.repo.AdminAuthRepoImpl
import com.renbetia.core.data.repo.AdminCatalogRepoImpl
import com.renbetia.core.data.repo.AdminOrderRepoImpl
import com.renbetia.core.data.repo.AuthRepoImpl
import com.renbetia.core.data.repo.BranchRepoImpl
import com.renbetia.core.data.repo.CartRepoImpl
import com.renbetia.core.data.repo.CatalogRepoImpl
import com.renbetia.core.data.repo.OrderRepoImpl
import com.renbetia.core.data.repo.WishlistRepoImpl
import com.renbetia.core.domain.repository.AdminAuthRepository
import com.renbetia.core.domain.repository.AdminCatalogRepository
import com.renbetia.core.domain.repository.AdminOrderRepository
import com.renbetia.core.domain.repository.AuthRepository
import com.renbetia.core.domain.repository.BranchRepository
import com.renbetia.core.domain.repository.CartRepository
import com.renbetia.core.domain.repository.CatalogRepository
import com.renbetia.core.domain.repository.OrderRepository
import com.renbetia.core.domain.repository.WishlistRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the repository interfaces to their implementations as singletons.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryBindings {
    /**
     * Dagger must be able to construct each implementation itself, for example through an
     * injectable constructor, or graph compilation fails.
     */
    @Binds @Singleton abstract fun bindCatalogRepo(impl: CatalogRepoImpl): CatalogRepository
    @Binds @Singleton abstract fun bindAuthRepo(impl: AuthRepoImpl): AuthRepository
    /**
     * Admin and customer auth are separate interfaces, so each gets its own instance and neither
     * replaces the other.
     */
    @Binds @Singleton abstract fun bindAdminAuthRepo(impl: AdminAuthRepoImpl): AdminAuthRepository
    @Binds @Singleton abstract fun bindBranchRepo(impl: BranchRepoImpl): BranchRepository
    @Binds @Singleton abstract fun bindCartRepo(impl: CartRepoImpl): CartRepository
    @Binds @Singleton abstract fun bindOrderRepo(impl: OrderRepoImpl): OrderRepository
    @Binds @Singleton abstract fun bindAdminCatalogRepo(impl: AdminCatalogRepoImpl): AdminCatalogRepository
    @Binds @Singleton abstract fun bindAdminOrderRepo(impl: AdminOrderRepoImpl): AdminOrderRepository
    /**
     * Binding a second implementation to any interface listed here makes Dagger report a duplicate
     * binding at build time.
     */
    @Binds @Singleton abstract fun bindWishlistRepo(impl: WishlistRepoImpl): WishlistRepository
}
