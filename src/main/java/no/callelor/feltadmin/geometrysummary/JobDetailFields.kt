/*
 * The job detail response and the session's features under the names GeometrySummaryBuilder reads,
 * each sub-job's geometry as one shape, and the icon of each of a job's documents.
 */
package no.callelor.feltadmin.geometrysummary

import no.callelor.design.system.foundation.icons.Icon
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.messages.ChildFeature
import no.callelor.feltadmin.messages.JobDetailResponse
import no.callelor.feltadmin.messages.SessionInfo
import no.callelor.feltadmin.messages.StatusBadge
import okio.ByteString

val JobDetailResponse.name: String get() = title
val JobDetailResponse.subtitle: String get() = type
val JobDetailResponse.skogfondDescription: String get() = skogfondSum
val JobDetailResponse.status: StatusBadge? get() = workStatusBadge
val JobDetailResponse.subJobs: List<ChildFeature> get() = childFeatures

val ChildFeature.id: String get() = globalId
val ChildFeature.name: String get() = title
val ChildFeature.isCompleted: Boolean get() = done
val ChildFeature.location: SubJobLocation get() = SubJobLocation(anyGeometryJSON)

/** Where a sub-job lies: its GeoJSON geometry. */
class SubJobLocation(val geometry: ByteString)

/** The first shape of a GeoJSON geometry (none gives an empty shape). */
fun GeometryCommonMapper.map(geometry: ByteString): Any = toMapGeometry(geometry).getShapes().firstOrNull() ?: emptyList<Any>()

val SessionInfo.skogfondEnabled: Boolean get() = skogfond
val SessionInfo.contractEnabled: Boolean get() = forestOwnerContract
val SessionInfo.billingEnabled: Boolean get() = endReportBilling

val DocumentType.icon: Icon
    get() = when (this) {
        DocumentType.EndReport -> Icon.CheckCircle
        DocumentType.Billing -> Icon.Calculator
        DocumentType.ForestOwnerContract, DocumentType.ForestOwnerWorkOrder -> Icon.Document
    }
