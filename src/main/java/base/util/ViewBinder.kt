package base.util

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.util.WeakHashMap

/**
 * Binds an activity's content root when it was inflated from a binding layout (its tag starts with
 * "layout/"), and keeps the binding until unbind.
 */
object ViewBinder {
    private val bindings = WeakHashMap<Activity, ViewDataBinding>()

    fun bind(activity: Activity) {
        // The first child of the content frame is the layout root. It is null before
        // setContentView, and then nothing is bound.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
        // Only roots with a "layout/" tag are passed to DataBindingUtil.bind; any other root stays
        // unbound.
        if ((root.tag as? String)?.startsWith("layout/") == true) {
            bindings[activity] = DataBindingUtil.bind(root)
        }
    }

    fun unbind(activity: Activity) {
        // With nothing bound, remove gives null and nothing is unbound.
        bindings.remove(activity)?.unbind()
    }
}
