/*
 * Builds the menu of map actions for the current map interaction, picking entries from the kind of
 * action and, when no specific action applies, from the state of the feature data source.
 * buildActions routes each case to one builder. Each list builder collects ActionEntry values,
 * pairing a display item whose text is read through the DataSource gateway with a payload that
 * describes what picking the entry does. Most lists open with a close entry, and a missing job id
 * leaves out the entries that need a job. A call returns an ActionList, an ErrorResult carrying a
 * message, or EmptyResult.
 */
package no.callelor.feltadmin.mapactions

import commandstrings.ActionKeys
import commandstrings.CommandKeys
import editstrings.EditMessages
import editstrings.MessageDomain
import mapstrings.FeatureMessages
import mapstrings.LayerMessages
import mapstrings.MessageKeyDomain
import no.callelor.common.model.resources.DataSource
import no.callelor.common.model.map.ActionSource
import no.callelor.common.model.map.CommandKind
import no.callelor.common.model.map.CommandRequest
import no.callelor.common.model.map.DeleteEvent
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.EditState
import no.callelor.common.model.map.ExportMarker
import no.callelor.common.model.map.ItemSource
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.NamedSource
import no.callelor.common.model.map.OwnerSource
import no.callelor.common.model.map.PendingSource
import no.callelor.common.model.map.ReferenceSource
import no.callelor.common.model.map.RedoEvent
import no.callelor.common.model.map.SourceItemEvent
import no.callelor.common.model.map.UndoEvent
import no.callelor.common.model.map.WrappedSource
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.map.mapfeatures.items.ItemKind
import no.callelor.feature.map.mapfeatures.items.ItemLevel
import no.callelor.feature.map.mapfeatures.items.ItemMarker
import no.callelor.feature.map.mapfeatures.items.NoItem
import no.callelor.feltadmin.datasources.mapfeature.ActiveSource
import no.callelor.feltadmin.datasources.mapfeature.CreatePlantStorage
import no.callelor.feltadmin.datasources.mapfeature.EmptySource
import no.callelor.feltadmin.datasources.mapfeature.FailedSource
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.mapfeature.ReadySource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.SessionInfo
import no.callelor.feltadmin.navigation.AddFeature
import no.callelor.feltadmin.navigation.FormEngine
import no.callelor.feltadmin.navigation.FromExistingPolygon
import no.callelor.feltadmin.navigation.MapIdentityDetail
import no.callelor.feltadmin.navigation.MapLayer

/**
 * The gateway is the only state kept here, and it is used only to read display text for entries
 * and error messages.
 */
class MapActionFactory(private val gateway: DataSource) {
    /**
     * The action kind wins over source: source is consulted only for ActionSource values that are
     * none of the three matched types. A CommandRequest without a job id yields an ErrorResult
     * with a fixed message, while identify and edit requests still return a list (a shorter or
     * empty one) when jobId is null.
     */
    suspend fun buildActions(jobId: JobId?, action: ActionSource, session: SessionInfo, source: FeatureOperation): ActionOutcome {


        return when (action) {
            is WrappedSource -> identifyActions(action.feature, jobId)
            is CommandRequest -> if (jobId != null) commandActions(action, jobId) else ErrorResult("Job id missing")
            is EditRequest -> editActions(action, session, jobId)
            else -> sourceActions(source, jobId)
        }
    }

    private suspend fun sourceActions(feature: FeatureOperation, jobId: JobId?): ActionOutcome {
        // This when is an expression with no else, so it must name every FeatureOperation subtype,
        // and a new subtype needs a branch. ActiveSource becomes an error whose text is read from
        // the gateway, EmptySource gives no actions, and the other four go to two builders that
        // currently return the same entries.
        return when (feature) {
            is ActiveSource -> ErrorResult(gateway.read(EditMessages.w(MessageDomain.main)))
            is EmptySource -> EmptyResult
            is CreatePlantStorage -> childActions(jobId)
            is FailedSource -> childActions(jobId)
            is ReadySource -> featureActions(jobId)
            is OfflineSource -> featureActions(jobId)
        }
    }

