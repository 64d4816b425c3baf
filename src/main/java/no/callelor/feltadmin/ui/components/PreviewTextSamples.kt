/*
 * Supplies RowScope content lambdas for dialog buttons, each drawing one localized label in the
 * labelLarge style: the first getter gives the confirm label and the second the dismiss label.
 */
package no.callelor.feltadmin.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import resources.MessageKeyDomain
import resources.confirmButtonLabel
import resources.dismissButtonLabel

object PreviewTextSamples {
    /**
     * The lambda does nothing until it is composed, so stringResource is resolved inside the
     * caller's composition, not when this getter is called.
     */
    fun getPreviewTextLambda(): @Composable RowScope.() -> Unit = { renderSampleText() }
    
    @Composable
    private fun renderSampleText() {
        Text(
            text = stringResource(MessageKeyDomain.confirmButtonLabel),
            style = MaterialTheme.typography.labelLarge
        )
    }
    
    fun getPreviewLabelLambda(): @Composable RowScope.() -> Unit = { renderFallbackText() }
    
    @Composable
    private fun renderFallbackText() {
        Text(
            text = stringResource(MessageKeyDomain.dismissButtonLabel),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
