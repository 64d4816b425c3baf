/*
 * Shows a dialog with the given title as its body text. The confirm button calls onThirdAction and
 * the dismiss button calls onFirstAction, and both take their labels from PreviewTextSamples.
 */
package no.callelor.feltadmin.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
fun showActionButtons(
    title: String,
    onFirstAction: () -> Unit,
    onThirdAction: () -> Unit
) {
    // Kept across recompositions; the dialog is drawn only while this is true.
    val isVisible = remember { mutableStateOf(true) }
    
    if (isVisible.value) {
        // Tapping outside or pressing back runs onFirstAction, the same as the dismiss button;
        // tonalElevation of 0.dp removes the surface tint.
        AlertDialog(
            onDismissRequest = { onFirstAction() },
            confirmButton = {
                TextButton(
                    onClick = { onThirdAction() },
                    content = PreviewTextSamples.getPreviewTextLambda()
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { onFirstAction() },
                    content = PreviewTextSamples.getPreviewLabelLambda()
                )
            },
            text = {
                Text(
                    text = title,
                    style = MaterialTheme.typography.labelLarge
                )
            },
            tonalElevation = 0.dp
        )
    }
}
