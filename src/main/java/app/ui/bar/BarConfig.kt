/*
 * Holds a bar's background source, window fitting and light flag, set through chained setters that
 * return the same instance. Each background setter clears the other two sources, so after one call
 * only one of color, colorRes and drawableRes is in use, with -1 marking an unset resource.
 */
package app.ui.bar

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class BarConfig(
  internal var fitWindow: Boolean = false,
  @ColorInt internal var color: Int = 0,
  @DrawableRes internal var drawableRes: Int = 0,
  @ColorRes internal var colorRes: Int = 0,
  internal var light: Boolean = false
) {

  fun withColor(@ColorInt color: Int) = apply {
    this.drawableRes = -1
    this.colorRes = -1
    this.color = color
  }

  // Int.MIN_VALUE marks the color int as unset
  fun withColorRes(@ColorRes colorRes: Int) = apply {
    this.drawableRes = -1
    this.color = Int.MIN_VALUE
    this.colorRes = colorRes
  }

  fun withDrawableRes(@DrawableRes drawableRes: Int) = apply {
    this.color = Int.MIN_VALUE
    this.colorRes = -1
    this.drawableRes = drawableRes
  }

  fun withFitWindow(fitWindow: Boolean) = apply { this.fitWindow = fitWindow }

  fun withLight(light: Boolean) = apply { this.light = light }

  /**
   * Puts fitWindow, color and both resources back to their starting values but leaves light as it
   * is.
   */
  fun reset() = apply {
    this.fitWindow = false
    this.color = 0
    this.colorRes = -1
    this.drawableRes = -1
  }

  fun copyFrom(config: BarConfig) {
    // Data class equality compares all five properties, so an equal config is skipped with no
    // change.
    if (config == this) return
    this.fitWindow = config.fitWindow
    this.color = config.color
    this.drawableRes = config.drawableRes
    this.colorRes = config.colorRes
    this.light = config.light
  }

  companion object {
    // No color and no resources set, fitting the window, not light
    fun createDefault() = BarConfig().apply {
      color = Int.MIN_VALUE
      colorRes = -1
      drawableRes = -1
      fitWindow = true
      light = false
    }
  }
}
