/*
 * Builds one scene keyed "main" from the back stack: each entry gets a pane type from its
 * metadata, then phones show only the top entry while larger screens show the newest
 * non-SlideInRight entry and the newest SlideInRight entry. paneTypeMetadata writes the key that
 * calculateScene reads.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope
import no.callelor.library.navigation.PaneType

public class TwoPaneSceneStrategy<T : Any>(private val isPhoneSize: Boolean) : SceneStrategy<T> {
    companion object {
        /**
         * Creates metadata for an entry that assigns it the given pane type.
         */
        public fun paneTypeMetadata(paneType: PaneType): Map<String, Any> =
            mapOf("FeltAdminTwoPaneSceneStrategy.PANE_TYPE" to paneType)
    }

        override fun SceneStrategyScope<T>.calculateScene(
            entries: List<NavEntry<T>>,
        ): Scene<T>? {
            // Returning early means no scene is built for an empty stack, and it keeps last()
            // below from throwing.
            if (entries.isEmpty()) return null

            // Entries without a pane type are shown as SlideInLeft panes
            val paneEntries = entries.map { entry ->
              val type = (entry.metadata["FeltAdminTwoPaneSceneStrategy.PANE_TYPE"] as? PaneType)
                    ?: PaneType.SlideInLeft
                PaneEntry(entry, type)
            }

            // For example, [A(Left), B(Right), C(Left)] gives secondPane C and thirdPane B, so
            // wide screens show C then B.
            val secondPane = paneEntries.lastOrNull { it.type != PaneType.SlideInRight }
            val thirdPane = paneEntries.lastOrNull { it.type == PaneType.SlideInRight }

            val paneList = if (isPhoneSize) {
                // Phones show only the top entry, whatever its pane type.
                listOf(paneEntries.last().entry)
            } else {
                listOfNotNull(secondPane, thirdPane)
                    .ifEmpty { listOf(paneEntries.last()) }
                    .map { it.entry }
            }

            return PaneScene(
                key = "main",
                renderedEntries = paneList,
                previousEntries = emptyList(),
                panes = paneEntries,
                isPhoneSize = isPhoneSize
            )
        }
}
