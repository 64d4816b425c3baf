/*
 * Assembles the data for one form page of an edit job: the field sections, a finish action, and
 * the bottom buttons. loadFormPage reads the dto's ongoing flag once. That flag picks the finish
 * action and styles the save button. The same finish action is shared by the page's finishIntent
 * and the clear button. Every label is fetched as a suspend string lookup.
 */
package no.callelor.feltadmin.editor.intent

import features.FeatureStrings
import features.deleteConfirmationTitle
import forms.FormStrings
import forms.clearButtonLabel
import forms.deleteButtonLabel
import forms.formDescription
import forms.formFooter
import forms.formTitle
import forms.saveButtonLabel
import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.actions.item.ActionButtonStyle as ActionStyle
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.datasources.details.EditModelPageDto
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.form.element.FormSectionMapper as LayerTreeMapper
import shared.SharedStrings
import shared.finishConfirmationTitle

/**
 * Loads a [FormPageUiModel] for a given [EditModelPageDto] by building the form sections
 * via [LayerTreeMapper] and appending the commit actions (clear / save / delete) from
 * string keys via the [DataSource].
 */
class FormPageLoader(
    private val dataSource: DataSource,
    private val formService: LayerTreeMapper,
) {

    suspend fun loadFormPage(
        jobId: JobId,
        dto: EditModelPageDto,
        operation: FeatureOperation,
        suffix: String,
    ): FormPageUiModel {
        // The ongoing flag is treated as a creation in progress. It controls the finish
        // confirmation, the model's ongoing field and the save button's outline.
        val isCreation = dto.ongoing
        // While creating, finishing is wrapped with a confirmation title; otherwise it finishes
        // the right pane at once with goBack set.
        val finishAction = if (isCreation) {
            TitledNavigation(
                title = dataSource.getString(SharedStrings.finishConfirmationTitle),
                intent = FinishNavigation(FinishRightPane(finishRightPane = true)),
            )
        } else {
            FinishNavigation(FinishRightPane(finishRightPane = true))
        }
        // The page id joins the job id's string form and the suffix with an underscore, so suffix
        // "edit" gives "<jobId>_edit".
        val pageId = "${jobId}_$suffix"
        val sections = formService.buildSections(
            page = dto.editModelPage,
            jobId = jobId,
            operation = operation,
        )
        return FormPageUiModel(
            pageId = pageId,
            jobId = jobId,
            formFieldUiModel = sections,
            ongoing = isCreation,
            bottomButtons = buildBottomButtons(
                jobId = jobId,
                isCreation = isCreation,
                isDeletion = dto.editModelPage.deletable,
                finishAction = finishAction,
            ),
            finishIntent = finishAction,
        )
    }

    /**
     * Buttons are added in a fixed order: clear, then delete, then save. The list therefore always
     * holds two or three entries.
     */
    private suspend fun buildBottomButtons(
        jobId: JobId,
        isCreation: Boolean,
        isDeletion: Boolean,
        finishAction: NavigationAction,
    ): List<BottomButton> = buildList {
        // Clear reuses the finish action, so during a creation it asks for the same confirmation.
        add(
            BottomButton(
                model = ActionButtonUiModel(
                    label = dataSource.getString(FormStrings.clearButtonLabel),
                    icon = ActionIcon.Clear,
                ),
                intent = finishAction,
            ),
        )
        // Delete is added only when the edit model page reports it is deletable, and its intent is
        // wrapped in a confirmation title.
        if (isDeletion) {
            add(
                BottomButton(
                    model = ActionButtonUiModel(
                        label = dataSource.getString(FormStrings.deleteButtonLabel),
                        icon = ActionIcon.Delete,
                        style = ActionStyle.Error,
                    ),
                    intent = TitledNavigation(
                        title = dataSource.getString(FeatureStrings.deleteConfirmationTitle),
                        intent = DeleteIntent(jobId = jobId),
                    ),
                ),
            )
        }
        add(
            BottomButton(
                model = ActionButtonUiModel(
                    label = dataSource.getString(FormStrings.saveButtonLabel),
                    icon = ActionIcon.Save,
                    style = ActionStyle.Regular,
                    selected = isCreation,
                ),
                intent = SaveIntent(jobId = jobId),
            ),
        )
    }

    /**
     * Plain label lookups that take no job or page state.
     */
    suspend fun loadFormTitle(): String = dataSource.getString(FormStrings.formTitle)

    suspend fun loadFormDescription(): String = dataSource.getString(FormStrings.formDescription)

    suspend fun loadFormFooter(): String = dataSource.getString(FormStrings.formFooter)
}
