package com.renbetia.customer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Müşteri uygulaması kök sınıfı (Hilt). */
@HiltAndroidApp
class CustomerApp : Application()
