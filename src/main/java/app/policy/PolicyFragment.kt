/*
 * Fragment screen with four text rows, each opening a policy or disclaimer page through
 * PolicyLinks when tapped. initView wires the click handlers and initData does nothing.
 */
package app.policy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import app.util.PolicyLinks
import com.draranix.classicsmusic.R

class PolicyFragment : BaseFragment() {

    companion object {
        /**
         * Factory with no arguments, since the fragment reads no bundle.
         */
        fun newInstance() = PolicyFragment()
    }

    override fun getLayoutId(): Int = com.intlscapp.showatune.R.layout.fragment_mine

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // requireView throws IllegalStateException unless the fragment's view already exists when
        // initView runs.
        requireView().findViewById<TextView>(R.id.tv_app_policy)
            .setOnClickListener { PolicyLinks.openAppPolicy(requireContext()) }

        requireView().findViewById<TextView>(R.id.tv_google_policy)
            .setOnClickListener { PolicyLinks.openGooglePolicy(requireContext()) }

        requireView().findViewById<TextView>(R.id.tv_youtube_policy)
            .setOnClickListener { PolicyLinks.openYoutubePolicy(requireContext()) }

        requireView().findViewById<TextView>(R.id.tv_disclaimer)
            .setOnClickListener { PolicyLinks.openDisclaimer(requireContext()) }
    }

    /**
     * Nothing to load; the screen is static.
     */
    override fun initData() {

    }
}
