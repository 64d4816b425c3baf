/*
 * Resolves integers to ReportKind through ReportTypeCompanion.fromValue, so numbers outside 0–3
 * yield null.
 */
package no.callelor.feltadmin.messages

import com.c.a.ag
import com.c.a.e
import kotlin.reflect.KClass

class ReportTypeAdapter(type: KClass<ReportKind>, syntax: ag, defaultValue: ReportKind?) :
    e<ReportKind>(type, syntax, defaultValue) {

    override fun a(value: Int): ReportKind? {
        return ReportTypeCompanion.fromValue(value)
    }
}
