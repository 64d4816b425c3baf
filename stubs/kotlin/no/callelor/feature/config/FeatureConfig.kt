/* Stand-in for the maker's feature configuration: what the screens share from the window. */
package no.callelor.feature.config

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo

class FeatureConfig(val deviceInfo: DeviceInfo, val dataSource: DataSource)
