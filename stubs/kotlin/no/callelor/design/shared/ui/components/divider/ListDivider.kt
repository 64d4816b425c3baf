/* Stand-in for the design system's divider between list rows. */
package no.callelor.design.shared.ui.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ListDivider(modifier: Modifier = Modifier) = HorizontalDivider(modifier)
