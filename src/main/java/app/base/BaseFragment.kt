/*
 * Base fragment that inflates the layout from getLayoutId, then calls initView and initData in
 * that order once the view exists.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.net.api.NetViewModel

abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * Inflated with attachToRoot false, because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
    }

    /** The host activity's view model, shared by its fragments. */
    fun viewModel(): NetViewModel = (requireActivity() as BaseActivity).netViewModel
}
