/* Stand-in for the maker's design system: the outer Material theme of every window. */
package no.callelor.design.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
