/*
 * Checks how handleAction applies navigation actions to a plain list used as the back stack, with
 * its other arguments resolved from StandInApp's Koin. A section action replaces the whole stack,
 * and a pane action is pushed on top of what is there.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.NavKey
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import no.callelor.feature.config.FeatureConfig
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.navigation.NavigationAction
import no.callelor.feltadmin.navigation.PickFeltAdmin
import no.callelor.feltadmin.navigation.Settings

/** The session's navigation on the back stack, as BackStackRenderEffect hands it on. */
class NavigationHandlerTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    /**
     * Returns the same list after handling, so calls can be chained and compared directly.
     */
    private suspend fun MutableList<NavKey>.handle(action: NavigationAction) = also {
        handleAction(action, this, app.koin.get(), app.koin.get(), app.koin.get(), FeatureConfig(app.koin.get(), app.koin.get()))
    }

    @Test
    fun `a section replaces the stack and a pane is pushed on top`() = runBlocking {
        // Starting from two keys, the Settings section leaves only SettingsKey.
        val stack = mutableListOf<NavKey>(FeltKulturJobsKey, FeltKulturJobsKey).handle(Settings)
        assertEquals(listOf<NavKey>(SettingsKey), stack)
        assertEquals(listOf<NavKey>(SettingsKey, PickFeltAdminOrgStackKey), stack.handle(PickFeltAdmin))
    }
}
