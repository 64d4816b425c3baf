/*
 * Stand-in for the maker's sync library's synchroniser (a server that other devices sync with is
 * not rebuilt). Definitions registers it; nothing in this program's jobs starts a sync.
 */
package no.callelor.feature.sync

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.region.Region
import no.callelor.common.model.session.SessionState
import no.callelor.feature.DelegatingCredentialsProvider
import no.callelor.feature.sync.api.SyncApi

class FeatureSynchronizer(
    private val api: SyncApi,
    private val dataSource: DataSource,
    private val region: Region,
    private val sessionState: SessionState,
    private val deviceInfo: DeviceInfo,
    private val credentials: DelegatingCredentialsProvider,
)
