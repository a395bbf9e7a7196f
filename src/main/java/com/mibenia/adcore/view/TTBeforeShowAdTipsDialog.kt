/*
 * Shows a notice before a full-screen ad. Back presses and outside touches do not close it, so
 * only its two buttons dismiss it. "OK" just closes the dialog, and "not show" stores false under
 * tt_fullscreen_ad_show_tips before closing.
 */
package com.mibenia.adcore.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import common.ads.core.prefs.SpUtils

import com.mibenia.adcore.R

/**
 * 播放全屏广告之前的提示
 */
class TTBeforeShowAdTipsDialog(context: Context):Dialog(context, R.style.AdCore_CommonDialogStyle) {
    private fun closeTips(view: View) {
        dismiss()
    }

    private fun hideTipsForever(view: View){
        SpUtils.put(context,"tt_fullscreen_ad_show_tips",false)
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adcore_dialog_tt_before_show_tips)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<View>(R.id.tv_ok).setOnClickListener { view -> closeTips(view) }

        findViewById<View>(R.id.tv_not_show).setOnClickListener {
                view -> hideTipsForever(view)
        }

    }
}
