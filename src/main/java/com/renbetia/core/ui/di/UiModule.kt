package com.renbetia.core.ui.di

import android.content.Context
import com.renbetia.core.ui.connectivity.ConnectivityObserver
import com.renbetia.core.ui.connectivity.NetworkConnectivityObserver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UiModule {
    @Provides @Singleton
    fun provideConnectivityObserver(@ApplicationContext ctx: Context): ConnectivityObserver =
        NetworkConnectivityObserver(ctx)
}
