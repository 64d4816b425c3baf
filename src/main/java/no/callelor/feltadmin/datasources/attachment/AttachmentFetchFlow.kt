/*
 * Fetches the image list for one job and target into a producer scope. It reports Loading only
 * when the request is slow, then sends either Success or Failure, and keeps the channel open until
 * the collector stops.
 */
package no.callelor.feltadmin.datasources.attachment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.ImageListRequest
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.messages.Target

internal class AttachmentFetchFlow(
    private val dataSource: AttachmentDataSource,
    private val jobId: ConfigEntry,
    private val target: Target,
) {
    suspend operator fun ProducerScope<Result<ImageListResponse>>.invoke() {
        // Loading is only reported if the request takes longer than a second
        val loader = launch {
            delay(1000)
            send(Loading)
        }

        try {
            val response = dataSource.client.api.getImageList(
                ImageListRequest(jobId, target)
            )
            // Cancelling the loader before sending Success keeps a delayed Loading from following
            // the result, so a request that finishes within a second never shows Loading.
            loader.cancel()
            send(Success(response))
        }
        catch (e: Exception) {
            Logger.error(dataSource.logTag, "Failed to get FeltKultur attachemnts", e)
            loader.cancel()
            send(Failure(e))
        }

        // awaitClose suspends until the channel is closed, so the flow stays active after its
        // single result, and the callback has nothing to release.
        awaitClose(::doNothing)
    }

    private fun doNothing() {}
}