    private suspend fun editActions(request: EditRequest, session: SessionInfo, jobId: JobId?): ActionList {
        val actionList = mutableListOf<ActionEntry>()

        // A null job id returns an empty ActionList rather than an error.
        when (jobId) {
            null -> {}
            else -> when (val source = request.source) {
                is PendingSource -> {
                    // PendingSource gives a close entry, then one entry per layer type, each
                    // carrying NodePayload with that type.
                    actionList.add(closeAction())
                    // Entries follow the order of LayerType.all(). Export is skipped here, so the
                    // Export branch below only makes the when exhaustive and never runs from this
                    // loop. If all() yields each of the five types once, a session without forest
                    // owner contracts gives close plus three entries.
                    LayerType.all().forEach { next ->
                        if (next != LayerType.Export) {
                            // Forest owner contracts are only offered when the session allows them
                            if (next == LayerType.ForestOwnerContract && !session.forestOwnerContract) return@forEach

                            actionList.add(ActionEntry(item = ItemMarker(
                                    text = when (next) {
                                        LayerType.ForestOwnerContract -> gateway.read(CommandKeys.f(ActionKeys.main))
                                        LayerType.ForestWorkerWorkOrder -> gateway.read(FeatureMessages.K(MessageKeyDomain.main))
                                        LayerType.EndReport -> gateway.read(LayerMessages.p(MessageKeyDomain.main))
                                        LayerType.BillingReport -> gateway.read(CommandKeys.a(ActionKeys.main))
                                        LayerType.Export -> error("Not supported in Plotdesk")
                                    },
                                    kind = ItemKind.Ok,
                                    enabled = true,
                                    level = ItemLevel.Regular
                            ),
                            payload = NodePayload(next)))
                        }
                    }
                }

                is ItemSource -> {
                    // ItemSource gives close plus one entry that raises SourceItemEvent for the
                    // source's target.
                    actionList.add(closeAction())
                    actionList.add(ActionEntry(item = ItemMarker(
                            text = gateway.read(LayerMessages.e(MessageKeyDomain.main)),
                            kind = ItemKind.Ok,
                            enabled = true,
                            level = ItemLevel.Regular
                    ),
                            payload = MapEventPayload(SourceItemEvent(source.target))))
                }

                is ExportMarker -> {
                    // ExportMarker gives a single entry with no visible item and no payload, and
                    // no close entry.
                    actionList.add(ActionEntry(item = NoItem, payload = null))
                }

                is OwnerSource -> {
                    // OwnerSource gives close, then a regular entry with SavePayload, then a
                    // Strong-level entry built below.
                    actionList.add(closeAction())
                    actionList.add(
                        ActionEntry(
                            item = ItemMarker(
                                text = gateway.read(LayerMessages.A(MessageKeyDomain.main)),
                                kind = ItemKind.Share,
                                enabled = true,
                                level = ItemLevel.Regular
                            ),
                            payload = SavePayload
                        ))
                    // ShareFormPayload carries the job id, the report type from the request's
                    // event and the reference from the same event.
                    actionList.add(
                        ActionEntry(
                            item = ItemMarker(
                                text = gateway.read(LayerMessages.u(MessageKeyDomain.main)),
                                enabled = true,
                                level = ItemLevel.Strong,
                                kind = ItemKind.Save
                            ),
                            payload = ShareFormPayload(jobId, request.source.event.reportType, source.event.reference)
                        ))
                }
            }
        }

        return ActionList(actionList)
    }

