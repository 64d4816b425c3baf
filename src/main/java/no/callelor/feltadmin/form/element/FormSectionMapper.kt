/*
 * Builds the job page's sections from the library's EditModelPage: one Section per EditModelSection,
 * each EditModelField as the field model of the kind it carries. LayerTreeMapper does this for
 * another version's form messages (FormDefinition/FormPage) and stays out of the build.
 */
package no.callelor.feltadmin.form.element

import forms.FormStrings
import forms.no
import forms.yes
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import no.callelor.common.model.data.DataSource
import no.callelor.core.ui.component.model.UiModel
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.ButtonType
import no.callelor.feltadmin.messages.DisplayStyle
import no.callelor.feltadmin.messages.EditModelField
import no.callelor.feltadmin.messages.EditModelPage
import no.callelor.feltadmin.messages.EditModelSection
import no.callelor.feltadmin.messages.LabelStyle

/**
 * The data source is used only to read the yes and no labels of boolean fields.
 */
class FormSectionMapper(private val dataSource: DataSource) {

    /** The page's sections in the library's order; a field of no known kind is left out. */
    suspend fun buildSections(page: EditModelPage, jobId: JobId, operation: FeatureOperation): FormFieldUiModel =
        FormFieldUiModel(page.sections.mapIndexed { index, section ->
            val sectionId = "${jobId.globalId}_$index"
            // A section id is the job's globalId plus the section's position, and field ids add
            // the field's position after sorting by sortIx. For example, the third section of job
            // A is A_2 and its first field is A_2_0. Because ix is counted before unknown fields
            // are dropped, a dropped field leaves a gap in the ids. openMapButton is always null.
            Section(
                id = sectionId,
                title = section.title,
                subTitle = section.subTitle,
                sectionType = sectionType(section),
                openMapButton = null,
                fieldList = section.fields.sortedBy { it.sortIx }.mapIndexedNotNull { ix, field -> field("${sectionId}_$ix", field) },
            )
        })

    /**
     * collapsableCard wins over card; a section with neither is Plain.
     */
    private fun sectionType(section: EditModelSection): SectionType = section.collapsableCard?.let {
        CollapsableCard(it.defaultExpanded, it.alternativeCardColor)
    } ?: if (section.card != null) Card else Plain

    /**
     * The first non-null kind in this order decides the model, so a field carrying several kinds
     * uses the earliest. text builds the ShortInput that dropdowns, searches and dates also use
     * for their shown value.
     */
    private suspend fun field(id: String, f: EditModelField): FormField? {
        val text = { value: String -> ShortInput(id, f.source, f.editable, f.title, value, disabledInput = f.disabledInput) }
        return when {
            f.shortText != null -> text(f.shortText.value_)
            f.longText != null -> LargeInput(id, f.source, f.editable, f.title, f.longText.value_)
            f.float != null -> FloatInput(id, f.source, f.editable, f.title, f.float.value_)
            f.integer != null -> IntegerInput(id, f.source, f.editable, f.title, f.integer.value_)
            // Builds two items, yes then no, each marked when the stored value equals its own
            // boolean.
            f.boolean != null -> BooleanInput(
                id, f.source, f.editable, f.title,
                listOf(
                    BooleanItem(UiModel(dataSource.getString(FormStrings.yes), f.boolean.value_ == true), true),
                    BooleanItem(UiModel(dataSource.getString(FormStrings.no), f.boolean.value_ == false), false),
                ),
                null,
            )
            // Each option's label falls back to the raw value when pretty is blank. An option is
            // active when not disabled, its disabledReason goes into typeLabel, and it is selected
            // when its value equals chosenValue.
            f.dropdown != null -> {
                val options = f.dropdown.possibleValues.map {
                    DropDownOption(it.pretty.ifBlank { it.value_ }, it.value_, !it.disabled, it.disabledReason, it.value_ == f.dropdown.chosenValue)
                }
                // The shown text is the selected option's label, or the raw chosenValue when no
                // option matches. For example, chosen "x" with an option whose pretty is "Ex"
                // shows "Ex".
                val chosen = options.firstOrNull { it.isSelected }?.label ?: f.dropdown.chosenValue
                DropDown(id, f.source, f.editable, f.dropdown.enableFreetext, text(chosen), null, options)
            }
            f.search != null -> SearchInput(id, f.search.searchMode, f.source, f.editable, text(f.search.currentDisplayValue))
            // The date arrives as epoch seconds in a Double and is shown through formatDate.
            f.date != null -> Date(id, f.source, f.editable, text(formatDate(f.date.dateAsEpochSeconds)))
            // The label is a hint only for style HINT.
            f.label != null -> Label(id, f.label.labelText, f.label.style == LabelStyle.HINT)
            // Only BADGE gives a badge; every other style gives a card.
            f.nameValueInfo != null -> NameValueInfo(
                id, f.nameValueInfo.name, f.nameValueInfo.value_,
                if (f.nameValueInfo.type == DisplayStyle.BADGE) NameValueType.Badge else NameValueType.Card,
                false,
            )
            f.uploadFileButton != null -> UploadFileButton(id, f.uploadFileButton.title, f.source, f.uploadFileButton.type)
            f.showFileButton != null -> ShowFileButton(id, f.showFileButton.title, f.showFileButton.filename, f.showFileButton.type)
            // The button keeps the message's own id, not the generated one, and a blank confirm
            // text becomes null, meaning no confirmation.
            f.button != null -> Button(
                f.button.id, f.button.value_, f.button.title,
                if (f.button.type == ButtonType.OUTLINE) FieldType.Outline else FieldType.Regular,
                f.source, f.button.confirmText.ifBlank { null },
            )
            // A divider becomes a subsection heading that carries the field's title.
            f.divider != null -> SubSection(id, f.title)
            else -> null
        }
    }

    /** Seconds since 1970 as a date (dd.MM.yyyy); 0 is no date. */
    private fun formatDate(seconds: Double): String = if (seconds == 0.0) "" else
        DATE.format(Instant.ofEpochMilli((seconds * 1000).toLong()).atZone(ZoneId.systemDefault()))

    private companion object {
        // formatDate multiplies seconds by 1000 and truncates, so 86400.5 becomes 86400500 ms. It
        // renders in the device's zone, so the same instant can show different days in different
        // zones.
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
