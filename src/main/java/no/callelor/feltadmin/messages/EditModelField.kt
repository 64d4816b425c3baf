/*
 * Describes one field of an edit model as an immutable protocol buffer message. It holds a title
 * and at most one kind-specific value, such as text, a dropdown, a number, a date, a label or a
 * button. It also holds the data sources, the editable and disabled-input flags, a section number
 * and a sort index. The fourteen value properties act as a one-of, checked when the object is
 * built, so one or none of them may be set. Reading and writing go through ADAPTER, while this
 * class supplies equality over every property, a cached hash and a text form that omits the unset
 * parts.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class EditModelField(
  public val title: String = "",
  public val longText: EditModelLongTextValue? = null,
  public val shortText: EditModelShortTextValue? = null,
  public val dropdown: EditModelDropdownValue? = null,
  public val integer: EditModelIntegerValue? = null,
  public val boolean: EditModelBoolValue? = null,
  public val float: EditModelFloatValue? = null,
  public val divider: EditModelDivider? = null,
  public val search: EditModelSearchField? = null,
  public val button: EditModelButtonField? = null,
  public val date: EditModelDateField? = null,
  public val label: EditModelLabelField? = null,
  public val uploadFileButton: EditModelUploadFileButtonField? = null,
  public val showFileButton: EditModelShowFileButtonField? = null,
  public val nameValueInfo: EditModelNameValueInfo? = null,
  source: List<DataSource> = emptyList(),
  public val editable: Boolean = false,
  public val section: Int = 0,
  public val sortIx: Long = 0L,
  public val disabledInput: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EditModelField, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * Stored as an immutable copy, so the list passed in can be changed afterwards without affecting
   * this message.
   */
  public val source: List<DataSource> = immutableCopyOf("source", source)

  /**
   * Runs on every construction and rejects more than one value kind. Setting shortText and
   * dropdown together counts 2 and throws IllegalArgumentException with the message below. Setting
   * only title counts 0 and passes. Any code that builds an EditModelField, including one that
   * changes its kind, must clear the previous kind first.
   */
  init {
    require(countNonNull(longText, shortText, dropdown, integer, boolean, float, divider, search,
  button, date, label, uploadFileButton, showFileButton, nameValueInfo) <= 1) {
          "At most one of longText, shortText, dropdown, integer, boolean, float, divider, search, button, date, label, uploadFileButton, showFileButton, nameValueInfo may be non-null"
        }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelField) return false
    // Unknown fields take part as well, so two fields that differ only in unrecognised bytes are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (longText != other.longText) return false
    if (shortText != other.shortText) return false
    if (dropdown != other.dropdown) return false
    if (integer != other.integer) return false
    if (boolean != other.boolean) return false
    if (float != other.float) return false
    if (divider != other.divider) return false
    if (search != other.search) return false
    if (button != other.button) return false
    if (date != other.date) return false
    if (label != other.label) return false
    if (uploadFileButton != other.uploadFileButton) return false
    if (showFileButton != other.showFileButton) return false
    if (nameValueInfo != other.nameValueInfo) return false
    if (source != other.source) return false
    if (editable != other.editable) return false
    if (section != other.section) return false
    if (sortIx != other.sortIx) return false
    if (disabledInput != other.disabledInput) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not cached yet. Each unset value kind adds 0 at its own position, so
    // the result depends on which kind is present as well as on its contents. The value is then
    // kept in the base class for later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + (longText?.hashCode() ?: 0)
      result = result * 37 + (shortText?.hashCode() ?: 0)
      result = result * 37 + (dropdown?.hashCode() ?: 0)
      result = result * 37 + (integer?.hashCode() ?: 0)
      result = result * 37 + (boolean?.hashCode() ?: 0)
      result = result * 37 + (float?.hashCode() ?: 0)
      result = result * 37 + (divider?.hashCode() ?: 0)
      result = result * 37 + (search?.hashCode() ?: 0)
      result = result * 37 + (button?.hashCode() ?: 0)
      result = result * 37 + (date?.hashCode() ?: 0)
      result = result * 37 + (label?.hashCode() ?: 0)
      result = result * 37 + (uploadFileButton?.hashCode() ?: 0)
      result = result * 37 + (showFileButton?.hashCode() ?: 0)
      result = result * 37 + (nameValueInfo?.hashCode() ?: 0)
      result = result * 37 + source.hashCode()
      result = result * 37 + editable.hashCode()
      result = result * 37 + section.hashCode()
      result = result * 37 + sortIx.hashCode()
      result = result * 37 + disabledInput.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The title and the four scalar properties are always printed, while null value kinds and an
    // empty source list are left out. For example, a field with title "Name" and only shortText
    // set prints title, shortText, editable, section, sortIx and disabledInput, in that order.
    result += """title=${sanitize(title)}"""
    if (longText != null) result += """longText=$longText"""
    if (shortText != null) result += """shortText=$shortText"""
    if (dropdown != null) result += """dropdown=$dropdown"""
    if (integer != null) result += """integer=$integer"""
    if (boolean != null) result += """boolean=$boolean"""
    if (float != null) result += """float=$float"""
    if (divider != null) result += """divider=$divider"""
    if (search != null) result += """search=$search"""
    if (button != null) result += """button=$button"""
    if (date != null) result += """date=$date"""
    if (label != null) result += """label=$label"""
    if (uploadFileButton != null) result += """uploadFileButton=$uploadFileButton"""
    if (showFileButton != null) result += """showFileButton=$showFileButton"""
    if (nameValueInfo != null) result += """nameValueInfo=$nameValueInfo"""
    if (source.isNotEmpty()) result += """source=$source"""
    result += """editable=$editable"""
    result += """section=$section"""
    result += """sortIx=$sortIx"""
    result += """disabledInput=$disabledInput"""
    return result.joinToString(prefix = "EditModelField{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Fixed serial version for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelField> =
        EditModelFieldAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelField::class, Syntax.PROTO_3)
  }
}
