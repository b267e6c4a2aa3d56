package com.renbetia.customer

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/** Müşteri uygulaması kök sınıfı (Hilt). */
@HiltAndroidApp(Application::class)
class CustomerApp : Hilt_CustomerApp() {
    override fun onCreate() {
        super.onCreate()
        // Reads google_app_id etc. from res; returns the app FirebaseInitProvider made, if it ran.
        FirebaseApp.initializeApp(this)
    }
}
