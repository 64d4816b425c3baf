/*
 * A search field: its label, the text typed so far, a progress mark while a search loads, and
 * trailing content such as a filter menu. The text is kept here as it is typed, so the field
 * follows the keyboard even while the searches behind it wait; a new value from the caller
 * replaces it.
 */
package no.callelor.feltadmin.core.ui.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    label: String,
    isCompact: Boolean,
    enabled: Boolean,
    loading: Boolean = false,
    trailingContent: @Composable () -> Unit = {},
    onValueChange: (String) -> Unit,
) {
    var text by remember(value) { mutableStateOf(value) }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        label = { androidx.compose.material3.Text(label) },
        leadingIcon = if (isCompact) null else { { Icon(Icons.Default.Search, contentDescription = null) } },
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (loading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                trailingContent()
            }
        },
    )
}
