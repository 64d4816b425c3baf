/*
 * The links that a screen opens through LocalUriHandler, sent as OpenUrl actions on the session's
 * navigation, where NavigationHandler hands them to the desktop (FeatureConfig.openLocalFile).
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.ui.platform.UriHandler
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.navigation.OpenUrl

internal class SessionUriHandler(private val sessionState: SessionState) : UriHandler {
    override fun openUri(uri: String) = sessionState.navigate(OpenUrl(uri))
}
