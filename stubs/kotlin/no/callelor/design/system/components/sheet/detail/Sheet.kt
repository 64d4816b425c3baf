/* Stand-in for the design system's detail sheet: its content once the state has data, progress while loading, else the state's text. */
package no.callelor.design.system.components.sheet.detail

import androidx.compose.runtime.Composable
import no.callelor.common.model.DetailModel

@Composable
fun Sheet(domainDetail: DetailModel<*>, content: @Composable () -> Unit) =
    no.callelor.core.ui.compose.layout.sheet.Sheet(domainDetail, content)
