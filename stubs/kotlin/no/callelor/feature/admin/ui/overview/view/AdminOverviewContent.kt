/*
 * Stand-in for the maker's admin library: the admin overview (admin mode switch, the
 * organisation, its machine teams and team members). A row or an add button navigates through
 * the session's navigation.
 */
package no.callelor.feature.admin.ui.overview.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelSuccess
import no.callelor.common.model.ResultState
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feature.admin.ui.overview.model.AdminOverview
import no.callelor.feature.admin.ui.overview.model.AdminOverviewIntent
import no.callelor.feature.admin.ui.overview.model.OverviewRow
import no.callelor.feature.admin.ui.overview.model.OverviewSection
import no.callelor.feature.admin.ui.overview.model.RequestAllRoles
import no.callelor.feature.admin.ui.overview.model.SetAdminMode
import org.koin.compose.koinInject

enum class OverviewStyle { DesktopMain, Compact }

@Composable
fun AdminOverviewContent(
    state: ResultState<AdminOverview>,
    showTitle: Boolean,
    isActive: Boolean,
    style: OverviewStyle,
    onIntent: (AdminOverviewIntent) -> Unit,
) {
    val session = koinInject<SessionState>()
    val open = { target: ActionTarget -> session.navigate(target) }
    when (state) {
        is LoadingResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is ErrorResult -> Column(Modifier.padding(16.dp)) {
            Text(state.message)
            TextButton(onClick = { onIntent(RequestAllRoles) }) { Text("↻") }
        }
        is ModelSuccess -> Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            val overview = state.data
            Text(overview.title, style = MaterialTheme.typography.titleLarge)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(overview.account, Modifier.weight(1f))
                Switch(overview.adminMode, onCheckedChange = { onIntent(SetAdminMode(it)) })
            }
            overview.organization?.let { Card(Modifier.fillMaxWidth().padding(vertical = 8.dp)) { OverviewRowView(it, open) } }
            SectionView(overview.teams, open)
            SectionView(overview.members, open)
        }
    }
}

@Composable
private fun SectionView(section: OverviewSection, open: (ActionTarget) -> Unit) {
    Card(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(section.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        section.rows.forEach { row ->
            OverviewRowView(row, open)
            HorizontalDivider()
        }
        TextButton(onClick = { open(section.add) }, Modifier.padding(8.dp)) { Text(section.addLabel) }
    }
}

@Composable
private fun OverviewRowView(row: OverviewRow, open: (ActionTarget) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(enabled = row.target != null) { row.target?.let(open) }.padding(16.dp)) {
        Text(row.title)
        if (row.subtitle.isNotEmpty()) Text(row.subtitle, style = MaterialTheme.typography.bodySmall)
    }
}
