/*
 * Pairs a NavEntry with a TransitionType, the form PaneScene takes its list of panes in.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.NavEntry
import no.callelor.library.navigation.TransitionType

data class PaneEntry<T : Any>(
    val entry: NavEntry<T>,
    val type: TransitionType
)
