/* Stand-in for the maker's date formatter: a date as day.month.year hours:minutes. */
package no.callelor.library.feature.common.format

import java.text.SimpleDateFormat
import java.util.Date

open class DateFormatter {
    fun formatDate(date: Date): String = SimpleDateFormat("dd.MM.yyyy HH:mm").format(date)
}
