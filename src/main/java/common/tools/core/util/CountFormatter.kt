package common.tools.core.util

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {

    private const val TEN_THOUSAND = 10_000L

    /**
     * From 10,000 up: count / 10,000 with one decimal (rounded half up, always "." as separator) followed
     * by [unit], e.g. 123456 -> "12.3" + unit, 10000 -> "1.0" + unit; below 10,000 the plain number.
     */
    fun format(count: Long, unit: String): String {
        // Negative counts are below 10,000, so they are printed plain.
        if (count < TEN_THOUSAND) return count.toString()
        // Dividing by 10,000 always ends, so the exact divide cannot throw. E.g. 99999 gives
        // 9.9999, which rounds to "10.0".
        return BigDecimal.valueOf(count)
            .divide(BigDecimal.valueOf(TEN_THOUSAND))
            .setScale(1, RoundingMode.HALF_UP)
            .toPlainString() + unit
    }
}
