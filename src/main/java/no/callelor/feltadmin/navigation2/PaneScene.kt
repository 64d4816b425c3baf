/*
 * Scene that composes its panes either as one pane or as list-detail panes, from entries and panes
 * its caller supplies.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene

internal class PaneScene<T : Any>(
    override val key: Any,
    renderedEntries: List<NavEntry<T>>,
    override val previousEntries: List<NavEntry<T>>,
    private val panes: List<PaneEntry<T>>,
    private val isPhoneSize: Boolean
) : Scene<T> {
    override val entries: List<NavEntry<T>> = renderedEntries

    /**
     * isPhoneSize is fixed per instance, so switching layouts needs a newly built scene.
     */
    override val content: @Composable (() -> Unit) = {
        if (isPhoneSize) {
            displaySinglePane(panes)
        } else {
            displayListDetailPanes(panes)
        }
    }

    override val metadata: Map<String, Any>
        get() = super.metadata
}
