/*
 * The document screen's reading of its view model and page: the state and actions of
 * JobDetailViewModel, the screen's title and content, the order of its cards (the invoice lines,
 * the report images, then the document itself, always there), and each card's parts as
 * AttachmentSection draws them.
 */
@file:OptIn(InternalResourceApi::class)

package no.callelor.feltadmin.attachment.ui

import androidx.compose.runtime.Composable
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ProgressState
import no.callelor.design.components.list.item.Icon
import no.callelor.feltadmin.jobdetail.load.JobDetailViewModel
import no.callelor.feltadmin.report.document.Action
import no.callelor.feltadmin.report.document.CreateJobDocument
import no.callelor.feltadmin.report.document.CreateJobDocumentChooseLanguage
import no.callelor.feltadmin.report.document.ItemAction
import no.callelor.feltadmin.report.document.ListItem
import no.callelor.feltadmin.report.document.ReportResult
import no.callelor.feltadmin.report.document.SectionResult
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

internal val JobDetailViewModel.uiState get() = state

internal fun JobDetailViewModel.onAction(action: Action) = dispatch(action)

/** The document's title, or what runs while an action runs. */
internal val DetailModel<*>.title: String
    get() = when (this) {
        is ContentState -> metadata as? String ?: ""
        is ProgressState -> "$title: $message"
        else -> ""
    }

internal val DetailModel<*>.content: Any? get() = data

internal val ReportResult.topSection get() = items

internal val ReportResult.middleSection get() = attachments

internal val ReportResult.bottomSection get() = summary

/** One card of the page; [expanded] cards stand out from the page. */
@Composable
internal fun ActionIcon(section: SectionResult, expanded: Boolean, onEvent: (Action) -> Unit) =
    AttachmentSection(section, expanded, onEvent)

internal val SectionResult.buttons get() = actions

internal val ListItem.openAction get() = action

internal val ListItem.trailingText get() = details

internal val ItemAction.icon get() = type

internal val CreateJobDocumentChooseLanguage.options get() = chooseLanguageForCreatingDocument

internal val CreateJobDocumentChooseLanguage.selection get() = intent

/** The document to create, in the picked language. */
internal fun CreateJobDocument.copy(option: String) = copy(pickedLanguage = option)

internal val Icon.resource: DrawableResource
    get() = "ic_${name.lowercase()}".let { name ->
        DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$name.xml", -1L, -1L)))
    }
