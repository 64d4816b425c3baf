/*
 * Shows a sort-direction arrow for a column header. Nothing is drawn when the header has no sort
 * action or its type is neither ascending nor descending.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.table.model.Header as ColumnHeader
import no.callelor.feltadmin.table.model.ColumnType as TableColumnSortType
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.sort_arrow

/**
 * One arrow drawing shared by both directions; callers supply its size, padding and rotation.
 */
@Composable
private fun IconWithModifier(modifier: Modifier) {
    Icon(
        painterResource(Res.drawable.sort_arrow),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun StatusIcon(columnHeader: ColumnHeader) {
    when (columnHeader.sortAction?.type) {
        TableColumnSortType.Ascending -> IconWithModifier(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(size = 22.dp)
        )
        // The same arrow is turned upside down. Rotation is applied before padding, so the whole
        // padded 30 dp box is flipped. The start padding therefore appears on the end side,
        // matching the ascending layout.
        TableColumnSortType.Descending -> IconWithModifier(
            modifier = Modifier
                .rotate(degrees = 180f)
                .padding(start = 8.dp)
                .size(size = 22.dp)
        )
        else -> Unit
    }
}