    /**
     * Always returns five entries in this order: close, delete, undo, redo, save. Only close is
     * enabled no matter what, and the other four follow the EditState flags.
     */
    private suspend fun commandActions(request: CommandRequest, jobId: JobId?): ActionList {

        val actionList = mutableListOf<ActionEntry>()

        actionList.add(closeAction())
        // If itemState is not an EditState, state is null, so delete, undo, redo and save are all
        // disabled, though the save payload is still built.
        val state = request.itemState as? EditState

        actionList.add(
            ActionEntry(
                item = ItemMarker(
                    text = gateway.read(FeatureMessages.n(MessageKeyDomain.main)),
                    enabled = state?.canDelete == true,
                    kind = ItemKind.Delete
                ),
                payload = MapEventPayload(DeleteEvent)
            )
        )
        actionList.add(
            ActionEntry(
                item = ItemMarker(
                    text = gateway.read(LayerMessages.J(MessageKeyDomain.main)),
                    enabled = state?.canUndo == true,
                    kind = ItemKind.Undo
                ),
                payload = MapEventPayload(UndoEvent)
            )
        )
        actionList.add(
            ActionEntry(
                item = ItemMarker(
                    text = gateway.read(LayerMessages.n(MessageKeyDomain.main)),
                    enabled = state?.canRedo == true,
                    kind = ItemKind.Redo
                ),
                payload = MapEventPayload(RedoEvent)
            )
        )

        actionList.add(
            ActionEntry(
                item = ItemMarker(
                    text = gateway.read(LayerMessages.u(MessageKeyDomain.main)),
                    enabled = state?.canSave == true,
                    level = ItemLevel.Strong,
                    kind = ItemKind.Save
                ),
                payload = when (request.commandKind) {
                    // Add and Edit build the same save payload through commandPayload, and only
                    // Cut differs.
                    CommandKind.Add -> commandPayload(request, state, jobId)

                    CommandKind.Cut -> {
                        // Cut requires the target's sourceKind to be a NamedSource; any other kind
                        // makes this cast throw ClassCastException. A null state gives an empty
                        // cut label.
                        SaveCutPayload(
                            model = request.commandTarget.currentGeometry,
                            source = (request.commandTarget.sourceKind as NamedSource).name,
                            cut = state?.label ?: ""
                        )
                    }

                    CommandKind.Edit -> commandPayload(request, state, jobId)

                }
            )
        )

        return ActionList(actionList)

    }

    /**
     * A NamedSource target gives a rename payload with the current geometry and the state's label.
     * A ReferenceSource target gives ShowPayload with the source template, the job id and the
     * label. When state is null, the label is an empty string.
     */
    private fun commandPayload(request: CommandRequest, state: EditState?, jobId: JobId?): ActionPayload {
        return when (val source = request.commandTarget.sourceKind) {
            is NamedSource -> FeatureRenamePayload(
                    model = request.commandTarget.currentGeometry,
                    source = source.name,
                    name = state?.label ?: ""
            )

            is ReferenceSource -> ShowPayload(
                    jobId = jobId,
                    model = source.template,
                    item = request.commandTarget.currentGeometry,
                    pending = state?.label ?: ""
            )

        }
    }

