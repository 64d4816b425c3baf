/*
 * Lets EnumAdapter turn wire integers into FileType constants by delegating the lookup to
 * FileType.fromValue, where a null result marks the number as unrecognised.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class EditModelEnumAdapter(
  type: KClass<FileType>,
  syntax: Syntax,
  default: FileType?
) : EnumAdapter<FileType>(type, syntax, default) {
  override fun fromValue(value: Int): FileType? = FileType.fromValue(value)
}
