/* Stand-in for the objects library's delete screen part (see data/repository/FeatureSession.kt). */
package no.callelor.feature.objects.ui.screens.delete

import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.logging.Logger
import no.callelor.feature.objects.data.repository.FeatureConfig
import no.callelor.feature.objects.data.repository.FeatureSession
import no.callelor.feature.objects.ui.screens.delete.data.FeatureDeleteHandler

class FeatureDeleter(
    private val handler: FeatureDeleteHandler,
    private val session: FeatureSession,
    private val config: FeatureConfig,
    private val logger: Logger,
    private val sessionState: no.callelor.common.model.session.SessionState,
    private val deviceInfo: DeviceInfo,
)
