/*
 * The feature saves that MapRepository makes under the names and arguments it uses, on
 * MapFeatureRepository: a feature's new shape and style ("layer/feature" reference, label, colour),
 * a new feature of a job, a cut, a map section.
 */
package no.callelor.feltadmin.identify

import java.io.File
import no.callelor.common.FeatureStyle
import no.callelor.common.Image
import no.callelor.common.JobMetadata
import no.callelor.common.model.map.GeometryModel
import no.callelor.feltadmin.datasources.mapfeature.MapFeatureRepository
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.JobRegistrationOptions
import no.callelor.feltadmin.messages.Target
import okio.ByteString.Companion.toByteString

/** Splits a "layer/feature" reference. */
internal fun featureReference(reference: String): Pair<String, String> =
    reference.substringBefore('/') to reference.substringAfter('/')

suspend fun MapFeatureRepository.updateFeatureStyle(uuid: String, text: String, hexColor: String, geometry: GeometryModel? = null) {
    val (layer, feature) = featureReference(uuid)
    saveFeature(layer, feature, geometry, FeatureStyle(name = text, color = hexColor))
}

/** A new feature of [template] for the job, with the drawn shape and its label and colour ("Felt C #1565C0"). */
suspend fun MapFeatureRepository.updateJobValue(jobId: JobId, template: String, geometry: GeometryModel?, label: String) {
    val colour = Regex("\\s*#[0-9A-Fa-f]{6}$")
    createFeature(jobId, template, geometry, FeatureStyle(label.replace(colour, "").trim(), colour.find(label)?.value?.trim().orEmpty()))
}

suspend fun MapFeatureRepository.updateFeatureGeometry(id: String, simpleGeometry: GeometryModel?, itemStateProperties: String) {
    val (layer, feature) = featureReference(id)
    cutFeature(layer, feature, simpleGeometry, itemStateProperties)
}

/** Attaches the map section image [fluId] (a file) to the job's report [target] ("SaveImage"). */
suspend fun MapFeatureRepository.registerJob(sessionId: JobId, fluId: String, target: Target) {
    val file = File(fluId)
    registerJob(sessionId, JobMetadata(Image(data_ = file.readBytes().toByteString())), JobRegistrationOptions(file.name, target))
}
