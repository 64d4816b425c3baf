/* Stand-in for the maker's settings source: a setting's text, read from the program's Compose resources. */
package no.callelor.common.model.settings

import org.jetbrains.compose.resources.StringResource

interface DataSource {
    suspend fun get(setting: StringResource): String = org.jetbrains.compose.resources.getString(setting)
}
