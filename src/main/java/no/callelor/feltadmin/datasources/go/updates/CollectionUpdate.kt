package no.callelor.feltadmin.datasources.go.updates

/**
 * Represents an update on a specific collection
 */
data class CollectionUpdate(
    val collectionName: String,
    val initialUpdate: Boolean = false,
) : CollectionEvent()
