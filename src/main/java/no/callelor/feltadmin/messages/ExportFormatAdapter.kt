/*
 * Decodes ExportFormat numbers through ExportFormatCompanion.fromValue, so numbers other than 0
 * and 1 yield null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class ExportFormatAdapter(
    kc: KClass<ExportFormat>,
    syntax: com.c.a.ag,
    defaultValue: ExportFormat?
) : com.c.a.e<ExportFormat>(kc, syntax, defaultValue) {
    override fun a(value: Int): ExportFormat? = ExportFormatCompanion.fromValue(value)
}
