package firebase.crashlytics.ktx

import b.j.c.e0.b
import firebase.crashlytics.ktx.FirebaseCrashlytics

const val LIBRARY_NAME: String = "fire-cls-ktx"

/**
 * Returns the default [FirebaseCrashlytics] instance.
 */
val b.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.configure(init: CrashlyticsBuilder.() -> Unit) {
    CrashlyticsBuilder(this).init()
}
