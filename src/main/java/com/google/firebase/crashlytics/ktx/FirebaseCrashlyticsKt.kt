/*
 * Kotlin extensions for Crashlytics: a Firebase property that returns the default instance, and
 * setCustomKeys, which runs a block on a KeyValueBuilder built with this instance.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

const val LIBRARY_NAME: String = "fire-cls-ktx"

/**
 * Returns the default [FirebaseCrashlytics] instance.
 */
val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}
