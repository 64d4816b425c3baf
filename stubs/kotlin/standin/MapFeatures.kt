/*
 * Stand-in for the native Go library's map: the features of the jobs' map layers. Each job's own
 * area (seed `job` rows as DetailPages saved them; a deleted job has none) is a read-only feature of the jobs' layer; the seed's `map-feature` rows
 * are editable features of a job's layers, with attributes; what is saved since ("PersistFeature",
 * "PersistHull", "SavePBSlimFeature_PBSlimFeature", a delete marks the feature deleted) is kept in
 * the store and overrides the seed. "GetMapModel" answers the features of the map's jobs (one job,
 * the jobs of the map's priority mode, or the organisation's jobs) as the map view model;
 * "IdentifyMap" answers at once and reports the features under the point (within the request's
 * tolerance) later with a library event under the request's session id, as the library does;
 * "NewFeature" makes a template feature of a layer for a job; each save reports the layer's
 * collection updated ("SaveImage", a map section for a report, is Documents.kt's); "AliasForCollection"
 * names a layer by its template. "GetMapModel" for a plant storage (its collection) answers the
 * storage's point as PlantStorages.kt keeps it (seed `plantstorage` rows and what was saved), read-only.
 * "EnabledFeatures" is JobDetails.kt's; a plant storage's "NewFeature" is PlantStorages.kt's, which
 * hands the other templates on here.
 */
package standin

import com.squareup.wire.Message
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import no.callelor.common.CollectionKey
import no.callelor.common.FeatureModel
import no.callelor.common.StringValue
import no.callelor.common.IdentifyResult
import no.callelor.common.MapData
import no.callelor.common.MapFeature
import no.callelor.common.MapShape
import no.callelor.common.PbCallback
import no.callelor.common.SyncCollectionUpdate
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.FeatureForGlobalIdRequest
import no.callelor.feltadmin.messages.FeatureForGlobalIdResponse
import no.callelor.feltadmin.messages.IdentifyMapRequest
import no.callelor.feltadmin.messages.MapModelRequest
import no.callelor.feltadmin.messages.MapModelResponse
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.feltadmin.messages.NewFeatureResponse
import no.callelor.feltadmin.messages.PersistFeatureRequest
import no.callelor.feltadmin.messages.PersistFeatureResponse
import no.callelor.feltadmin.messages.PersistHullRequest
import no.callelor.feltadmin.messages.PersistHullResponse
import no.callelor.feltadmin.messages.SavePBSlimFeatureRequest
import okio.ByteString.Companion.toByteString

internal class MapFeatures(private val store: () -> Store) {
    private val accounts = Accounts(store)
    private val events = Executors.newSingleThreadExecutor { Thread(it, "standin-map-events").apply { isDaemon = true } }

    /** Late: PlantStorages makes a MapFeatures of its own. */
    private val plantStorages by lazy { PlantStorages(store) }

    private fun coordinates(text: String) = text.split(",").flatMap { point -> point.trim().split(" ").map(String::toDouble) }

    /** Job row as its pages saved it, deleted ones left out: globalId | organisation | contractor | collection | subCollection | name | date | status | area | polygon */
    private fun jobs() = DetailPages.jobs(store()).filter { it[1] == accounts.currentOrganisation().orgnum }

    /** The job's own area, a read-only feature of the jobs' collection. */
    private fun jobFeature(job: List<String>) = FeatureModel(
        globalId = job[0], collection = job[3], jobGlobalId = job[0], styleName = job[5], color = JOB_COLOUR,
        coordinates = coordinates(job[9]), shape = MapShape.POLYGON,
        attributes = mapOf("Navn" to job[5], "Status" to job[7], "Areal (daa)" to job[8]),
    )

