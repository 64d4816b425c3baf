/*
 * Navigation key carrying a file path string; two keys are equal when their paths match, and both
 * slide in from the right.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class FileViewerKey(
    val filePath: String,
) : NavigationKey {
    override val transition = TransitionType.SlideInRight
}
