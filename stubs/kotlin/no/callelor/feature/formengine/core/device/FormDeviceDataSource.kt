/* Stand-in for the form engine's device data (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.core.device

import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.storage.Preferences

class FormDeviceDataSource(private val deviceInfo: DeviceInfo, private val files: Preferences)