    /** Seed map-feature row: globalId | job globalId | collection | label | colour | attributes (key=value; …) | polygon */
    private fun seedFeature(row: List<String>) = FeatureModel(
        globalId = row[0], jobGlobalId = row[1], collection = row[2], styleName = row[3], color = row[4],
        attributes = row[5].split(";").filter { it.contains("=") }.associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() },
        coordinates = coordinates(row[6]), shape = MapShape.POLYGON,
    )

    private fun savedIds() = store().saved(INDEX)?.split(",")?.filter(String::isNotBlank).orEmpty()

    private fun saved(globalId: String) =
        store().saved("feature.$globalId")?.let { FeatureModel.ADAPTER.decode(Base64.getDecoder().decode(it)) }

    /** The editable features, seed ones replaced by what was saved, deleted ones left out. */
    private fun editableFeatures(): List<FeatureModel> {
        val seed = store().rows("map-feature").map(::seedFeature)
        val all = seed.map { saved(it.globalId) ?: it } + (savedIds() - seed.map { it.globalId }.toSet()).mapNotNull(::saved)
        return all.filter { !it.deleted }
    }

    /** The features of the jobs, their areas first (drawn below). */
    private fun features(jobIds: Set<String>): List<FeatureModel> =
        jobs().filter { it[0] in jobIds }.map(::jobFeature) + editableFeatures().filter { it.jobGlobalId in jobIds }

    private fun feature(collection: String, globalId: String): FeatureModel? =
        features(jobs().map { it[0] }.toSet()).firstOrNull { it.globalId == globalId && (collection.isEmpty() || it.collection == collection) }

    private fun save(feature: FeatureModel): FeatureModel {
        if (jobs().any { it[0] == feature.globalId }) throw IllegalStateException("jobbens areal kan ikke endres her")
        store().save("feature.${feature.globalId}", Base64.getEncoder().encodeToString(feature.encode()))
        store().save(INDEX, (savedIds() + feature.globalId).distinct().joinToString(","))
        announce(feature.collection)
        return feature
    }

    /** A plant storage's point, a read-only feature of the storages' collection. */
    private fun storageFeature(storage: PlantStorages.Storage) = MapFeature(
        layerId = storage.id.collection, globalId = storage.id.globalId, title = storage.name, color = STORAGE_COLOUR,
        coordinates = storage.point, shape = MapShape.POINT, attributes = mapOf("Navn" to storage.name, "Sted" to storage.place),
    )

    private fun toMap(feature: FeatureModel) = MapFeature(
        layerId = feature.collection, globalId = feature.globalId, title = feature.styleName, color = feature.color,
        coordinates = feature.coordinates, shape = feature.shape, editable = jobs().none { it[0] == feature.globalId },
        attributes = feature.attributes,
    )

    /** Whether the point lies inside the polygon (even-odd rule) or within [tolerance] degrees of one of its corners. */
    private fun hits(feature: FeatureModel, x: Double, y: Double, tolerance: Double): Boolean {
        val points = feature.coordinates.chunked(2)
        if (points.any { (px, py) -> Math.hypot(px - x, py - y) <= tolerance }) return true
        var inside = false
        points.indices.forEach { i ->
            val (xi, yi) = points[i]
            val (xj, yj) = points[(i + points.size - 1) % points.size]
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
        }
        return inside
    }

    private fun announce(collection: String) = emit(PbCallback(syncCollectionUpdate = SyncCollectionUpdate(collectionId = collection)))

    private fun emit(callback: PbCallback) = events.execute {
        NativeLibrary.emitEvent(Base64.getEncoder().encodeToString(callback.encode()))
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "AliasForCollection" to { bytes ->
            val collection = StringValue.ADAPTER.decode(bytes).value_
            StringValue(store().rows("map-template").firstOrNull { it[1] == collection }?.get(0) ?: collection)
        },
        "Collections" to { CollectionKey() },
        "GetMapModel" to { bytes ->
            val request = MapModelRequest.ADAPTER.decode(bytes)
            val storage = request.jobId?.takeIf { it.collection == PlantStorages.COLLECTION }?.let(plantStorages::storage)
            val prio = store().saved("mapPrio.${accounts.currentOrganisation().orgnum}")?.split(",")?.toSet()
            val jobIds = request.jobId?.globalId?.let(::setOf) ?: prio ?: jobs().map { it[0] }.toSet()
            val features = storage?.let { listOf(storageFeature(it)) } ?: features(jobIds).map(::toMap)
            MapModelResponse(mapViewModelProtoBufBytes = MapData(features = features).encode().toByteString())
        },
        "IdentifyMap" to { bytes ->
            val request = IdentifyMapRequest.ADAPTER.decode(bytes)
            // The tolerance comes in metres; a degree is about 111 km.
            val tolerance = request.mapWidthMeters / 111_000.0
            val found = features(jobs().map { it[0] }.toSet())
                .filter { request.layerNames.isEmpty() || it.collection in request.layerNames }
                .filter { hits(it, request.x, request.y, tolerance) }
                .reversed() // the uppermost first
            emit(PbCallback(identifyResult = IdentifyResult(requestId = request.sessionId, mapId = "map", features = found.map(::toMap))))
            EmptyResponse(success = true)
        },
        "FeatureForGlobalId" to { bytes ->
            val request = FeatureForGlobalIdRequest.ADAPTER.decode(bytes)
            feature(request.collection, request.globalId)
                ?.let { FeatureForGlobalIdResponse(pbSlimFeature = it.encode().toByteString()) }
                ?: FeatureForGlobalIdResponse(failure = "ukjent objekt ${request.globalId}")
        },
        "NewFeature" to { bytes ->
            val request = NewFeatureRequest.ADAPTER.decode(bytes)
            val job = request.jobId?.globalId ?: throw IllegalStateException("jobb mangler")
            val template = store().rows("map-template").firstOrNull { it[0] == request.templateName }
                ?: throw IllegalStateException("ukjent mal ${request.templateName}")
            val model = FeatureModel(
                globalId = UUID.randomUUID().toString(), collection = template[1], jobGlobalId = job, styleName = template[0],
                color = template[2], attributes = template[3].split(";").filter(String::isNotBlank).associateWith { "" },
            )
            NewFeatureResponse(pbFeature = model.encode().toByteString())
        },
        "PersistFeature" to { bytes ->
            val request = PersistFeatureRequest.ADAPTER.decode(bytes)
            val feature = FeatureModel.ADAPTER.decode(request.pbSlimFeature)
            PersistFeatureResponse(updatedPbSlimFeature = save(feature.copy(collection = feature.collection.ifEmpty { request.featureCollection })).encode().toByteString())
        },
        "PersistHull" to { bytes ->
            val request = PersistHullRequest.ADAPTER.decode(bytes)
            val cut = FeatureModel.ADAPTER.decode(request.pbSlimFeatureCut)
            val feature = feature(request.collection, request.globalID) ?: throw IllegalStateException("ukjent objekt ${request.globalID}")
            val updated = if (cut.coordinates.isEmpty()) feature.copy(styleName = cut.styleName) else feature.copy(coordinates = cut.coordinates, shape = cut.shape)
            PersistHullResponse(updatedPbSlimFeature = save(updated).encode().toByteString())
        },
        "SavePBSlimFeature_PBSlimFeature" to { bytes ->
            val request = SavePBSlimFeatureRequest.ADAPTER.decode(bytes)
            save(request.pbSlimFeature ?: throw IllegalStateException("objekt mangler"))
        },
    )

    private companion object {
        const val INDEX = "mapFeatures"
        const val JOB_COLOUR = "#2E7D32"
        const val STORAGE_COLOUR = "#E65100"
    }
}
