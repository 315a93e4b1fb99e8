/*
 * Double arithmetic done through BigDecimal.valueOf, which goes through the double's decimal
 * string, so 0.1 stays exactly 0.1. Each result is truncated toward zero with ROUND_DOWN and
 * converted back to Double.
 */
package com.melvilia.toparcade.tools

import java.math.BigDecimal

object UtilsBigDecimal {
    /**
     * Number of decimal places kept by add, sub and div. mul takes its own scale.
     */
    const val DECIMAL_POINT_NUMBER = 2

    /**
     * 加
     */
    @JvmStatic
    fun add(num1: Double, num2: Double): Double {
        val b1 = BigDecimal.valueOf(num1)
        val b2 = BigDecimal.valueOf(num2)
        // For example, 0.1 + 0.216 = 0.316 becomes 0.31, and -0.316 becomes -0.31, since
        // ROUND_DOWN truncates rather than rounds.
        val res = b1.add(b2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
        return res.toDouble()
    }

    /**
     * 减
     */
    @JvmStatic
    fun sub(num1: Double, num2: Double): Double {
        val b1 = BigDecimal.valueOf(num1)
        val b2 = BigDecimal.valueOf(num2)
        val res = b1.subtract(b2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
        return res.toDouble()
    }

    /**
     * 乘
     * @param scale 精度
     */
    @JvmStatic
    fun mul(num1: Double, num2: Double, scale: Int): Double {
        val b1 = BigDecimal.valueOf(num1)
        val b2 = BigDecimal.valueOf(num2)
        val res = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_DOWN)
        return res.toDouble()
    }

    /**
     * 除
     */
    @JvmStatic
    fun div(num1: Double, num2: Double): Double {
        val b1 = BigDecimal.valueOf(num1)
        val b2 = BigDecimal.valueOf(num2)
        // This rounds twice: first HALF_UP to 5 places, then truncates to 2. For example, 2.0 /
        // 3.0 → 0.66667 → 0.66. A zero divisor throws ArithmeticException.
        val res = b1.divide(b2, 5, BigDecimal.ROUND_HALF_UP).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
        return res.toDouble()
    }
}
