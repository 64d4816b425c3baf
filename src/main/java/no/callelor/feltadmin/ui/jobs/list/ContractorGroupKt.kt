/*
 * Renders one GroupItem as a bordered box, 56dp high, that shows the current selection's title
 * next to a dropdown icon, and lists the group's jobs in a menu anchored to that box. Whether the
 * menu is open lives in a MutableState owned by the caller. Tapping the box sets it true, and
 * dismissing the menu or choosing a job sets it false. Choosing a job closes the menu first and
 * then passes that job's action to onItemClick.
 */
package no.callelor.feltadmin.ui.jobs.list

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.ic_dropdown

import no.callelor.design.core.ui.theme.AppDimensions
import no.callelor.design.core.ui.theme.AppModifiers
import no.callelor.feltadmin.pagefilter.GroupItem
import no.callelor.feltadmin.pagefilter.JobClick

@Composable
fun GroupSection(item: GroupItem, modifier: Modifier, expanded: MutableState<Boolean>, onItemClick: (JobClick) -> Unit) {
    // The whole box is the click target, so a tap anywhere on the title or the icon opens the
    // menu.
    Box(
        modifier = modifier
            .height(56.dp)
            .clickable { expanded.value = true }
            .border(AppDimensions.borderWidth, MaterialTheme.colorScheme.B(), RoundedCornerShape(AppDimensions.cornerRadius))
            .clip(RoundedCornerShape(AppDimensions.cornerRadius))
    ) {
        // The title is limited to one line, and its 56dp end padding keeps long text clear of the
        // icon, which sits 16dp from the end.
        Text(
            item.selection.title,
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp, end = 56.dp),
            maxLines = 1
        )
        // The icon is decorative, so it has a null content description and no click handler of its
        // own.
        Icon(
            painterResource(Res.drawable.ic_dropdown),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)
        )
        // The menu is declared inside the Box, so it is anchored to the box, and its visibility
        // follows expanded.value.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = AppModifiers.dropdownMenu(Modifier)
        ) {
            // Each job gets one entry, 250dp wide and styled by its selected flag. A click resets
            // the shared flag before forwarding job.action.
            item.jobs.forEach { job ->
                DropdownMenuItem(
                    text = { Text(job.title) },
                    onClick = {
                        expanded.value = false
                        onItemClick(job.action)
                    },
                    modifier = AppModifiers.dropdownMenuItem(Modifier.width(250.dp), job.selected)
                )
            }
        }
    }
}
