/*
 * Activity base giving its subclasses an activity-scoped NetViewModel.
 */
package app.base

import android.os.Bundle
import base.ui.obtainActivityViewModel
import app.net.api.NetViewModel

abstract class BaseActivity : app.ui.base.BaseActivity() {

    lateinit var netViewModel: NetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so code run from it finds the lateinit field initialized.
        netViewModel = this.obtainActivityViewModel(NetViewModel::class.java)
        super.onCreate(savedInstanceState)
    }
}
