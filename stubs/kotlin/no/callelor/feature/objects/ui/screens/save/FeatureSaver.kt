/* Stand-in for the objects library's save screen part (see data/repository/FeatureSession.kt). */
package no.callelor.feature.objects.ui.screens.save

import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.session.SessionState
import no.callelor.feature.objects.data.repository.FeatureConfig
import no.callelor.feature.objects.data.repository.FeatureSession
import no.callelor.feature.objects.ui.screens.save.data.FeatureSaveHandler

class FeatureSaver(
    private val handler: FeatureSaveHandler,
    private val session: FeatureSession,
    private val config: FeatureConfig,
    private val logger: Logger,
    private val sessionState: SessionState,
    private val deviceInfo: DeviceInfo,
)
