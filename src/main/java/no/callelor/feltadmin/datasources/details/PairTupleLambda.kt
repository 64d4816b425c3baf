/*
 * Combines a storage type and selection into a Pair without ever suspending.
 */
package no.callelor.feltadmin.datasources.details

import no.callelor.feltadmin.messages.StorageType

internal suspend fun PairTupleLambda(tableType: StorageType, selection: TableSelection) = tableType to selection
