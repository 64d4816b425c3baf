/* Stand-in for the maker's common feature service, which the program registers and no job calls. */
package no.callelor.library.feature.common.service

import kotlinx.coroutines.flow.Flow

class CommonFeatureService(val enabled: Flow<Boolean>)
