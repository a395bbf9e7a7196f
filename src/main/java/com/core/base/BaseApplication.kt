/*
 * Stores itself in a static context for ad config and reporting, starts LitePal, and registers
 * ActivityHolder before any activity starts.
 */
package com.core.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import app.ads.activity.ActivityHolder
import org.litepal.LitePal

open class BaseApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
        var toast: Toast? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so the init steps that follow and later readers find it; it is null before
        // onCreate.
        context = this
        LitePal.initialize(this)
        registerActivityLifecycleCallbacks(ActivityHolder)
    }
}
