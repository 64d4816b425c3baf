/*
 * Decodes ExportFormat numbers through ExportFormatCompanion.fromValue, so numbers other than 0
 * and 1 yield null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.Syntax
import com.squareup.wire.EnumAdapter

class ExportFormatAdapter(
    kc: KClass<ExportFormat>,
    syntax: Syntax,
    defaultValue: ExportFormat?
) : EnumAdapter<ExportFormat>(kc, syntax, defaultValue) {
    override fun fromValue(value: Int): ExportFormat? = ExportFormatCompanion.fromValue(value)
}
