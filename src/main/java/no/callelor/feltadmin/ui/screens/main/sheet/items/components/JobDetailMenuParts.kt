/*
 * What SplitScreen reads from the job detail menu's state and sends to its view model: the menu's
 * title and content, the heading above its items, a click on an item, and whether the screen has
 * room to open the preselected pane (the map or the end report) beside the menu.
 */
package no.callelor.feltadmin.ui.screens.main.sheet.items.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.geometrysummary.ActionBase
import no.callelor.feltadmin.geometrysummary.DetailContent
import no.callelor.feltadmin.geometrysummary.ItemAction
import no.callelor.feltadmin.geometrysummary.SummaryHeading
import no.callelor.feltadmin.geometrysummary.SummaryIconText
import no.callelor.feltadmin.geometrysummary.SummaryTitle
import no.callelor.feltadmin.jobdetail.repository.AdminViewModel
import org.jetbrains.compose.resources.painterResource

/** The job's title, which the repository gives beside the content. */
val DetailModel<DetailContent>.title: String get() = ((this as? ContentState)?.metadata as? String).orEmpty()

/** Read only where the state has its content (inside Sheet). */
val DetailModel<DetailContent>.content: DetailContent get() = data!!

fun AdminViewModel.onAction(action: ActionBase) {
    if (action is ItemAction) dispatchIntent(action)
}

/** On a large screen the preselected pane opens beside the menu; a small one shows the menu alone. */
fun AdminViewModel.setSplitScreen(isLargeScreen: Boolean) {
    if (isLargeScreen) refresh()
}

@Composable
fun ChildFeatureSection(heading: List<SummaryHeading>) {
    Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)) {
        for (line in heading) {
            when (line) {
                is SummaryTitle -> {
                    Text(line.heading, style = MaterialTheme.typography.labelMedium)
                    Text(line.description, style = MaterialTheme.typography.titleLarge)
                }
                is SummaryIconText -> Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(line.icon.resource), null, Modifier.padding(end = 8.dp).size(16.dp))
                    Text(line.description, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
