/*
 * Builds the admin screen's scrollable header: a title, a submit-status card driven by
 * SubmitViewModel, and a card linking to the web portal. ListSection collects the view model state
 * and hands it to StateContainer, whose content renders AlertCard from the loaded AlertItem. User
 * actions go back to the view model as TunnelEvents through onEvent: Reload from the container's
 * interaction and Submit from the card's action. Both cards share ThemedContainer and
 * LabeledField, so each gets the same rounded frame and icon heading. The portal address is fixed
 * once at file level from FeltAdminEnvironment.
 */
package no.callelor.feltadmin.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.FeltAdminEnvironment
import no.callelor.feltadmin.tunnel.TunnelStatus as AlertItem
import no.callelor.feltadmin.tunnel.ChildFeature.Start as Reload
import no.callelor.feltadmin.tunnel.ChildFeature.Stop as Submit
import no.callelor.feltadmin.tunnel.ChildFeature as TunnelEvent
import no.callelor.ui.compose.common.components.feedback.Sheet
import no.callelor.ui.compose.common.components.feedback.SheetMessage
import no.callelor.ui.compose.common.components.feedback.SheetType
import no.callelor.ui.compose.common.components.feedback.StateContainer
import no.callelor.ui.compose.common.util.collectAsUiState
import no.callelor.ui.compose.common.util.verticalScrollbar
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.ic_submit
import resources.ic_web
import resources.screen_title
import resources.submit_title
import resources.web_description

@Composable
fun HeaderSection(
    viewModel: SubmitViewModel,
    compactHeader: Boolean,
) {
    // One scroll state feeds both verticalScroll and verticalScrollbar, so the bar tracks the real
    // offset; remembering it keeps the position across recompositions.
    val scrollState = rememberScrollState()
    // widthIn comes before fillMaxWidth, so filling is capped: a 1200dp window gives a 760dp
    // column, and a 400dp window gives 400dp. compactHeader only narrows the side padding from
    // 32dp to 16dp.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(max = 760.dp)
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .verticalScrollbar(scrollState)
            .padding(
                horizontal = if (compactHeader) 16.dp
                else 32.dp,
                vertical = 24.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            stringResource(Res.string.screen_title),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // The status card is placed above the portal card, with the column's 16dp spacing between
        // them.
        ListSection(viewModel)
        PreviewSection()
    }
}

/**
 * Draws a 42dp circle filled with a theme color, holding a 22dp icon, beside a text label; the
 * icon has no content description because the label next to it carries the meaning.
 */
@Composable
private fun LabeledField(
    label: String,
    icon: DrawableResource,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .background(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
        }
        Text(
            text = label,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Frames content in a full-width shape with 20dp rounded corners. Content runs inside a padded
 * column, so several children passed in stack vertically 12dp apart.
 */
@Composable
private fun ThemedContainer(
    content: @Composable () -> Unit,
) {
    Card(
        Modifier.fillMaxWidth(),
        RoundedCornerShape(20.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            content()
        }
    }
}

@Composable
private fun PreviewSection() {
    // The handler is read here because composition locals are only available during composition;
    // the click lambda below captures it.
    val uriHandler = LocalUriHandler.current

    ThemedContainer {
        LabeledField(stringResource(Res.string.screen_title), Res.drawable.ic_web)
        Text(stringResource(Res.string.web_description))
        // The click opens baseUrl, the same string shown as the label, so the visible text always
        // matches the target.
        TextButton({ uriHandler.openUri(baseUrl) }) {
            Text(baseUrl)
        }
    }
}

@Composable
private fun ListSection(
    viewModel: SubmitViewModel,
) {
    // Reading value during composition makes each new state emission recompose this section and
    // the card inside it.
    val state = viewModel.state.collectAsUiState().value

    ThemedContainer(content = {
        LabeledField(stringResource(Res.string.submit_title), Res.drawable.ic_submit)
        StateContainer(
            model = state,
            modifier = Modifier.fillMaxWidth(),
            onInteraction = { viewModel.submit(Reload) },
        ) {
            // state.data is passed as the AlertItem, and onEvent is passed directly, so any event
            // the card sends reaches the view model unchanged.
            AlertCard(
                action = state.data,
                onDismiss = viewModel::submit,
            )
        }
    })
}

@Composable
private fun AlertCard(
    action: AlertItem,
    onDismiss: (TunnelEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(text = action.title)

        // hasError is checked first, so an item flagged both failed and successful shows as Error;
        // an item with neither flag shows as Info.
        val variant = when {
            action.hasError -> SheetType.Error
            action.isSuccess -> SheetType.Success
            else -> SheetType.Info
        }
        val variantUi = SheetMessage(action.statusTitle, action.statusMessage, variant)

        Sheet(message = variantUi)

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click sends Submit through onDismiss, and it is disabled while isLoading is
            // true, so a second submit can't be started during a running one.
            TextButton(
                { onDismiss(Submit) },
                enabled = !action.isLoading,
            ) {
                Text(text = action.buttonText)
            }
            // The spinner shows only while loading, 16dp after the button, which otherwise stands
            // alone in the row.
            if (action.isLoading) {
                Spacer(modifier = Modifier.width(16.dp))
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

// Web portal opened from the preview section; test builds use the test host.
private val baseUrl = if (FeltAdminEnvironment.isTesting())
    "https://test.forestry.example"
else
    "https://app.forestry.example"
