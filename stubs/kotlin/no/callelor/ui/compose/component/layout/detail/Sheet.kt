/* Stand-in for the UI library's detail sheet: its content once the state has data, progress while loading, else the state's text. */
package no.callelor.ui.compose.component.layout.detail

import androidx.compose.runtime.Composable
import no.callelor.common.model.DetailModel

@Composable
fun Sheet(state: DetailModel<*>, content: @Composable () -> Unit) =
    no.callelor.core.ui.compose.layout.sheet.Sheet(state, content)
