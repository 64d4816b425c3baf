/* Stand-ins for the objects library's edit screen parts (see data/repository/FeatureSession.kt). */
package no.callelor.feature.objects.ui.screens.edit

import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.logging.Logger
import no.callelor.feature.objects.data.repository.FeatureConfig
import no.callelor.feature.objects.data.repository.FeatureSession

class FeatureLoader(private val session: FeatureSession)

class FeatureEditor(
    private val loader: FeatureLoader,
    private val session: FeatureSession,
    private val config: FeatureConfig,
    private val logger: Logger,
    private val deviceInfo: DeviceInfo,
)
