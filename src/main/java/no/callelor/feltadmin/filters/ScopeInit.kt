/*
 * The preference init job that AppStateHolder starts on the app scope: it reads the text source's
 * language once, so that the menu's texts are read in it, and logs it.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource

internal class ScopeInit(private val preference: DataSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.debug("AppStateHolder", "Menu texts in ${preference.language().first().displayName()}")
    }
}
