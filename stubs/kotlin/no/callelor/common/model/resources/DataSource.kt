/* Stand-in for the maker's text reader under its other name: reads one of the program's string resources. */
package no.callelor.common.model.resources

import org.jetbrains.compose.resources.StringResource

interface DataSource {
    suspend fun read(resource: StringResource): String = org.jetbrains.compose.resources.getString(resource)
}
