/*
 * Routes map actions from the UI and map events from the ArcGIS map view to the repositories,
 * services and notifiers behind them, and tracks which map context is active. handleIntent is the
 * single entry point: each payload is turned into a context change, a storage call or an event.
 * Map events are re-emitted on a shared event channel for the map view. The current context lives
 * in a state flow that every successful save, delete or cut resets to IdleSource. collectMapEvents
 * and collectSectionChanges are long-running collectors that must run in coroutines of their own.
 */
package no.callelor.feltadmin.identify

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.storage.Preferences
import no.callelor.common.model.map.ActionSource
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.AttachmentEvent
import no.callelor.common.model.map.AttachmentSource
import no.callelor.common.model.map.ClearSelection
import no.callelor.common.model.map.CloseMapEvent
import no.callelor.common.model.map.CommandKind
import no.callelor.common.model.map.CommandRequest
import no.callelor.common.model.map.CommandTarget
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.EditState
import no.callelor.common.model.map.EmptyItemState
import no.callelor.common.model.map.FeatureEvent
import no.callelor.common.model.map.GeometriesEvent
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.GeometryCreated
import no.callelor.common.model.map.GeometryItem
import no.callelor.common.model.map.GeometryItemEvent
import no.callelor.common.model.map.GeometryKind
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.IdentifyEvent
import no.callelor.common.model.map.IdleSource
import no.callelor.common.model.map.ItemSource
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapHidden
import no.callelor.common.model.map.MapLoaded
import no.callelor.common.model.map.MapReady
import no.callelor.common.model.map.NamedSource
import no.callelor.common.model.map.NoGeometry
import no.callelor.common.model.map.NoOpEvent
import no.callelor.common.model.map.PendingSource
import no.callelor.common.model.map.ReportType
import no.callelor.common.model.map.SelectionCleared
import no.callelor.common.model.map.ShowLabel
import no.callelor.common.model.map.WrappedSource
import no.callelor.feature.map.mapfeatures.manager.MapFeatureManager
import no.callelor.feature.map.service.MapFeatureService
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.navigation.OpenFile
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.messages.Target
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.details.EventHub
import no.callelor.feltadmin.datasources.features.EnabledFeaturesSource
import no.callelor.feltadmin.datasources.mapfeature.ActiveSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapIdentifyEvent
import no.callelor.feltadmin.datasources.mapfeature.MapFeatureRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.feltadmin.mapactions.ArcGISIntentWrapper
import no.callelor.feltadmin.mapactions.BackIntent
import no.callelor.feltadmin.ui.map.identify.mapactions.ClearIntent
import no.callelor.feltadmin.mapactions.ClosePayload
import no.callelor.feltadmin.mapactions.CutPayload
import no.callelor.feltadmin.ui.map.identify.mapactions.DeletePayload
import no.callelor.feltadmin.mapactions.EditPayload
import no.callelor.feltadmin.mapactions.EventPayload
import no.callelor.feltadmin.mapactions.FeatureRenamePayload
import no.callelor.feltadmin.mapactions.MapEventPayload
import no.callelor.feltadmin.mapactions.MapLayerLoader
import no.callelor.feltadmin.mapactions.MapUiModel
import no.callelor.feltadmin.mapactions.NodePayload
import no.callelor.feltadmin.mapactions.RemovePayload
import no.callelor.feltadmin.ui.map.identify.mapactions.ResetIntent
import no.callelor.feltadmin.mapactions.SavePayload
import no.callelor.feltadmin.mapactions.ShareFormPayload
import no.callelor.feltadmin.mapactions.ShowPayload

/**
 * Holds two pieces of mutable state, the geometry item and the map context, plus a shared event
 * channel. All of them are touched only through suspend calls, so callers drive it from
 * coroutines.
 */
