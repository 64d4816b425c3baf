/*
 * The calls that MapLayerRepository and LayerSelector make under names their classes lack: the
 * map models, navigation, the error message, and the panel's content.
 */
package no.callelor.feltadmin.maplayers

import no.callelor.common.model.DetailModel
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource

fun FeltDataSource.getMapModels() = mapModels

fun SessionState.dispatch(destination: ActionTarget) = navigate(destination)

fun DeviceInfo.report(text: String) = showError(text)

/** The panel's content; read only where there is some (inside the sheet's content). */
val <T> DetailModel<T>.value: T get() = data ?: throw IllegalStateException("no data")
