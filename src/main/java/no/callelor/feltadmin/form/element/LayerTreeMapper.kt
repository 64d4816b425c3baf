/*
 * Turns a form definition into UI section models. Each page becomes a FormSection, and each of the
 * page's items becomes one UI field, chosen by which input kind the item carries. Localized texts
 * for empty values, yes/no and no-selection come from the DataSource. Dates are formatted with the
 * DateFormatter, and choice labels fall back from label to value through pickLabel. Once a page's
 * fields are built, each run of consecutive fields flagged addToFlowRow is wrapped in a
 * FieldGroupRow, so a section's item list mixes single fields and grouped rows in page order.
 */
package no.callelor.feltadmin.form.element

import resources.FeatureMessages
import resources.LayerMessages
import resources.MessageKeyDomain
import no.callelor.common.model.text.DataSource
import no.callelor.design.components.selection.model.UiModel
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.ButtonType
import no.callelor.feltadmin.messages.ChoiceOption
import no.callelor.feltadmin.messages.FormDefinition
import no.callelor.feltadmin.messages.FormPage
import no.callelor.feltadmin.messages.LabelStyle
import no.callelor.feltadmin.messages.NameValueStyle
import no.callelor.library.feature.common.date.DateFormatter
import java.util.Date

/**
 * model is read through getString for every localized text used below, and featureStore formats
 * non-zero date values into display strings.
 */
