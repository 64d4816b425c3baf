/*
 * The organisation picker that the gate's OrgPicker state and the PickFeltAdmin pane show: the
 * user's organisations, one button each; a click picks that organisation.
 */
package no.callelor.feltadmin.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.design.android.components.feedback.fullscreen.FullScreenInfo
import no.callelor.design.android.components.feedback.fullscreen.FullScreenProgress

/**
 * Draws the three states of vm.state: a full-screen spinner while loading, a centred column of
 * buttons on success, and the error's message on failure, or its toString when the message is
 * null; showTitle decides whether the content's title heads the buttons.
 */
@Composable
fun HomeScreen(vm: HomeViewModel, showTitle: Boolean) {
    // Collecting as state recomposes the screen on each value the view model emits.
    val state by vm.state.collectAsState()
    // The delegated state is copied into a local val so that the is-checks can smart-cast it to
    // Success or Failure.
    when (val current = state) {
        is Loading -> FullScreenProgress()
        is Success -> Column(
            Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showTitle) Text(current.data.title, style = MaterialTheme.typography.titleLarge)
            // One button per item, each at least 320 dp wide so the buttons line up; a click hands
            // that item's own ItemClicked to vm.onAction, and an empty list leaves only the title,
            // if shown.
            current.data.items.forEach { item ->
                OutlinedButton(onClick = { vm.onAction(item.action) }, modifier = Modifier.widthIn(min = 320.dp)) {
                    // Only the item's name is shown; its value travels in the action.
                    Text(item.name)
                }
            }
        }
        is Failure -> FullScreenInfo(current.error.message ?: current.error.toString())
    }
}
