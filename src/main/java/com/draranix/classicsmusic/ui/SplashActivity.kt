package com.draranix.classicsmusic.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ad.dialog.SmartAdLoadHelper
import app.base.BaseActivity
import app.databinding.SplashActivityBinding
import com.draranix.classicsmusic.R

/**
 * Shows the splash layout while the splash ad runs, then opens MainActivity.
 */
class SplashActivity : BaseActivity() {
    private val adLoader = SmartAdLoadHelper()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Null when the root is not a SplashActivityBinding layout; the loading view then keeps
        // its layout visibility.
        DataBindingUtil.getBinding<SplashActivityBinding>(root)?.llLoading?.visibility = View.VISIBLE
    }

    override fun initData() {
        // Whatever the ad's outcome, the app goes on to the main screen.
        adLoader.loadAd(this, SPLASH_AD, SPLASH_AD, SPLASH_AD, SPLASH_AD, false, 8000, 0, null, {
            // Skips the start when the activity is already finishing, so a late callback opens
            // MainActivity at most once.
            if (!isFinishing) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Releases the ad loader before the activity is torn down.
        adLoader.destroy()
        super.onDestroy()
    }

    companion object {
        const val SPLASH_AD = "splash"
    }
}
