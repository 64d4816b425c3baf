/* Stand-in for the design system's detail sheet: a detail's content once loaded, progress while it loads, the message of a failure. */
package no.callelor.design.compose.components.sheet.detail

import androidx.compose.runtime.Composable
import no.callelor.common.model.DetailModel
import no.callelor.design.compose.components.resource.view.ResourceContent

@Composable
fun DetailSheet(state: DetailModel<*>, content: @Composable () -> Unit) = ResourceContent(state, content)
