/*
 * Encodes and decodes FilterValue for main.FilterValue, using field 1 for tableCellIndex and field
 * 10 for prettyValue. The size method, both writers and the reader must agree on these numbers and
 * on the skip rules.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class FilterValueAdapter internal constructor(
  fieldEncoding: com.c.a.f_2,
  type: KClass<FilterValue>,
  syntax: com.c.a.ag
) : com.c.a.w<FilterValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.FilterValue",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun a(value: FilterValue): Int {
    var size = value.a().e()
    // Zero and the empty string are proto3 defaults and are not written. The reader starts from 0L
    // and "", so both round-trip unchanged.
    if (value.tableCellIndex != 0L) size += com.c.a.w.e.a(1, value.tableCellIndex)
    if (value.prettyValue != "") size += com.c.a.w.k.a(10, value.prettyValue)
    return size
  }

  override fun a(writer: com.c.a.ab, value: FilterValue) {
    if (value.tableCellIndex != 0L) com.c.a.w.e.a(writer, 1, value.tableCellIndex)
    if (value.prettyValue != "") com.c.a.w.k.a(writer, 10, value.prettyValue)
    writer.a(value.a())
  }

  override fun a(writer: com.c.a.ae, value: FilterValue) {
    writer.a(value.a())
    // Mirrored order: value.a() first, then field 10, then field 1.
    if (value.prettyValue != "") com.c.a.w.k.a(writer, 10, value.prettyValue)
    if (value.tableCellIndex != 0L) com.c.a.w.e.a(writer, 1, value.tableCellIndex)
  }

  override fun a(reader: com.c.a.V): FilterValue {
    var tableCellIndex = 0L
    var prettyValue = ""
    val token = reader.a()
    while (true) {
      // Only tags 1 and 10 are kept; tag 2 or any other tag is passed to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> tableCellIndex = com.c.a.w.e.a(reader)
        10 -> prettyValue = com.c.a.w.k.a(reader)
        else -> reader.a(tag)
      }
    }
    return FilterValue(
        tableCellIndex = tableCellIndex,
        prettyValue = prettyValue,
        unknownFields = reader.a(token)
    )
  }
}