class MapRepository(
    private val stringProvider: MapLayerLoader,
    private val settingsStore: FeltDataSource,
    internal val mapStateStore: MapDataSource,
    private val messageBus: SessionState,
    private val featureSource: MapFeatureService,
    private val mapFeatureManager: MapFeatureManager,
    private val geometryRepository: MapFeatureRepository,
    private val notifier: DeviceInfo,
    private val fileStore: Preferences,
    private val cacheSync: AttachmentDataSource,
    private val jobScheduler: EventHub,
    private val sessionCleaner: TableDataSource,
    private val intentFlowSource: EnabledFeaturesSource
) {

    private val logTag = "MapRepository"
    /**
     * The same file name links two steps: an AttachmentEvent writes the image under this name, and
     * a later SavePayload opens that file by its absolute path.
     */
    private val mapSectionFileName = "map_section.png"
    /**
     * Keeps the latest GeometryItem received through a GeometryItemEvent, starting from
     * NoGeometry. As a StateFlow it keeps only the newest value and skips values equal to the
     * current one.
     */
    private val geometryEvents = MutableStateFlow<GeometryItem>(value = NoGeometry)
    /**
     * Current map context. IdleSource is the main context that setMainMapContext returns to.
     * Emitting to a StateFlow never suspends, and an equal value is dropped, so setting IdleSource
     * twice in a row notifies collectors only once.
     */
    private val mapContextChannel = MutableStateFlow<ActionSource>(IdleSource)

    /**
     * Has no replay. If no collector is subscribed when emit is called, the event is lost. Up to
     * 10 events can be buffered for slow collectors before emit suspends.
     */
    private val arcGisEventChannel: MutableSharedFlow<ArcGISEvents> =
        MutableSharedFlow(extraBufferCapacity = 10)
    /**
     * Exposes the mutable flow itself, so holders can emit to it as well as collect from it.
     */
    fun getArcGisEventChannel() = arcGisEventChannel

    /**
     * flatMapLatest cancels the layer load for an earlier feature list as soon as a newer list
     * arrives. Only the newest list's result reaches the collector.
     */
    fun observeGeometryModels(): Flow<DetailModel<out MapUiModel>> = intentFlowSource.featureFlow()
        .flatMapLatest { features -> stringProvider.loadLayers(features, mapContextChannel) }
        .flowOn(Dispatchers.Default)

    /**
     * Dispatches on the payload's runtime type. Most branches end either by emitting a new context
     * to mapContextChannel or by calling a save, delete or cut helper, which resets the context
     * itself.
     */
    suspend fun handleIntent(intent: ActionPayload) {
        Logger.info(logTag, "Intent: $intent")

        when (intent) {
            is ArcGISIntentWrapper -> {
                handleArcGisEvent(intent.intent)
            }

            is BackIntent -> handleTopBarClose()
            is EventPayload -> messageBus.pushIt(intent.pushEvent())
            is EditPayload -> {
                // Only paths, points and polygons can be edited. For example, GeometryModel.Point
                // maps to GeometryKind.Point, and any other model gives null, which shows the "Not
                // supported" error instead of emitting a command.
                val kind = when (intent.geometryModel) {
                    is GeometryModel.Paths -> GeometryKind.PolyLine
                    is GeometryModel.Point -> GeometryKind.Point
                    is GeometryModel.Polygons -> GeometryKind.Polygon
                    else -> null
                }
                // The edit command carries the feature id twice: as the command target and inside
                // EditState.
                kind?.let { g ->
                    mapContextChannel.emit(
                        CommandRequest(
                            commandTarget = CommandTarget(
                                geometryType = g,
                                sourceKind = NamedSource(intent.sourceName),
                                currentGeometry = intent.geometry,
                                target = intent.featureId
                            ),
                            itemState = EditState(intent.featureId),
                            commandKind = CommandKind.Edit,
                            withLabel = intent.withLabel
                        )
                    )
                } ?: kotlin.run { notifier.showError("Not supported") }
            }

            is CutPayload -> {
                // Cutting is allowed only on polygons, and the cut command always asks for a
                // label.
                val kind: GeometryKind? = if (intent.geometryModel is GeometryModel.Polygons) {
                    GeometryKind.Polygon
                } else {
                    null
                }
                if (kind != null) {
                    mapContextChannel.emit(
                        CommandRequest(
                            commandTarget = CommandTarget(
                                geometryType = kind,
                                sourceKind = NamedSource(intent.sourceName),
                                currentGeometry = intent.geometry
                            ),
                            itemState = EmptyItemState,
                            commandKind = CommandKind.Cut,
                            withLabel = true
                        )
                    )
                } else {
                    notifier.showError("Not supported")
                }
            }

            is ClearIntent -> TODO()
            is ClosePayload -> setMainMapContext("SetMainMapContext")
            is FeatureRenamePayload -> saveEditedGeometry(intent)
            is MapEventPayload -> arcGisEventChannel.emit(intent.event)
            is NodePayload -> mapContextChannel.emit(EditRequest(ItemSource(intent.target)))
            is RemovePayload -> cutGeometry(intent)
            is ResetIntent -> mapContextChannel.emit(EditRequest(PendingSource))
            is SavePayload -> {
                // This opens the image most recently written by an AttachmentEvent. If no
                // attachment has arrived yet, the path still points at map_section.png.
                messageBus.pushIt(OpenFile(fileStore.getFile(mapSectionFileName).absolutePath))
            }
            is ShareFormPayload -> saveMapSection(intent)
            is ShowPayload -> saveNewGeometry(intent)
            is DeletePayload -> deleteGeometry(intent)
        }
    }

    /**
     * combine emits only after both flows have produced a value, then again whenever either one
     * changes. A selection change alone passes the same IdentifyEvent instance again, which is
     * skipped, so identify runs once per new IdentifyEvent until the caller is cancelled.
     */
    suspend fun collectMapEvents() {
        mapFeatureManager.selectionFlow().combine(
            mapStateStore.getEventFlow().filterIsInstance<IdentifyEvent>()
        ) { _, event -> event }
            .distinctUntilChanged { old, new -> old === new }
            .collect { event ->
                Logger.debug(logTag, "Identify: $event")
                identify(event)
            }
    }

    /**
     * The library's identify results: for a session that this map started, the uppermost feature
     * found becomes the map's context (its actions) and the map's selection; when nothing was
     * found, the person is told so and the map stays in its main context.
     */
    suspend fun collectIdentifyResults() {
        mapStateStore.getEventFlow().filterIsInstance<MapIdentifyEvent>().collect { event ->
            mapFeatureManager.takeIdentify(event.result.requestId) ?: return@collect
            val feature = event.result.features.firstOrNull()
            if (feature == null) {
                notifier.showInfo(stringProvider.loadNothingFound())
            } else {
                val item = MapLayerLoader.toItem(feature)
                mapFeatureManager.select(item.featureId)
                mapContextChannel.emit(WrappedSource(item))
            }
        }
    }

    /**
     * While setHasSubscribers is false this flow switches to an empty flow and logs nothing. When
     * it turns true, the StateFlow replays the current context at once, then logs each later
     * change.
     */
    /** Makes a context that others ask for (SetMapContext: a map section, a feature to draw) the map's own. */
    suspend fun collectMapContexts() {
        mapStateStore.context.collect { event ->
            if (event != null && mapStateStore.context.compareAndSet(event, null)) mapContextChannel.emit(event.source)
        }
    }

    suspend fun collectSectionChanges() {
        mapStateStore.getHasSubscribersFlow()
            .flatMapLatest { hasSubscribers ->
                if (hasSubscribers) mapContextChannel else emptyFlow()
            }
            .collect { source ->
                Logger.debug(logTag, "Listening on map section change: $source")
            }
    }

    /**
     * Failures from either call are caught, logged at info level and shown as a generic message.
     * They never propagate to handleIntent.
     */
    private suspend fun identify(identify: IdentifyEvent) {
        try {
            setMainMapContext("Identify")
            // A fresh random id per identify ties the startIdentify session to the saved feature
            // record, so the two calls must use the same value.
            val sessionId: String = UUID.randomUUID().toString()
            mapFeatureManager.startIdentify(sessionId, identify.screenPoint, identify.mapPoint)
            geometryRepository.saveFeature(
                sessionId,
                identify.mapPoint.x,
                identify.mapPoint.y,
                identify.mapPoint.wkid,
                identify.layers,
                identify.tolerance
            )
            Logger.debug(logTag, "Session id: $sessionId")
        } catch (e: Exception) {
            Logger.info(logTag, "Failed to identify", e)
            notifier.showError(stringProvider.loadMessage())
        }
    }

    suspend fun closeMap() =
        resetMapSession()

    // Closing from the main or edit context ends the map session; otherwise it returns to the main context.
    private suspend fun handleTopBarClose() {
        val model = mapContextChannel.value
        // IdleSource is the value setMainMapContext emits, so a close from the main context ends
        // the whole session.
        if (model is EditRequest || model is IdleSource) {
            resetMapSession()
            messageBus.pushIt(FinishRightPane(true))
        } else {
            setMainMapContext("TopBarCloseMap")
        }
    }

    /**
     * Setting hasSubscribers to false also makes collectSectionChanges stop listening to context
     * changes.
     */
    private suspend fun resetMapSession() {
        setMainMapContext("TopBarCloseMap")
        settingsStore.navigate(ActiveSource)
        mapStateStore.setHasSubscribers(false)
    }

    /**
     * The text is used only in the debug log, to tell which caller reset the context.
     */
    private suspend fun setMainMapContext(text: String) {
        Logger.debug(logTag, "Set Map MAIN context: $text")
        mapContextChannel.emit(IdleSource)
    }

    /**
     * The context goes back to IdleSource only after the style update succeeds. On failure the
     * current context is kept and an error is shown.
     */
    private suspend fun saveEditedGeometry(intent: FeatureRenamePayload) {
        try {
            val uuid = intent.uuid
            geometryRepository.updateFeatureStyle(
                uuid = uuid,
                text = intent.text,
                hexColor = intent.hexColor,
                geometry = intent.model,
            )
            setMainMapContext("SaveEditedGeometry")
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to edit geo", e)
            notifier.showError(stringProvider.loadMessage())
        }
    }

    /**
     * Order matters here: the geometry is stored first, then its job value is updated with the
     * same geometry id. After that, the SilviCultureJobs storage type is published and the table
     * source is refreshed, so readers see the saved data. The context is reset only if every step
     * succeeds.
     */
    private suspend fun saveNewGeometry(intent: ShowPayload) {
        try {
            val itemState = intent.itemState
            val geometryId = intent.geometryId
            val sessionId = intent.recordId
            featureSource.storeGeometry(itemState, geometryId)
            geometryRepository.updateJobValue(
                sessionId, geometryId, itemState, intent.jobValue
            )
            jobScheduler.publish(StorageType.SilviCultureJobs)
            sessionCleaner.refresh()
            setMainMapContext("SaveNewGeometry")
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to edit geo", e)
            notifier.showError(stringProvider.loadMessage())
        }
    }

    private suspend fun deleteGeometry(intent: DeletePayload) {
        try {
            val uuid = intent.uuid
            geometryRepository.deleteFeature(uuid = uuid, featureId = intent.featureId)
            setMainMapContext("deleteFeature")
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to delete geo", e)
            notifier.showError(stringProvider.loadMessage())
        }
    }

    private suspend fun cutGeometry(intent: RemovePayload) {
        try {
            geometryRepository.updateFeatureGeometry(
                id = intent.id,
                simpleGeometry = intent.simpleGeometry,
                itemStateProperties = intent.itemStateProperties
            )
            setMainMapContext("CutGeometry")
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to cut geo", e)
            notifier.showError(stringProvider.loadMessage())
        }
    }

    /**
     * The reference is resolved to a file id first, and the report type is mapped to a storage
     * target. The job is registered before any of the later side effects. If any step throws, the
     * counter increment, the success message and setSaved(true) are all skipped.
     */
    private suspend fun saveMapSection(intent: ShareFormPayload) {
        try {
            val file = stringProvider.resolveReference(intent.reference)
            // Each report type maps to one target; for example, ReportType.EndReport becomes
            // Target.EndReport_.
            val target = when (intent.reportType) {
                ReportType.ForestOwnerContract -> Target.ForestOwnerContract_
                ReportType.ForestWorkerWorkOrder -> Target.ForestWorkOrder_
                ReportType.EndReport -> Target.EndReport_
                ReportType.BillingReport -> Target.BillingReport_
                // Export throws here, and the catch below turns it into the standard error
                // message.
                ReportType.Export -> throw IllegalStateException("Not supported in FeltAdmin")
            }
            geometryRepository.registerJob(sessionId = intent.recordId, fluId = file, target = target)
            setMainMapContext("saveMapSection")
            cacheSync.incrementCounter()
            val message = stringProvider.loadSavedMessage()
            notifier.showMessage(message)
            messageBus.setSaved(true)
        } catch (e: Exception) {
            Logger.debug(logTag, "Failed to save map section", e)
            notifier.showError(stringProvider.loadErrorMessage())
        }
    }

    /**
     * Events received as ArcGIS intents are either handled here or re-emitted on
     * arcGisEventChannel and mapContextChannel for the map view.
     */
    private suspend fun handleArcGisEvent(arcGisEvent: MapEvent) {
        Logger.debug(logTag, "ArcGISIntent: $arcGisEvent")

        when (arcGisEvent) {
            is AttachmentEvent -> {
                // The image is written before the context changes, so a following SavePayload
                // finds the file already in place.
                fileStore.writeFile(mapSectionFileName, arcGisEvent.imageBytes)
                mapContextChannel.emit(EditRequest(AttachmentSource(arcGisEvent)))
            }
            is CloseMapEvent -> TODO()
            ClearSelection -> mapFeatureManager.clearSelection()
            is FeatureEvent -> deleteGeometry(featureReference(arcGisEvent.featureId).let { (layer, feature) -> DeletePayload(layer, feature) })

            is GeometryCreated -> {
                // The selection is cleared before the new geometry is echoed back to the map.
                mapFeatureManager.clearSelection()
                val geoEvent = arcGisEvent.feature
                // The single created geometry is wrapped in a one-element list, because
                // GeometriesEvent carries a GeometriesModel.
                val model = GeometriesModel(mutableListOf(geoEvent.geometry))
                arcGisEventChannel.emit(GeometriesEvent(model, false))
                mapContextChannel.emit(WrappedSource(arcGisEvent.feature))
            }

            is GeometryItemEvent -> geometryEvents.emit(arcGisEvent.item)
            is IdentifyEvent -> {
                // SelectionCleared is emitted before identify runs, so the map drops the old
                // selection ahead of the new identify result.
                arcGisEventChannel.emit(SelectionCleared)
                identify(arcGisEvent)
            }

            is ShowLabel -> {
                arcGisEventChannel.emit(SelectionCleared)
                mapContextChannel.emit(arcGisEvent.actionSource)
            }

            is MapLoaded -> {
                Logger.debug(logTag, "Map loaded: $arcGisEvent")
                // The loaded flag drives hasSubscribers, which gates whether collectSectionChanges
                // follows mapContextChannel.
                mapStateStore.setHasSubscribers(arcGisEvent.loaded)
            }

            is NoOpEvent, is MapReady, is MapHidden -> {}
        }
    }
}
