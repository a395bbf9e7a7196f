/*
 * Tracks the foreground activity through lifecycle callbacks that BaseApplication registers, so
 * code outside any activity can reach it.
 */
package app.ads.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the latest created or resumed activity (weakly) for the full-screen ads.
 */
object ActivityHolder : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /**
     * Null before the first activity, after the held one is destroyed, or once it has been
     * garbage-collected.
     */
    fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the held one; a late destroy of an older
        // activity leaves the newer one in place.
        if (current?.get() === activity) current = null
    }
}
