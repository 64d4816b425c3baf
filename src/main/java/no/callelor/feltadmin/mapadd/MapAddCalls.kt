/*
 * The calls that MapAddFeatureRepository and AddFeatureContent make under names their classes
 * lack: the layers that a job's map can take new features in (the editable layers of the map's
 * model, each by its template, "AliasForCollection"), the sections the pane lists them in, the
 * pane's title, navigation, messages, and the pane's states.
 */
package no.callelor.feltadmin.mapadd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import editstrings.EditMessages
import editstrings.MessageDomain
import mapstrings.FeatureMessages
import mapstrings.MessageKeyDomain
import no.callelor.common.StringValue
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Success
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.message.MessageHandler
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.navigation.Navigator
import no.callelor.feltadmin.datasources.gateway.getCallbacks
import no.callelor.feltadmin.datasources.gateway.request
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.mapadd.model.AddFeatureIntent
import no.callelor.feltadmin.mapadd.model.FeatureRow
import no.callelor.feltadmin.mapadd.model.FeatureSet
import no.callelor.feltadmin.navigation.FeatureType
import no.callelor.feltadmin.navigation.FromExistingPolygon
import org.jetbrains.compose.resources.getString

/** A layer that new features can be drawn in: its template and its name. */
data class AddableLayer(val template: String, val name: String)

/** The editable layers of the map's model, each by its template. */
fun FeltDataSource.observeLayers(): Flow<List<AddableLayer>> = mapModels.filterIsInstance<Success<*>>().map { result ->
    val model = (result as Success<no.callelor.feltadmin.datasources.mapfeature.MapModel>).data
    model.pbMapViewModel.features.filter { it.editable }.map { it.layerId }.distinct().map { layer ->
        val template = dataSource.getCallbacks().request("AliasForCollection", StringValue(layer), StringValue.ADAPTER, StringValue.ADAPTER).value_
        AddableLayer(template, layer)
    }
}

/** One section of the layers; a click draws a polygon in one, from the picked shape [selection] if there is one. */
fun List<AddableLayer>.toFeatureSets(selection: GeometryModel?): List<FeatureSet> = listOf(
    FeatureSet("", map { layer -> FeatureRow(layer.name, AddFeatureIntent(layer.template, 3, layer.name, selection, true)) }),
)

val FeatureType.displayName: String
    get() = runBlocking {
        getString(if (this@displayName is FromExistingPolygon) FeatureMessages.am(MessageKeyDomain.main) else EditMessages.e(MessageDomain.main))
    }

fun Navigator.dispatch(destination: ActionTarget) = navigate(destination)

fun MessageHandler.show(text: String) = showError(text)

fun <T> DetailModel.Companion.Data(data: T): DetailModel<T> = success(data)

fun DetailModel.Companion.Error(error: Throwable): DetailModel<Nothing> = error(error)
