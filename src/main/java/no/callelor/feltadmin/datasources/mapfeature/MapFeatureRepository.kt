/*
 * Reads, edits and writes map features and job images through clients taken from a
 * GoServiceProvider. Most methods follow one path: they fetch a feature by layer and global id, or
 * create one from a template. They then parse its FeatureData and change the style name, the
 * geometry or the deleted flag. The result goes back either through the private saveFeatureData,
 * which wraps the DTO in a PersistFeatureRequest, or straight to persistHull. The repository holds
 * no mutable state, so its calls need no particular order.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.FeatureData
import no.callelor.common.FeatureStyle
import no.callelor.common.JobMetadata
import no.callelor.common.RequestIdGenerator
import no.callelor.common.model.map.GeometryModel
import no.callelor.feltadmin.datasources.go.GoServiceProvider
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.messages.FeatureByGlobalIdRequest
import no.callelor.feltadmin.messages.IdentifyMapRequest
import no.callelor.feltadmin.messages.JobRegistrationOptions
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.feltadmin.messages.PersistFeatureRequest
import no.callelor.feltadmin.messages.PersistHullRequest
import no.callelor.feltadmin.messages.SaveImageRequest

class MapFeatureRepository(
    private val dataSource: GoServiceProvider,
) {
    private val tag = "MapFeatureDataSource"

    /**
     * Sends one IdentifyMapRequest built from positional arguments, with zoomLevel placed before
     * altitude, featureId and geometries; no response is read or returned.
     */
    suspend fun saveFeature(
        featureId: String,
        latitude: Double,
        longitude: Double,
        altitude: Long,
        geometries: List<String>,
        zoomLevel: Double,
    ) {
        val request =
            IdentifyMapRequest(latitude, longitude, zoomLevel, altitude, featureId, geometries)
        val activeClient = dataSource.getClient()
        activeClient.identifyMap(request)
    }

    suspend fun updateFeatureStyle(
        layerId: String,
        featureId: String,
        styleId: String,
    ) {
        val client =
            dataSource
                .getClient()

        val request = FeatureByGlobalIdRequest(layerId, featureId)
        val featureResponse = client.featureForGlobalId(request)

        val featureData =
            FeatureData
                .parse(featureResponse.featureData)

        var featureStyle = featureData.style

        // A feature without a style stays without one: no style is created, the rename is skipped
        // and the fetched data is saved unchanged.
        if (featureStyle != null) {
            val styleName = StyleName.populateName(styleId)
            featureStyle = featureStyle.copy(name = styleName)
        }

        val newData =
            featureData
                .copy(style = featureStyle)

        // Sends the whole feature back under the same layer id it was fetched with, so fields
        // other than the style name keep their fetched values.
        saveFeatureData(layerId, newData)
    }

    suspend fun updateJobValue(
        execId: JobId,
        layerId: String,
        featureId: String,
        styleId: String,
    ) {
        val activeClient =
            dataSource
                .getClient()

        // Nothing existing is loaded here: a new feature is made with layerId sent as the template
        // name and featureId as the collection.
        val firstRequest =
            NewFeatureRequest(
                jobId = JobIdMapper.toModel(execId),
                templateName = layerId,
                featureCollection = featureId,
            )

        val featureResponse =
            activeClient
                .newFeature(firstRequest)

        val featureData =
            FeatureData
                .parse(featureResponse.featureData)

        val styleName = StyleName.populateName(styleId)
        // The style is built fresh, not copied, so every field but the name takes FeatureStyle's
        // default and any stored colour is dropped.
        val newStyle = FeatureStyle(name = styleName)
        val newData = featureData.copy(style = newStyle)

        // featureId fills the layer argument of saveFeatureData, so the PersistFeatureRequest
        // carries it in the layer position.
        saveFeatureData(featureId, newData)
    }

    suspend fun updateFeatureGeometry(
        layerId: String,
        featureId: String,
        styleId: String,
    ) {
        val activeClient =
            dataSource
                .getClient()

        val request = FeatureByGlobalIdRequest(layerId, featureId)
        val featureResponse = activeClient.featureForGlobalId(request)

        val featureData =
            FeatureData
                .parse(featureResponse.featureData)

        var featureStyle = featureData.style

        if (featureStyle != null) {
            val styleName = StyleName.populateName(styleId)
            featureStyle = featureStyle.copy(name = styleName)
        }

        val newData = featureData.copy(style = featureStyle)

        val operationClient = dataSource.getClient()

        // Same read and rename as updateFeatureStyle, with the geometry left as fetched; the
        // result goes out through persistHull, keyed by layer and global id, instead of
        // saveFeatureData.
        val persistHullRequest =
            PersistHullRequest(
                collection = layerId,
                globalID = featureId,
                pbSlimFeatureCut = FeatureData.toDto(newData),
            )

        operationClient.persistHull(persistHullRequest)
    }

    suspend fun registerJob(
        jobId: JobId,
        jobMetadata: JobMetadata,
        options: JobRegistrationOptions,
    ) {
        // Only the image is taken from the metadata; the filename and target come from the
        // options, and the job id is mapped to its model form.
        dataSource
            .getClient()
            .saveImage(
                SaveImageRequest(
                    image = jobMetadata.image,
                    jobId = JobIdMapper.toModel(jobId),
                    filename = options.filename,
                    target = options.target,
                ),
            )
    }

    /** Marks feature [featureId] of layer [uuid] deleted ("PersistFeature"); the map no longer shows it. */
    suspend fun deleteFeature(
        uuid: String,
        featureId: String,
    ) {
        val featureResponse = dataSource.getClient().featureForGlobalId(FeatureByGlobalIdRequest(uuid, featureId))
        val featureData = FeatureData.parse(featureResponse.featureData)
        // Only the model's deleted flag changes; the style and all other fields go back as
        // fetched, through persistFeature under the same layer id.
        saveFeatureData(uuid, featureData.copy(model = featureData.model.copy(deleted = true)))
    }

    /** Saves feature [featureId] of layer [layerId] with its new [geometry] (when one was drawn) and [style]. */
    suspend fun saveFeature(
        layerId: String,
        featureId: String,
        geometry: GeometryModel?,
        style: FeatureStyle,
    ) {
        val featureResponse = dataSource.getClient().featureForGlobalId(FeatureByGlobalIdRequest(layerId, featureId))
        val featureData = FeatureData.parse(featureResponse.featureData)
        // A blank label or colour keeps the feature's own.
        val kept = FeatureStyle(style.name.ifBlank { featureData.style?.name.orEmpty() }, style.color.ifBlank { featureData.style?.color.orEmpty() })
        // Reloading first keeps the fields the caller does not pass: style ("", "red") over stored
        // ("Pump", "blue") saves ("Pump", "red"), and if no style is stored a blank field becomes
        // empty.
        saveFeatureData(layerId, featureData.copy(model = featureData.model.withGeometry(geometry), style = kept))
    }

    /** Makes a feature of [template] for the job ("NewFeature") with the drawn [geometry] and [style], and saves it ("PersistFeature"). */
    suspend fun createFeature(
        jobId: JobId,
        template: String,
        geometry: GeometryModel?,
        style: FeatureStyle,
    ) {
        // No collection is passed, so the new feature's layer is known only from the response.
        val featureResponse = dataSource.getClient().newFeature(NewFeatureRequest(jobId = JobIdMapper.toModel(jobId), templateName = template))
        val featureData = FeatureData.parse(featureResponse.featureData)
        // Same blank-keeps-existing rule as saveFeature, here applied to whatever style the
        // template gave the new feature.
        val kept = FeatureStyle(style.name.ifBlank { featureData.style?.name.orEmpty() }, style.color.ifBlank { featureData.style?.color.orEmpty() })
        // The new feature is saved under the collection named in its own model, because the caller
        // supplies only a template.
        saveFeatureData(featureData.model.collection, featureData.copy(model = featureData.model.withGeometry(geometry), style = kept))
    }

    /** Saves the [cut] shape as the new hull of feature [featureId] of layer [layerId] ("PersistHull"), with its [label]. */
    suspend fun cutFeature(
        layerId: String,
        featureId: String,
        cut: GeometryModel?,
        label: String,
    ) {
        val featureResponse = dataSource.getClient().featureForGlobalId(FeatureByGlobalIdRequest(layerId, featureId))
        val featureData = FeatureData.parse(featureResponse.featureData)
        // If the fetched feature has no style, the result has none and label is dropped; a blank
        // label keeps the current name, so "" over "Field A" stays "Field A".
        val newData = featureData.copy(model = featureData.model.withGeometry(cut), style = featureData.style?.copy(name = label.ifBlank { featureData.style.name }))
        // A second client is requested for the write, and the full feature DTO goes out through
        // persistHull rather than saveFeatureData.
        dataSource.getClient().persistHull(PersistHullRequest(collection = layerId, globalID = featureId, pbSlimFeatureCut = FeatureData.toDto(newData)))
    }

    /**
     * Shared write path: serialises with FeatureData.toDto and sends a PersistFeatureRequest keyed
     * by the caller's first argument, which is a layer id, the feature id in updateJobValue, or
     * the model's collection in createFeature.
     */
    private suspend fun saveFeatureData(
        layerId: String,
        featureData: FeatureData,
    ) {
        val client =
            dataSource
                .getClient()

        val requestData = FeatureData.toDto(featureData)
        val saveRequest = PersistFeatureRequest(layerId, requestData)
        client.persistFeature(saveRequest)
    }
}
