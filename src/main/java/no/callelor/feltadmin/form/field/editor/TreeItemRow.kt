/*
 * Renders one entry of a form-editor tree from a TreeNode, with a layout chosen by the node's
 * type. Expandable nodes get a fixed-height tappable row that adds or removes the node id in the
 * caller-supplied expandedIds, plus an icon that reads the same membership. Label nodes, and other
 * nodes with a non-blank title, get padded text only. ItemDetails draws the title and subtitle for
 * every variant.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.d.g.D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.painterResource

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.model.SelectionTarget
import no.callelor.feltadmin.form.field.data.model.ExpandableNodeType
import no.callelor.feltadmin.form.field.data.model.LabelNodeType
import no.callelor.feltadmin.form.field.data.model.TreeNode

import resources.Res
import resources.ic_collapse
import resources.ic_expand

@Composable
fun TreeItem(
    modifier: Modifier,
    section: TreeNode,
    expandedIds: D<String>,
    onSelect: (api: SelectionTarget, geojson: GeometriesModel) -> Unit,
) {
    // Nodes of any type other than the two checked are drawn only when their title has visible
    // characters, so untitled nodes add nothing to the layout.
    when (section.type) {
        is ExpandableNodeType -> {
            // Clipping comes before clickable so the touch feedback follows the rounded shape.
            // Padding comes after it, so the whole 56dp area, padding included, responds to taps.
            Box(
                modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .clickable {
                        // Each tap flips membership: an id that is absent is added, and a second
                        // tap removes it.
                        if (expandedIds.contains(section.id)) expandedIds.remove(section.id) else expandedIds.add(section.id)
                    }
                    .padding(horizontal = 16.dp)
            ) {
                Row(Modifier.align(Alignment.CenterStart)) {
                    ItemDetails(section)
                    if (section.trailing != null) {
                        Spacer(Modifier.width(16.dp))
                        section.trailing?.invoke()
                    }
                }
                // The icon shows collapse while the id is present and expand otherwise.
                Icon(
                    painter = painterResource(
                        if (expandedIds.contains(section.id)) Res.drawable.ic_collapse else Res.drawable.ic_expand
                    ),
                    contentDescription = "Collapse",
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
        is LabelNodeType -> {
            // Label rows have no click handling and use 16dp above and 8dp below.
            Row(modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 8.dp)) { ItemDetails(section) }
        }
        else ->
            if (section.title.isNotBlank()) {
                // This uses isNotBlank, unlike ItemDetails, so a title of "  " hides the whole row
                // here.
                Row(modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 8.dp)) { ItemDetails(section) }
            }
    }
}

/**
 * As a RowScope extension, it can centre itself vertically inside the caller's Row.
 */
@Composable
private fun RowScope.ItemDetails(section: TreeNode) {
    Column(Modifier.padding(top = 0.dp).fillMaxWidth().align(Alignment.CenterVertically)) {
        if (section.title.isNotEmpty()) Text(
            section.title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        // Empty parts are skipped, so a node with only a subtitle shows just the smaller line.
        if (section.subtitle.isNotEmpty()) Text(
            section.subtitle,
            modifier = Modifier.padding(top = 2.dp),
            style = MaterialTheme.typography.labelMedium
        )
    }
}
