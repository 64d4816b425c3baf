/*
 * The main menu: a column beside the main screen's back stack with AppStateHolder's sections under
 * their headers and the settings entry at the bottom. A click hands the entry's NavigateTo to
 * AppStateHolder.onAction.
 */
package no.callelor.feltadmin.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.ResourceScope
import app.resources.adminPanelSettings
import app.resources.documents
import app.resources.feltkultur
import app.resources.pencilBox
import app.resources.settings
import app.resources.supervisedUserCircle
import app.resources.warehouse
import no.callelor.feltadmin.app.ui.datasource.ActionItem
import no.callelor.feltadmin.app.ui.datasource.DatasourceHeaderItem
import org.koin.compose.koinInject

/** The Material icon shown for each of the menu's drawables (their vector files are not in the build). */
private val icons = with(ResourceScope.default) {
    // The keys are drawables from ResourceScope.default. MenuEntry looks them up with getValue, so
    // an item whose icon is not a key here throws NoSuchElementException.
    mapOf(
        feltkultur to Icons.Filled.Build,
        warehouse to Icons.Filled.Home,
        adminPanelSettings to Icons.Filled.Person,
        documents to Icons.Filled.List,
        pencilBox to Icons.Filled.Edit,
        supervisedUserCircle to Icons.Filled.AccountCircle,
        settings to Icons.Filled.Settings,
    )
}

@Composable
fun MainMenu(modifier: Modifier = Modifier) {
    // remember is keyed on the holder, so the same uiState flow is collected across
    // recompositions.
    val holder = koinInject<AppStateHolder>()
    // Collection starts at null until the holder's flow delivers a value.
    val uiState by remember(holder) { holder.uiState }.collectAsState(null)
    // Nothing is drawn while the state or its data is null, so the menu then takes no space.
    val menu = uiState?.data ?: return
    Surface(modifier.width(240.dp).fillMaxHeight(), color = MaterialTheme.colorScheme.surfaceContainer) {
        Column(Modifier.padding(8.dp)) {
            // weight(1f) gives the scrolling list only the height that remains, which keeps the
            // bottom entry pinned below it however long the list is.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // Items are drawn in menuItems order. Headers are plain text and action items are
                // clickable entries.
                menu.menuItems.forEach { item ->
                    when (item) {
                        is DatasourceHeaderItem -> Text(item.title, Modifier.padding(16.dp, 12.dp), style = MaterialTheme.typography.titleSmall)
                        is ActionItem -> MenuEntry(item, holder)
                    }
                }
            }
            Spacer(Modifier.padding(4.dp))
            // The bottom item sits outside the scroll area, so it is always visible.
            MenuEntry(menu.bottomItem, holder)
        }
    }
}

/**
 * The highlight comes from item.isSelected, and a click hands the item's action to
 * holder.onAction. The icon has no content description.
 */
@Composable
private fun MenuEntry(item: ActionItem, holder: AppStateHolder) = NavigationDrawerItem(
    label = { Text(item.title) },
    icon = { Icon(icons.getValue(item.icon), contentDescription = null) },
    selected = item.isSelected,
    onClick = { holder.onAction(item.action) },
)
