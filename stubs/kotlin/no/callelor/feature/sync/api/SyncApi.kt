/*
 * Stand-in for the sync library's server API (not rebuilt; see FeatureSynchronizer).
 */
package no.callelor.feature.sync.api

import no.callelor.common.model.data.DataSource

class SyncApi(private val dataSource: DataSource, private val testServer: Boolean)
