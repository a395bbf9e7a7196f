package com.mibenia.adcore.bean

import app.ads.core.AdLoadInfo

/**
 * How an ad flow ended (or that its ad is loaded), with the load it was about.
 */
class AdNextInfo(val info: AdLoadInfo?, val state: NextState) {

    fun getOnNextState(): NextState = state

    /**
     * LOADED reports a loaded ad; the other three end a flow.
     */
    enum class NextState { LOADED, CLOSE, ERROR, NOAD }
}
