/*
 * Exports a job's geo-tagged images for one target as zip files. It builds a storage key from a
 * target-specific prefix and the job's cache key, then fetches the image list and calls
 * ExportGeoZip once for each image that has a pbGeoJpg. Each returned archive is written under the
 * path of the stored file, and that file is returned.
 */
package no.callelor.feltadmin.datasources.attachment

import app.resources.ActionKeys
import app.resources.CommandKeys
import java.io.File
import kotlinx.coroutines.CoroutineScope
import no.callelor.feltadmin.messages.ExportRequest
import no.callelor.feltadmin.messages.ImageListRequest
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.ReportResponse
import no.callelor.feltadmin.messages.Target

internal class ExportGeoZipLambda(
    private val target: Target,
    private val source: AttachmentDataSource,
    private val jobId: JobId,
) {
    suspend operator fun invoke(scope: CoroutineScope): File {

        // Because this when is an expression, it must cover every Target; None_ gets a fixed "_",
        // and the other targets read their prefix from settings.
        val fileNamePrefix = when (target) {
            Target.None_ -> "_"
            Target.ForestOwnerContract_ -> source.getSettings().get(CommandKeys.forestOwnerContractPrefix(ActionKeys))
            Target.ForestWorkOrder_ -> source.getSettings().get(CommandKeys.forestWorkOrderPrefix(ActionKeys))
            Target.EndReport_ -> source.getSettings().get(CommandKeys.endReportPrefix(ActionKeys))
            Target.BillingReport_ -> source.getSettings().get(CommandKeys.billingReportPrefix(ActionKeys))
        }

        val extension = source.cacheKey(jobId)
        // The key joins the prefix and the cache key with an underscore, so prefix "_" and cache
        // key "k" give "__k".
        val existing = source.storage.get(fileNamePrefix + "_" + extension)

        val imageList = source.client.api.getImageList(ImageListRequest(jobId, target))
        // Images with no pbGeoJpg are dropped, so an empty list makes no export calls and returns
        // the fetched file unchanged.
        val geoZipList = imageList.images.map { it.pbGeoJpg }.filterNotNull()
        // One export call per image, made one after another
        val zips = geoZipList.map {
            source.client.api.call(
                method = "ExportGeoZip",
                request = ExportRequest(
                    job = jobId,
                    version = it.version(),
                    attachmentType = target
                ),
                requestAdapter = ExportRequest.ADAPTER,
                responseAdapter = ReportResponse.ADAPTER
            )
        }
        zips.forEach {
            // Each archive's name is the response filename plus ".zip".
            source.storage.put(existing.absolutePath, it.filename + ".zip", it.data_.toByteArray())
        }

        return existing
    }
}
