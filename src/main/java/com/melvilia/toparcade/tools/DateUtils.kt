/*
 * Formats durations, second counts and dates as display strings, and counts the days between two
 * dates. The duration and clock helpers work by integer division of a millisecond or second count.
 * The date helpers build a new SimpleDateFormat on each call, using the default locale and time
 * zone, and compare against the current system time wherever a relative label is needed.
 */
package com.melvilia.toparcade.tools

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object DateUtils {

    const val SECOND = 1000L

    const val MINUTE = 60 * SECOND

    const val HOURS = 60 * MINUTE

    const val DAY = 24 * HOURS


    /**
     * endTime is a length in milliseconds, split into whole days, hours, minutes and seconds; only
     * the largest nonzero unit is returned, so 90,061,000 (one day, one hour, one minute, one
     * second) gives "1天" and 0 gives "0秒".
     */
    fun formatDateDifference(endTime: Long): String {
        val day = endTime / DAY
        val hours = (endTime - day * DAY) / HOURS
        val min = (endTime - day * DAY - hours * HOURS) / MINUTE
        val second = (endTime - day * DAY - hours * HOURS - min * MINUTE) / SECOND


        val resultText: String
        resultText = if (day > 0) {
            String.format("%s天", day)
        } else if (hours > 0) {
            String.format("%s时", hours)
        } else if (min > 0) {
            String.format("%s分", min)
        } else {
            String.format("%s秒", second)
        }
        return resultText
    }


    fun getDateToString(date: Date): String {
        var dayFlag = ""
        val y = SimpleDateFormat("yyyy").format(date).toInt()
        // Pattern D is the day of the year, so today and yesterday are judged by year plus day
        // number rather than by a 24-hour span.
        val d = SimpleDateFormat("D").format(date).toInt()
        val newDate = Date(System.currentTimeMillis())
        val ny = SimpleDateFormat("yyyy").format(newDate).toInt()
        val nd = SimpleDateFormat("D").format(newDate).toInt()
        // Across a year boundary, the only pair counted as yesterday is today being day 1 and the
        // date being the last day of the previous year, which is day 366 in a leap year and 365
        // otherwise.
        if (ny - y == 1) {//隔年
            if (nd == 1) {//是否是元旦
                val fDays = if (y % 400 == 0 || (y % 4 == 0 && y % 100 != 0)) 366 else 365//判断是否是闰年
                dayFlag = if (d != fDays) {
                    ""
                } else {
                    "昨天"
                }
            }
        } else if (ny == y) {//同年
            // Within one year, a difference of one day gives yesterday and zero gives today; dates
            // later than today get no label.
            if (nd - d == 1) {
                dayFlag = "昨天"
            }
            if (nd - d == 0) {
                dayFlag = "今天"
            }
        }


        // Without a label, the month and day are shown before the time.
        return if (TextUtils.isEmpty(dayFlag)) {
            SimpleDateFormat("MM-dd HH:mm").format(date)
        } else {
            dayFlag + " " + SimpleDateFormat("HH:mm").format(date)
        }
    }


    fun getDateyyyyMMdd(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }


    fun getDateyyyyMMddHHmm(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }


    /**
     * Below 60 the result is "00:ss". Up to 3599 the minutes are unpadded, so 125 gives "2:05".
     * From 3600 the hour is added and the minutes stay unpadded, so 3725 gives "1:2:05".
     */
    fun getMinuteAndSecond(second: Int): String {
        return if (second < 60) {
            val secondStr = if (second < 10) "0$second" else "$second"
            "00:$secondStr"
        } else if (60 <= second && second <= 3599) {
            val minute = second / 60
            var modSecond: Any = second % 60
            modSecond = if (second % 60 < 10) "0" + modSecond else modSecond
            "$minute:$modSecond"
        } else {
            val hour = second / 3600
            val modHour = second % 3600
            val modHourMinute = modHour / 60
            var modHourSecond: Any = modHour % 60
            modHourSecond = if (modHour % 60 < 10) "0" + modHourSecond else modHourSecond
            "$hour:$modHourMinute:$modHourSecond"
        }
    }


    /**
     * Minutes are not capped at 59, so 3725 gives "62分:05秒".
     */
    fun getMinuteAndSecond1(second: Int): String {
        return if (second < 60) {
            val secondStr = if (second < 10) "0$second" else "$second"
            "00分:${secondStr}秒"
        } else {
            val minute = second / 60
            var modSecond: Any = second % 60
            modSecond = if (second % 60 < 10) "0" + modSecond else modSecond
            "${minute}分:${modSecond}秒"
        }
    }

    /**
     * Every field is padded to two digits and joined with full-width colons; 60 skips the middle
     * branch, but the hour branch still yields "00：01：00".
     */
    fun getMinuteAndSecond2(second: Int): String {
        return if (second < 60) {
            val secondStr = if (second < 10) "0$second" else "$second"
            "00：00：$secondStr"
        } else if (61 <= second && second <= 3599) {
            val minute = second / 60
            val minuteStr = if (minute < 10) "0$minute" else minute
            var modSecond: Any = second % 60
            modSecond = if (second % 60 < 10) "0" + modSecond else modSecond
            "00：$minuteStr：$modSecond"
        } else {
            val hour = second / 3600
            val hourStr = if (hour < 10) "0$hour" else hour
            val modHour = second % 3600
            val modHourMinute = modHour / 60
            val modHourMinuteStr = if (modHourMinute < 10) "0$modHourMinute" else modHourMinute
            var modHourSecond: Any = modHour % 60
            modHourSecond = if (modHour % 60 < 10) "0" + modHourSecond else modHourSecond
            "$hourStr：$modHourMinuteStr：$modHourSecond"
        }
    }

    /**
     * 日期计算
     */
    fun calculateDateDays(oldDate: String, newDate: String): Int {
        var days = 0
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()
        // Both strings are parsed by the Date(String) constructor, which throws
        // IllegalArgumentException on text it cannot parse.
        fromCalendar.setTime(Date(oldDate))
        toCalendar.setTime(Date(newDate))
        val fromYear = fromCalendar[Calendar.YEAR]
        val toYear = toCalendar[Calendar.YEAR]
        // For a later year, the count is the days left in the first year, plus each full year
        // between, plus the day of year in the last; day 365 of a common year to day 2 of the next
        // gives 0 + 2 = 2.
        if (toYear > fromYear) {
            val fromDays = fromCalendar[Calendar.DAY_OF_YEAR]
            val toDays = toCalendar[Calendar.DAY_OF_YEAR]
            for (i in fromYear..toYear) {
                //判断是否为闰年，针对2月的天数进行计算
                if (i == fromYear) {
                    if (GregorianCalendar()
                            .isLeapYear(fromYear)
                    ) days += 366 - fromDays else days += 365 - fromDays
                } else if (i == toYear) {
                    days += toDays
                } else {
                    days += if (GregorianCalendar()
                            .isLeapYear(i)
                    ) 366 else 365
                }
            }
            return days
        } else if (toYear == fromYear) {
            val fromDays = fromCalendar[Calendar.DAY_OF_YEAR]
            val toDays = toCalendar[Calendar.DAY_OF_YEAR]
            return toDays - fromDays
        }
        return 0
    }
}
