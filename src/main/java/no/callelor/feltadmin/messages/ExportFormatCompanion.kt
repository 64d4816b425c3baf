/*
 * Maps 0 to Html and 1 to Excel; any other number gives null.
 */
package no.callelor.feltadmin.messages

object ExportFormatCompanion {
    @JvmStatic
    fun fromValue(value: Int): ExportFormat? = when (value) {
        0 -> ExportFormat.Html
        1 -> ExportFormat.Excel
        else -> null
    }
}
