/*
 * Maps wire numbers 0–3 to ReportKind constants; any other number, including negatives, returns
 * null.
 */
package no.callelor.feltadmin.messages

object ReportTypeCompanion {
    @JvmStatic
    fun fromValue(value: Int): ReportKind? {
        return when (value) {
            0 -> ReportKind.Egenkontroll
            1 -> ReportKind.Incident
            2 -> ReportKind.Sluttrapport
            3 -> ReportKind.PlantingSeason
            else -> null
        }
    }
}
