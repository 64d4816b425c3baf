/*
 * Shows the view model's current detail state inside a secondary panel and picks an image or PDF
 * viewer by the item's kind. Every viewer callback is turned into a NavigationEvent and passed to
 * viewModel.onAction. That sends it through FileActionHandler.handleAction, so this file never
 * navigates directly.
 */
package no.callelor.feltadmin.ui.fileviewer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feature.files.image.ImageViewer
import no.callelor.feature.files.pdf.PdfViewer
import no.callelor.feltadmin.navigation.FinishRightPane as NavigateBack
import no.callelor.feltadmin.ui.fileviewer.model.FileKind
import no.callelor.feltadmin.navigation3.NavigateTo
import no.callelor.feltadmin.navigation3.NavigationEvent
import no.callelor.ui.common.compose.SecondaryPanel
import no.callelor.core.ui.compose.layout.sheet.Sheet as DetailStateContent
import no.callelor.core.ui.compose.util.collectState

@Composable
fun DocumentPanel(
    viewModel: FileViewModel,
    showSecondary: Boolean,
) {
    val handleModel = viewModel.state().collectState().value
    // Callbacks only build an event, and launching the work stays in the view model.
    val requestPick: (NavigationEvent) -> Unit = { action -> viewModel.onAction(action) }
    SecondaryPanel(
        secondaryExpanded = showSecondary,
        modifier = Modifier.fillMaxSize(),
        handleSecondaryReopen = true,
    ) {
        Column {
            DetailStateContent(handleModel) {
                // The same snapshot handed to DetailStateContent is read here, so the item matches
                // what that wrapper is showing.
                val item = handleModel.data!!
                when (item.kind) {
                    // Both viewers get positional arguments in the same order: the send callback
                    // first, then the view callback, with a trailing callback that emits a back
                    // navigation carrying true.
                    FileKind.Image -> ImageViewer(
                        item.title,
                        item.filePath,
                        true,
                        { requestPick(item.sendEvent) },
                        { requestPick(item.viewEvent) },
                    ) { requestPick(NavigateTo(NavigateBack(true))) }
                    FileKind.Pdf -> PdfViewer(
                        item.title,
                        item.filePath,
                        true,
                        { requestPick(item.sendEvent) },
                        { requestPick(item.viewEvent) },
                    ) { requestPick(NavigateTo(NavigateBack(true))) }
                }
            }
        }
    }
}