    /**
     * Always starts with close. An editable feature with a job id adds form, geometry edit and,
     * for polygons, cut entries. Any other feature gets a single info entry instead. A
     * new-from-polygon entry may then follow. Example: an editable polygon with polygonJson and a
     * job id yields close, form, edit, cut, new (five entries). A non-editable point yields close
     * and info (two).
     */
    private suspend fun identifyActions(event: ArcGISEvents.IdentifyResult.IdentityItemEvent, jobId: JobId?): ActionList {
        val list = mutableListOf<ActionEntry>()
        list.add(closeAction())
        // An editable feature without a job id also falls to the info branch.
        if (event.editable && (jobId != null)) {
            list.add(
                ActionEntry(
                    item = ItemMarker(
                        text = gateway.read(EditMessages.j(MessageDomain.main)),
                        kind = ItemKind.Edit
                    ),
                    payload = EventPayload(
                        FormEngine(FormEngineTypes.MapFeature(
                        featureId = event.featureId,
                        layer = event.layerId,
                        rapidAttachment = "",
                        noAttachment = "",
                        allowEdit = true
                    ))))
            )

            // shareModel falls back to an empty string when polygonJson is null, and share is
            // always true here because this branch requires editable.
            list.add(
                ActionEntry(
                    item = ItemMarker(
                        text = gateway.read(EditMessages.l(MessageDomain.main)),
                        kind = ItemKind.Edit
                    ),
                    payload = EditPayload(
                        featureId = event.featureId,
                        layerIdentifier = event.layerId,
                        model = event.geometry,
                        shareModel = event.polygonJson ?: "",
                        share = event.editable
                    )
                )
            )

            // Cutting is offered only for polygon geometry.
            if (event.geometry is GeometryModel.Polygons) {
                list.add(
                    ActionEntry(
                        item = ItemMarker(
                            text = gateway.read(EditMessages.q(MessageDomain.main)),
                            kind = ItemKind.Cut
                        ),
                        payload = CutPayload(
                            featureId = event.featureId,
                            layer = event.layerId,
                            model = event.geometry
                        )
                    )
                )
            }
        }
        else {
            // The info entry passes the whole identify event to MapIdentityDetail.
            list.add(
                ActionEntry(
                    item = ItemMarker(
                        text = gateway.read(FeatureMessages.J(MessageKeyDomain.main)),
                        kind = ItemKind.Info,
                    ),
                    payload = EventPayload(MapIdentityDetail(event))
                )
            )
        }
        // Runs after either branch, so even read-only polygons with polygonJson get the entry that
        // starts a new feature from the existing polygon.
        event.polygonJson?.let {
            if (event.geometry is GeometryModel.Polygons) {
                list.add(
                    ActionEntry(
                        item = ItemMarker(
                            text = gateway.read(FeatureMessages.am(MessageKeyDomain.main)),
                            kind = ItemKind.New
                        ),
                        payload = EventPayload(AddFeature(FromExistingPolygon(it)))
                    )
                )
            }
        }

        return ActionList(list)
    }

    /**
     * Returns the layer entry, plus the add-feature entry only when a job id is present. For
     * example, a null job id gives a one-entry list.
     */
    private suspend fun featureActions(jobId: JobId?): ActionList {

        val actionList = mutableListOf<ActionEntry>()

        actionList.add(layerAction())

        if (jobId != null) {
            actionList.add(addFeatureAction())
        }

        return ActionList(actionList)
    }

    /**
     * Builds the same entries as featureActions: layer, plus add-feature when a job id is present.
     */
    private suspend fun childActions(jobId: JobId?): ActionList {

        val actionList = mutableListOf<ActionEntry>()

        actionList.add(layerAction())

        if (jobId != null) {
            actionList.add(addFeatureAction())
        }

        return ActionList(actionList)
    }


    /**
     * The add-feature entry navigates to AddFeature with default arguments, unlike the
     * polygon-based entry in identifyActions.
     */
    private suspend fun addFeatureAction(): ActionEntry {
        return ActionEntry(
            item = ItemMarker(
                text = gateway.read(EditMessages.e(MessageDomain.main)),
                kind = ItemKind.AddFeature
            ),
            payload = EventPayload(AddFeature())
        )
    }

    /**
     * Close entry with ClosePayload, placed first in most lists built here.
     */
    private suspend fun closeAction(): ActionEntry {
        return ActionEntry(
            item = ItemMarker(
                text = gateway.read(FeatureMessages.g(MessageKeyDomain.main)),
                kind = ItemKind.Close,
            ),
            payload = ClosePayload
        )
    }

    /**
     * Layer entry that navigates to MapLayer, placed first in the lists that source states
     * produce.
     */
    private suspend fun layerAction(): ActionEntry {
        return ActionEntry(
            item = ItemMarker(
                text = gateway.read(EditMessages.u(MessageDomain.main)),
                kind = ItemKind.Layer
            ),
            payload = EventPayload(MapLayer)
        )
    }
}
