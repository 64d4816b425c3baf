/*
 * Returns an empty RowScope content lambda, so a row using it draws nothing.
 */
package no.callelor.feltadmin.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PreviewSampleLabel {
    fun getPreviewSampleLambda(): @Composable RowScope.() -> Unit = {}
}
