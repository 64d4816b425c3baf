/*
 * Resolves integers to ReportKind through ReportTypeCompanion.fromValue, so numbers outside 0–3
 * yield null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Syntax
import com.squareup.wire.EnumAdapter
import kotlin.reflect.KClass

class ReportTypeAdapter(type: KClass<ReportKind>, syntax: Syntax, defaultValue: ReportKind?) :
    EnumAdapter<ReportKind>(type, syntax, defaultValue) {

    override fun fromValue(value: Int): ReportKind? {
        return ReportTypeCompanion.fromValue(value)
    }
}
