/* Stand-in for the maker's text source: the program's strings, read from its Compose resources. */
package no.callelor.common.model.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.language.ChildFeature
import no.callelor.common.model.language.Language
import org.jetbrains.compose.resources.StringResource

interface DataSource {
    suspend fun getString(resource: StringResource): String = org.jetbrains.compose.resources.getString(resource)

    /** The same text, under the name the map's callers use. */
    suspend fun read(resource: StringResource): String = getString(resource)

    /** The language of the texts; this build has its texts in one language. */
    fun language(): Flow<ChildFeature> = flowOf(Language.Norwegian)
}
