/*
 * The form page's field events and field models under the names that the field renderers and
 * DetailPageDataSource use, and the small value types that the field models name.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/** A change of a field's value, sent to the library as "DetailsValueChanged". */
sealed class FieldChangeEvent : FormEvent()

typealias ShortTextChangedEvent = ShortTextChanged
typealias LargeTextChangedEvent = LargeTextChanged
typealias FloatTextChangedEvent = FloatTextChanged
typealias IntegerTextChangedEvent = IntegerTextChanged
typealias BooleanTextChangedEvent = BooleanTextChanged
typealias DropDownChangedEvent = DropDownChanged
typealias SearchChangedEvent = SearchChanged
typealias DateChangedEvent = DateChanged
typealias ButtonClickEvent = ButtonClick
typealias UploadFileButtonClickEvent = UploadFileButtonClick
typealias ShowFileEvent = ShowFile
typealias DateInput = Date
typealias DropDownInput = DropDown

/** The field's source path, which each change event sends back. */
val FormField.path: List<DataSource> get() = editModelFieldSource
val ShortInput.singleLine: Boolean get() = true
val SearchInput.mode get() = searchMode
val FieldGroupRow.fillRow: Boolean get() = fillWidthForFlowRow
val SearchChanged.fieldId: String get() = id
val ButtonClick.buttonId: String get() = id
val UploadFileButtonClick.fileType get() = type

enum class ValueType { Text, Number }

enum class NameValueType { Card, Badge }

enum class FieldType { Regular, Outline }

data class DropDownOption(
    val label: String,
    val value: String,
    val active: Boolean,
    val typeLabel: String,
    val isSelected: Boolean,
)

/** A section's button that opens its geometry in the map (no job page section has one yet). */
data class OpenMapButton(val title: String)
