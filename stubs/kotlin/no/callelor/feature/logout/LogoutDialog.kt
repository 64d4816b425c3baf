/* Stand-in for the maker's logout feature: the dialog that asks before logging out of the named app. */
package no.callelor.feature.logout

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun LogoutDialog(appName: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Logge ut?") },
        text = { Text("Vil du logge ut av $appName?") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Logg ut") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Avbryt") } },
    )
}
