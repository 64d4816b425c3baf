/* Stand-in for the maker's UI library: the padding around a screen's content. */
package no.callelor.core.ui.components.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun contentPadding(isSmallScreen: Boolean): PaddingValues = PaddingValues(if (isSmallScreen) 8.dp else 16.dp)
