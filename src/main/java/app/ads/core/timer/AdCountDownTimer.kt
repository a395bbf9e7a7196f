package app.ads.core.timer

import android.os.CountDownTimer

/**
 * Count-down whose listener gets (millisLeft, finished): each tick (millis, false), the end (0, true).
 */
class AdCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Holds one listener, and a later set replaces it. With none set, ticks are dropped.
     */
    private var listener: ((Long, Boolean) -> Unit)? = null

    fun setCountDownTimerListener(listener: (Long, Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        listener?.invoke(millisUntilFinished, false)
    }

    override fun onFinish() {
        // CountDownTimer's last tick may report more than 0, so the end passes 0 itself.
        listener?.invoke(0L, true)
    }
}