class LayerTreeMapper(
    private val model: DataSource,
    private val geometryMapper: GeometryCommonMapper,
    private val featureStore: DateFormatter
) {

    /**
     * Builds one FormSection per page, in page order, all wrapped in a single FormFieldUiModel.
     * Section ids join the page index and page name, so page 2 named "Info" gets "2_Info", and two
     * pages with the same name still get distinct ids.
     */
    suspend fun buildSections(
        form: FormDefinition,
        id: JobId,
        operation: FeatureOperation
    ): FormFieldUiModel {
        return FormFieldUiModel(form.pages().mapIndexed { index, page ->
            val sectionId = "${index}_${page.name()}"
            val sectionName = page.name()
            val subTitle: String? = page.subTitle()
            // resolveKind picks the section style from the page by a fixed precedence.
            val type = resolveKind(page)
            // tempGroup holds the current run of flow-row fields while it is still open. rows is
            // the section's final item list.
            val tempGroup = mutableListOf<FormField>()
            val rows = mutableListOf<FormField>()

            // Every section built here gets a null map button.
            val mapButton: OpenMapButton? = null


            // The when checks input kinds in a fixed order, so an item carrying several kinds
            // becomes the first one matched, for example shortInput before dropDown. Items that
            // match no kind fall to else and are dropped by mapNotNull. Item ids are prefixed with
            // the section id, so item "x" on section "2_Info" becomes "2_Info_x".
            val ff = page.items().mapNotNull { item ->
                val itemId = "${sectionId}_${item.itemId()}"
                when {
                    item.shortInput() != null -> ShortInput(
                        itemId = itemId,
                        children = item.children(),
                        enabled = item.enabled(),
                        shortInput = item.shortInput()!!.source(),
                        required = item.required(),
                        label = item.title(),
                        error = null
                    )

                    item.largeInput() != null -> LargeInput(
                        itemId = itemId,
                        children = item.children(),
                        enabled = item.enabled(),
                        inputText = item.largeInput()!!.source(),
                        label = item.title(),
                        error = null
                    )

                    item.floatInput() != null -> FloatInput(
                        itemId = itemId,
                        children = item.children(),
                        enabled = item.enabled(),
                        floatValue = item.floatInput()!!.value(),
                        label = item.title(),
                        error = null
                    )

                    item.dropDown() != null -> {
                        val dropDown = item.dropDown()!!

                        // Empty choice, only offered while something is selected
                        val firstItem = model.getString(FeatureMessages.noSelection(MessageKeyDomain)).let {
                            // The empty choice has value "" and is never marked selected. The
                            // takeIf below compares the selection with exactly "", so a selection
                            // of " " still produces this entry.
                            DropDownOption(
                                label = it,
                                value = "",
                                active = true,
                                typeLabel = "",
                                isSelected = false
                            )
                        }.takeIf { "" != dropDown.selected() }

                        // Every option is marked selected whose value equals the current
                        // selection, so duplicate values give several selected options. An option
                        // whose label and value are both blank shows "".
                        val options = dropDown.options().map {
                            DropDownOption(
                                pickLabel(it) ?: "",
                                value = it.value(),
                                active = !it.disabled(),
                                typeLabel = it.description(),
                                isSelected = it.value() == dropDown.selected()
                            )
                        }

                        val selectedValue = dropDown.selected()

                        // A blank selection resolves to no option at all. A selection matching no
                        // option's value also leaves name null.
                        val name: ChoiceOption? = if (selectedValue.isBlank()) {
                            null
                        } else {
                            dropDown.options().firstOrNull {
                                it.value() == selectedValue
                            }
                        }

                        // Shows the matched option's label. Without one, it shows the no-value
                        // text, unless free text is allowed, in which case it shows "". For
                        // example, with freeText true and a selection of "abc" that matches no
                        // option, the displayed text is "".
                        val selectedLabel = (name?.let {
                            pickLabel(it)

                        } ?: model.getString(LayerMessages.noValue(MessageKeyDomain)).takeUnless {
                            dropDown.freeText()
                        }) ?: ""

                        // The selected text is carried by a nested ShortInput that reuses the
                        // dropdown's itemId, title, children and enabled flag.
                        DropDownInput(
                            itemId = itemId,
                            children = item.children(),
                            enabled = item.enabled(),
                            freeText = dropDown.freeText(),
                            selected = ShortInput(
                                itemId = itemId,
                                label = item.title(),
                                children = item.children(),
                                enabled = item.enabled(),
                                shortInput = selectedLabel,
                                error = null
                            ),
                            firstItem = firstItem,
                            options = options

                        )
                    }

                    // A blank search text is replaced by the localized no-value text, so the field
                    // never displays an empty string.
                    item.search() != null -> {
                        val searchInfo = requireNotNull(item.search())

                        SearchInput(
                            itemId = itemId,
                            children = item.children(),
                            enabled = item.enabled(),
                            searchMode = searchInfo.mode(),
                            shortInput = ShortInput(
                                itemId = itemId,
                                children = item.children(),
                                enabled = item.enabled(),
                                shortInput = searchInfo.text().ifBlank {
                                    model.getString(LayerMessages.noValue(MessageKeyDomain))
                                },
                                label = item.title(),
                                error = null
                            )
                        )
                    }

                    item.integer() != null -> IntegerInput(
                        itemId = itemId,
                        children = item.children(),
                        enabled = item.enabled(),
                        value = item.integer()!!.value(),
                        label = item.title(),
                        error = null
                    )

                    // Builds the yes/no choice list from a nullable value.
                    item.boolean() != null -> {
                        val boolInf =
                            requireNotNull(item.boolean())

                        BooleanInput(
                            itemId = itemId,
                            children = item.children(),
                            enabled = item.enabled(),
                            label = item.title(),
                            options =
                                mutableListOf<BooleanItem>().apply {
                                    // Yes is selected only when the value is true, and No only
                                    // when it is false.
                                    this.add(
                                        BooleanItem(
                                            value = UiModel(
                                                model.getString(LayerMessages.yes(MessageKeyDomain)),
                                                isSelected = boolInf.value() == true
                                            ),
                                            compareValue = true
                                        )
                                    )

                                    this.add(
                                        BooleanItem(
                                            value = UiModel(
                                                model.getString(LayerMessages.no(MessageKeyDomain)),
                                                isSelected = boolInf.value() == false,
                                            ),
                                            compareValue = false
                                        )
                                    )

                                    // When the value is null, neither Yes nor No is selected, and
                                    // a third entry with the no-value text is appended already
                                    // selected. Its compareValue is false, the same as No. A null
                                    // value therefore yields three entries with only the last one
                                    // selected.
                                    if (boolInf.value() == null) {
                                        this.add(
                                            BooleanItem(
                                                value = UiModel(
                                                    model.getString(LayerMessages.noValue(MessageKeyDomain)),
                                                    isSelected = true
                                                ),
                                                compareValue = false
                                            )
                                        )
                                    }
                                },
                            error = null
                        )
                    }

                    // Buttons take their id from the button definition, not from the computed
                    // itemId. A blank confirm text becomes null.
                    item.button() != null -> {
                        val ddd = requireNotNull(item.button())

                        Button(
                            id = ddd.id(),
                            title = ddd.title(),
                            value = ddd.value(),
                            confirmText = ddd.confirmText().takeIf {
                                it.isNotBlank()
                            },
                            style = when (ddd.type()) {
                                ButtonType.Regular -> FieldType.Regular
                                ButtonType.Outline -> FieldType.Outline
                            },
                            children = item.children()
                        )
                    }

                    // The data source id is the name of the upload's type, and the same type is
                    // passed on as the GeoJSON type.
                    item.upload() != null -> {
                        UploadFileButton(
                            dataSourceId = item.upload()!!.type().name,
                            title = item.upload()!!.title(),
                            children = item.children(),
                            geoJsonType = item.upload()!!.type()
                        )
                    }

                    // The file name goes into jsonPath. Unlike the upload branch, this one passes
                    // no children.
                    item.showFile() != null -> {
                        ShowFileButton(
                            dataSourceId = item.showFile()!!.type().name,
                            title = item.showFile()!!.title(),
                            jsonPath = item.showFile()!!.fileName(),
                            geoJsonType = item.showFile()!!.type()
                        )
                    }

                    item.date() != null -> {
                        // The date comes as seconds in a Double. toLong drops any fraction before
                        // the conversion to milliseconds, so 1.5 becomes 1000 ms.
                        val dateVal = item.date()!!.seconds()
                        val epoch: Date = Date(dateVal.toLong() * 1000L)

                        val stringDate: String

                        // Zero is treated as "no date" and shows the no-value text, while any
                        // other value is formatted, negative ones included. The Date built above
                        // is only read on the formatted path.
                        if (dateVal != 0.0) {
                            stringDate = featureStore.format(epoch)
                        } else {
                            stringDate = model.getString(LayerMessages.noValue(MessageKeyDomain))
                        }

                        // The display text is carried by a ShortInput passed as azerty, built from
                        // the same item properties as a plain short input.
                        DateInput(
                            itemId = itemId,
                            children = item.children(),
                            enabled = item.enabled(),
                            azerty = ShortInput(
                                itemId = itemId,
                                children = item.children(),
                                enabled = item.enabled(),
                                shortInput = stringDate,
                                label = item.title(),
                                error = null
                            )
                        )
                    }

                    item.label() != null -> {
                        val labelInfo = requireNotNull(item.label())
                        // isDescription is true only for the HINT label style.
                        Label(
                            itemId = itemId,
                            label = labelInfo.text(),
                            isDescription = labelInfo.style() == LabelStyle.HINT
                        )
                    }

                    item.nameValue() != null -> {
                        val nameValueInfo = requireNotNull(item.nameValue())
                        NameValueInfo(
                            itemId = itemId,
                            name = nameValueInfo.name(),
                            value = nameValueInfo.value(),
                            style = when (nameValueInfo.style()) {
                                NameValueStyle.Card -> NameValueType.Card
                                NameValueStyle.Badge -> NameValueType.Badge
                            },
                            async = when (nameValueInfo.style()) {
                                NameValueStyle.Card -> true
                                NameValueStyle.Badge -> false
                            }
                        )
                    }

                    item.subSection() != null -> {
                        // A sub-section keeps only its id and title, with no children or enabled
                        // flag.
                        SubSection(

                            itemId = itemId,
                            title = item.title()
                        )
                    }

                    else -> null

                }
            }



            // Consecutive flow-row fields are collected into one row
            for ((index, element) in ff.withIndex()) {
                // Flow-row fields are only collected here. They are added to rows as part of a
                // group, never on their own.
                if (element.addToFlowRow) {
                    tempGroup.add(element)
                }

                // A run closes when the next element is missing or not flagged for the flow row.
                // For fields A(flow), B(flow), C, D(flow), this gives rows Group[A, B], C,
                // Group[D]. A single flow field still gets its own group.
                if (ff.getOrNull(index + 1)?.addToFlowRow != true) {
                    if (tempGroup.isNotEmpty()) {
                        rows.add(
                            FieldGroupRow(
                                fields = tempGroup.toList(),
                                onlyUpdateWidth = tempGroup.mapNotNull {
                                    // Collects the grouped fields that do not fill the row width.
                                    // onlyUpdateWidth is true only when this collection is empty,
                                    // meaning every field in the group fills the width.
                                    if (!it.fillWidthForFlowRow) {
                                        it
                                    } else {
                                        null
                                    }
                                }.isEmpty()
                            )
                        )

                        // The group above got its own copy through toList, so clearing here starts
                        // the next run without emptying the stored group.
                        tempGroup.clear()
                    }
                }

                // Non-flow elements are added after any flush done for the previous run, which
                // keeps rows in the same order as the page items.
                if (element.addToFlowRow != true) {
                    rows.add(element)
                }
            }

            // The section's items are the grouped rows list, not the raw field list.
            FormSection(
                sectionId = sectionId,
                name = sectionName,
                subTitle = subTitle,
                mapButton = mapButton,
                type = type,
                items = rows
            )
        })
    }

    /**
     * The precedence is kind, then colorCard, then card, and otherwise plain. A page with a kind
     * is always plain, whatever else it sets. A page with both colorCard and card gets the
     * alternative card style.
     */
    private fun resolveKind(page: FormPage): SectionType {
        if (page.kind() != null) {
            return PlainSectionType.PLAIN
        }

        val color = page.colorCard()
        if (color != null) {
            return AlternativeCardSectionType(
                color.expanded(),
                color.color()
            )
        }

        return if (page.card() != null) {
            CardSectionType.CARD
        } else {
            PlainSectionType.PLAIN
        }
    }


    /**
     * Returns the label if it is not blank, otherwise the value if that is not blank, otherwise
     * null. For example, label "" with value "A" gives "A".
     */
    private fun pickLabel(choice: ChoiceOption): String? = choice.label().takeIf {
        it.isNotBlank()
    } ?: choice.value().takeIf {
        it.isNotBlank()
    }
}
