package no.callelor.feltadmin.navigation2

import androidx.compose.runtime.Composable
import no.callelor.feature.formengine.ui.FormEngine
import no.callelor.feltadmin.formpage.viewmodel.FormPageViewModel
import no.callelor.feltadmin.ui.home.HomeViewModel
import no.callelor.feltadmin.ui.home.HomeScreen
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Extracted composable lambdas for route and detail screen content.
 */
object ScreenComposables {

    /**
     * Content for composable routes in AppNavContent.
     */
    val routeContent: @Composable (Route) -> Unit = { _ ->
        HomeScreen(koinViewModel<HomeViewModel>(), true)
    }

    /**
     * Content for detail/modal entries (editors, dialogs).
     */
    val detailContent: @Composable (EditorRoute) -> Unit = { key ->
        FormEngine(
            koinViewModel<FormPageViewModel>(
                parameters = { buildDetailArgs(key) },
            ).state,
            true,
        )
    }

    /** Koin parameters for the form view model of [key]. */
    private fun buildDetailArgs(key: EditorRoute): ParametersHolder =
        parametersOf(key.type)
}
