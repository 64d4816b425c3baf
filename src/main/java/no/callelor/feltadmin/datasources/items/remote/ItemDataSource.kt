/*
 * The items that a person picks one of on the home screen, and the pick itself.
 */
package no.callelor.feltadmin.datasources.items.remote

import kotlinx.coroutines.flow.Flow

interface ItemDataSource {
    fun observeItems(): Flow<List<RemoteItem>>

    suspend fun select(name: String, value: String)
}
