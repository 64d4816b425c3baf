/*
 * Builds the application's core object graph as a Koin module, mapping each type to a private
 * builder that pulls its own dependencies from the resolving Scope. Entries declared with single
 * are built once, on first request, and then shared, while factory entries build a new instance on
 * every request. Declaration order does not matter because Koin resolves lazily at get time, but
 * the graph must stay acyclic and every requested type must resolve to a definition. The
 * remote-service chain runs from CallbackFlowSource and MapDataSource through CallbackContext,
 * RpcTransport, GoServiceClient and GoInitializer, which the gateways and FeltDataSource then
 * share.
 */
package no.callelor.feltadmin.app.core

import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.form.element.FormSectionMapper as LayerTreeMapper
import no.callelor.feltadmin.filters.AppController
import no.callelor.feltadmin.filters.AppStateHolder
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.gateway.UserGateway
import no.callelor.feltadmin.datasources.gateway.TimeZoneSyncLauncher
import no.callelor.feltadmin.datasources.gateway.TunnelDataSource
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelManager
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.datasources.go.init.CallbackContext
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.features.EnabledFeaturesSource
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.navigation.NavigationChannelHolder
import no.callelor.feltadmin.notify.MessagePresenter
import no.callelor.feltadmin.notify.ToastController
import no.callelor.feltadmin.ui.home.EventHandler
import no.callelor.feltadmin.ui.home.action.ItemRepository
import no.callelor.feltadmin.plantstorage.detail.PlantStorageDetailRepository
import no.callelor.feltadmin.plantstorage.state.PlantStorageUiMapper
import no.callelor.feltadmin.plantstorage.errors.PlantStorageViewModel
import no.callelor.common.model.storage.Preferences
import no.callelor.feltadmin.datasources.go.GoServiceProvider
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.device.DeviceInfo
import no.callelor.data.local.repository.log.DataSourceLogger
import no.callelor.data.local.sql.DefaultDatabaseDriverFactory
import no.callelor.data.local.sql.SqlDataSource
import no.callelor.feature.files.FeatureRepository
import no.callelor.library.analytics.Analytics
import no.callelor.library.analytics.AnalyticsWrapper
import no.callelor.library.analytics.SqlDriverFactory
import no.callelor.library.analytics.database.LogDatabase
import no.callelor.library.feature.common.bus.CommonBus
import no.callelor.library.feature.common.datasource.FilePreferences
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.dsl.bind
import no.callelor.feature.map.mapfeatures.layers.model.LayerSource
import no.callelor.feltadmin.datasources.items.remote.ItemDataSource
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.region.Region
import no.callelor.feature.DelegatingCredentialsProvider
import no.callelor.feature.map.mapfeatures.conversion.identify.query.AttributeMapper
import no.callelor.feature.map.mapfeatures.conversion.FeatureConverter
import no.callelor.feature.map.mapfeatures.conversion.GeometryConverter
import no.callelor.feature.map.mapfeatures.conversion.identify.query.FeatureIdentifier
import no.callelor.feature.map.mapfeatures.filter.LayerFilter
import no.callelor.feature.map.mapfeatures.layers.remote.LayerListSource
import no.callelor.feature.map.storage.MapDriverFactory
import no.callelor.feature.map.store.LayerStore as MapStore
import no.callelor.feature.map.style.MapStyles
import no.callelor.feature.sync.FeatureSynchronizer
import no.callelor.feature.sync.api.SyncApi
import no.callelor.feltadmin.FeltAdminEnvironment
import no.callelor.feature.map.layers.LayerPicker
import no.callelor.feltadmin.datasources.details.EventHub
import no.callelor.feltadmin.datasources.gateway.GoImpersonator
import no.callelor.feltadmin.datasources.mapfeature.MapFeatureRepository
import no.callelor.feature.map.service.MapFeatureService
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.mapadd.MapAddFeatureRepository
import no.callelor.feltadmin.mapadd.model.MapAddFeatureLoader
import no.callelor.feltadmin.identify.form.IdentityEventHandler
import no.callelor.feltadmin.identify.form.event.IdentifyItemUseCase
import no.callelor.feltadmin.maplayers.MapLayerRepository
import no.callelor.feltadmin.identify.MapRepository
import no.callelor.feature.map.mapfeatures.layers.remote.LayerListSource as LayerDefinitionSource
import no.callelor.feltadmin.mapactions.MapActionFactory
import no.callelor.feltadmin.mapactions.MapLayerLoader
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.OrgSearchRepository
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountLoader
import no.callelor.storage.map.database.MapDatabase
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource as CatalogSource
import no.callelor.feltadmin.datasources.priority.KulturSearchDataSource as SearchDataSource
import no.callelor.feltadmin.datasources.invoicelines.InvoiceLinesDataSource
import no.callelor.feltadmin.datasources.details.DetailPageDataSource
import no.callelor.feltadmin.datasources.i.JobDetailDataSource
import no.callelor.feltadmin.editor.FormPageRepository
import no.callelor.feltadmin.editor.intent.FormPageLoader
import no.callelor.feltadmin.jobdetail.load.JobDocumentProcessor
import no.callelor.feltadmin.report.document.DocumentReportBuilder
import no.callelor.feltadmin.jobdetail.repository.JobDetailMenuRepository
import no.callelor.feltadmin.geometrysummary.GeometrySummaryBuilder
import no.callelor.feltadmin.joblist.flow.IntentHandler
import no.callelor.feltadmin.jobs.ui.model.GeometryRepository
import no.callelor.feltadmin.jobs.ui.model.ItemResolver
import no.callelor.feltadmin.jobs.ui.model.JobFilterer
import no.callelor.feltadmin.map.viewmodel.ListRepository as MapViewModel
import no.callelor.feature.map.mapfeatures.manager.MapFeatureManager
import no.callelor.feature.contactsupport.ContactSupportRepository
import no.callelor.feature.contactsupport.api.ContactSupportApi
import no.callelor.feature.contactsupport.data.ContactSupportStore
import no.callelor.feature.contactsupport.data.source.ContactSupportSource
import no.callelor.feltadmin.diagnostics.SystemInfoCollector
import no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource
import no.callelor.feltadmin.datasources.exportreports.ExportReportsDataSource
import no.callelor.feltadmin.datasources.preferences.PreferenceFile
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource2
import no.callelor.feltadmin.database.SettingsStore
import no.callelor.feltadmin.ui.admin.users.add.CatalogRepository
import no.callelor.feltadmin.adminusers.add.model.ContractorLookup
import no.callelor.feltadmin.adminusers.pickorg.AdminUsersPickOrgRepository as AdminUsersPickOrgViewModel
import no.callelor.feltadmin.navigation.search.SearchHandler
import no.callelor.feltadmin.export.ExportReportsRepository
import no.callelor.feltadmin.report.builder.ReportBuilder
import no.callelor.feltadmin.ui.fileviewer.FileActionHandler
import no.callelor.feltadmin.menu.drawer.OrderRepository
import no.callelor.feltadmin.ui.screens.settings.model.SettingsBuilder
import no.callelor.feltadmin.tunnel.SkogsbruksplanTunnelRepository
import no.callelor.feltadmin.tunnel.TunnelStatusBuilder
import no.callelor.common.model.clients.ClientsSource
import no.callelor.feature.formengine.config.DefaultFormConfig
import no.callelor.feature.formengine.core.DefaultFormEngineRules
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feature.formengine.core.FormEngineRenderer
import no.callelor.feature.formengine.core.calculation.DefaultFormCalculator
import no.callelor.feature.formengine.core.device.FormDeviceDataSource
import no.callelor.feature.formengine.core.fields.FormFieldFactory
import no.callelor.feature.formengine.core.loading.FormDataLoader
import no.callelor.feature.formengine.data.FormEngineController
import no.callelor.feature.formengine.data.FormEngineFeatures
import no.callelor.feature.formengine.data.FormEngineHelper
import no.callelor.feature.formengine.data.FormEngineState
import no.callelor.feature.formengine.data.options.FormEngineOptions
import no.callelor.feature.objects.data.repository.FeatureConfig
import no.callelor.feature.objects.data.repository.FeatureSession
import no.callelor.feature.admin.data.source.AdminSetting as FeatureSettings
import no.callelor.feature.objects.ui.screens.delete.FeatureDeleter
import no.callelor.feature.objects.ui.screens.delete.data.FeatureDeleteHandler
import no.callelor.feature.objects.ui.screens.edit.FeatureEditor
import no.callelor.feature.objects.ui.screens.edit.FeatureLoader
import no.callelor.feature.objects.ui.screens.save.FeatureSaver
import no.callelor.feature.objects.ui.screens.save.data.FeatureSaveHandler
import no.callelor.feltadmin.datasources.GoAdminSettingImpl
import no.callelor.feltadmin.datasources.gateway.GoFormEngineFeatures
import no.callelor.feltadmin.datasources.clients.ClientsDataSource
import no.callelor.feltadmin.ui.overview.data.repository.OverviewErrorHandler as AdminOverviewDataSource
import no.callelor.feltadmin.ui.overview.data.repository.AdminOverviewRepository

/**
 * Koin module with the application's core dependency definitions.
 */
val module: Module = module {
    // Each builder gets the definition's Scope as this and its ParametersHolder as it, and
    // resolves all dependencies through that scope.
    single { createCoroutineScopeHolder(this, it) }
    single { createAppEnvironmentLogger(this, it) }
    single { createDataSourceHolder(this, it) }
    single { createDatasourceAdapter(this, it) }
    // As a single, Analytics opens one log database driver for the life of the Koin container, and
    // every AnalyticsWrapper wraps that same instance.
    single { createLogDatabase(this, it) }
    single { createFeatureDescriptor(this, it) }
    // A factory, so each request creates a fresh AnalyticsWrapper around the shared Analytics
    // single.
    factory { createCacheProvider(this, it) }
    single { createGeometryRepository(this, it) }
    // RpcTransport is the root of the remote-service chain; its CallbackContext dependency needs
    // only CallbackFlowSource and MapDataSource, which need nothing, so resolution ends there.
    single { createGoService(this, it) }
    single { createMapRepository(this, it) }
    single { createDataSource(this, it) }
    single { createEnabledFeaturesSource(this, it) }
    single { createTimeZoneSyncLauncher(this, it) }
    single { createUserGateway(this, it) }
    single { createTunnelDataSource(this, it) }
    single { createGoAdapter(this, it) }
    single { createGoDatasource(this, it) }
    single { createGoInitService(this, it) }
    single { createFeltDataSource(this, it) }
    single { createMapDataSource(this, it) }
    single { createCallbackFlowSource(this, it) }
    single { createCommonBus(this, it) }
    single { createGeometryTask(this, it) }
    single { createLogger(this, it) }
    single { createSessionState(this, it) }
    single { createDeviceInfo(this, it) }
    single { createMessagePresenter(this, it) }
    factory { createClusterBinder(this, it) }
    factory { createPlantStorageDetailRepository(this, it) }
    factory { createPlantStorageUiMapper(this, it) }
    factory { createPlantStorageViewModel(this, it) }
    // The data sources, tables and pages of the jobs (the builders below)
    single { createLayerSource(this, it) }
    single { createTileSource(this, it) }
    single { createRequestHandler(this, it) }
    single { createDefaultStore(this, it) }
    single { createMapDataSource2(this, it) }
    single { createFeatureRepository2(this, it) }
    single { createCacheSource(this, it) }
    single { createPresenter(this, it) }
    factory { createOptions(this, it) }
    factory { createSessionController(this, it) }
    factory { createEditor(this, it) }
    factory { createViewModel(this, it) }
    factory { createPanelPresenter(this, it) }
    factory { createSelectionModel(this, it) }
    factory { createToolbarController(this, it) }
    factory { createLibraryBinder(this, it) }
    factory { createSearchService(this, it) }
    includes(Definitions.module)
}

private fun createCoroutineScopeHolder(scope: Scope, parameterSet : ParametersHolder) : CoroutineScopeHolder =
    CoroutineScopeHolder()

private fun createAppEnvironmentLogger(scope: Scope, parameterSet : ParametersHolder) = AppEnvironmentLogger()

/**
 * AppDirectories is the single source of file-system paths for Preferences, the log database and
 * AppController, and building it first builds AppEnvironmentLogger.
 */
private fun createDataSourceHolder(scope: Scope, parameterSet : ParametersHolder) = AppDirectories(
    scope.get<AppEnvironmentLogger>()
)

/**
 * Registered under Preferences, so consumers asking for Preferences receive a FilePreferences
 * rooted at the app data directory.
 */
private fun createDatasourceAdapter(scope: Scope, parameterSet : ParametersHolder) : Preferences = FilePreferences(
    scope.get<AppDirectories>().getAppDataDir())

// The log database gets its own driver, stored under "log.db" in the app's database directory
private fun createLogDatabase(scope: Scope, parameterSet : ParametersHolder) = Analytics(
    db = LogDatabase(scope.get<SqlDriverFactory>().createDriver(scope.get<AppDirectories>().getDatabasePath("log.db")))
)

/**
 * The DeviceInfo resolved here is the ToastController bound further down.
 */
private fun createFeatureDescriptor(scope: Scope, parameterSet : ParametersHolder) = FeatureRepository(
    deviceInfo = scope.get<DeviceInfo>(),
    dataSource = scope.get<DataSource>()
)

private fun createCacheProvider(scope: Scope, parameterSet: ParametersHolder) =
    AnalyticsWrapper(
        scope.get<Analytics>()
    )

/**
 * The untyped get() calls let Koin infer each type from the AppStateHolder constructor parameters,
 * so changing a parameter's type changes which definition is looked up.
 */
private fun createGeometryRepository(scope: Scope, parameterSet: ParametersHolder) = AppStateHolder(
    preferences = scope.get(),
    mapRepository = scope.get(),
    loginDataSource = scope.get(),
    organisationDataSource = scope.get(),
    goInitializer = scope.get(),
    scopeProvider = scope.get()
)

private fun createGoService(scope: Scope, parameterSet: ParametersHolder) = RpcTransport(
    scope.get<CallbackContext>()
)

/**
 * The first request for AppController pulls in the whole remote-service chain through
 * RpcTransport, together with the SQL data source and the directory helpers.
 */
private fun createMapRepository(scope: Scope, parameterSet: ParametersHolder) = AppController(
    application = scope.get<AnalyticsWrapper>(),
    appDirectories = scope.get<AppDirectories>(),
    environment = scope.get<AppEnvironmentLogger>(),
    settings = scope.get<SettingsRepository>(),
    service = scope.get<DataSource>(),
    initializer = scope.get<RpcTransport>()
)

/**
 * Registered as DataSource, so FeatureRepository, AppController, LayerTreeMapper,
 * DataSourceLogger, ItemRepository and PlantStorageUiMapper all receive this one SqlDataSource
 * instance.
 */
private fun createDataSource(scope: Scope, parameterSet: ParametersHolder) : DataSource = SqlDataSource(
    databaseDriverFactory = scope.get<DefaultDatabaseDriverFactory>()
)

/**
 * This and the next three gateways each take the shared GoInitializer single, so they all sit on
 * top of one GoServiceClient.
 */
private fun createEnabledFeaturesSource(scope: Scope, parameterSet: ParametersHolder) = EnabledFeaturesSource(
    source = scope.get<GoInitializer>()
)

private fun createTimeZoneSyncLauncher(scope: Scope, parameterSet: ParametersHolder) = TimeZoneSyncLauncher(
    service = scope.get<GoInitializer>()
)

private fun createUserGateway(scope: Scope, parameterSet: ParametersHolder) = UserGateway(
    service = scope.get<GoInitializer>()
)

/**
 * Because the return type is declared as TunnelDataSource, Koin registers it under that interface
 * only, and a request for SkogsbruksplanTunnelManager by its own type finds no definition.
 */
private fun createTunnelDataSource(scope: Scope, parameterSet: ParametersHolder) : TunnelDataSource = SkogsbruksplanTunnelManager(
    initializer = scope.get<GoInitializer>()
)

/**
 * GoServiceClient wraps the single RpcTransport, so every client call goes through the same
 * transport.
 */
private fun createGoAdapter(scope: Scope, parameterSet: ParametersHolder) = GoServiceClient(
    service = scope.get<RpcTransport>()
)

private fun createGoDatasource(scope: Scope, parameterSet: ParametersHolder) = GoInitializer(
    callbacks = scope.get<GoServiceClient>()
)

/**
 * CallbackContext combines the callback flow source with the map data source and feeds them to
 * RpcTransport.
 */
private fun createGoInitService(scope: Scope, parameterSet: ParametersHolder) = CallbackContext(
    config = scope.get<CallbackFlowSource>(),
    client = scope.get<MapDataSource>()
)

private fun createFeltDataSource(scope: Scope, parameterSet: ParametersHolder) = FeltDataSource(
    dataSource = scope.get<GoInitializer>()
)

/**
 * Has no dependencies and is a single, so CallbackContext and any other consumer see the same
 * MapDataSource.
 */
private fun createMapDataSource(scope: Scope, parameterSet: ParametersHolder) = MapDataSource()

private fun createCallbackFlowSource(scope: Scope, parameterSet: ParametersHolder) = CallbackFlowSource()
private fun createCommonBus(scope: Scope, parameterSet: ParametersHolder) = CommonBus()

/**
 * LayerTreeMapper publishes to the shared CommonBus single, so all bus subscribers resolved from
 * this module observe the same bus.
 */
private fun createGeometryTask(scope: Scope, parameterSet: ParametersHolder) = LayerTreeMapper(
    dataSource = scope.get<DataSource>(),
)

/**
 * Registered as Logger, so log output passes through the shared DataSource.
 */
private fun createLogger(scope: Scope, parameterSet: ParametersHolder)
    : Logger = DataSourceLogger(scope.get<DataSource>())

/**
 * NavigationChannelHolder is registered as SessionState and runs on the shared
 * CoroutineScopeHolder, and EventHandler and the plant storage classes all receive this one
 * instance.
 */
private fun createSessionState(scope: Scope, parameterSet: ParametersHolder)
    : SessionState = NavigationChannelHolder(navigator = scope.get<CoroutineScopeHolder>())

/**
 * ToastController is registered under DeviceInfo, so FeatureRepository and MessagePresenter both
 * receive this same object.
 */
private fun createDeviceInfo(scope: Scope, parameterSet: ParametersHolder)
    : DeviceInfo = ToastController()

private fun createMessagePresenter(scope: Scope, parameterSet: ParametersHolder)
    = MessagePresenter(scope.get<DeviceInfo>())

/**
 * A factory: each EventHandler gets its own ItemRepository, constructed directly rather than
 * through Koin, so no two handlers share one.
 */
private fun createClusterBinder(scope: Scope, parameterSet: ParametersHolder)
    = EventHandler(ItemRepository(remote = scope.get<DataSource>()),
    scope.get<CurrentOrganisationDataSource>(),
    scope.get<SessionState>()
    )

/**
 * Both this repository and its PlantStorageUiMapper are factories, so each repository gets its own
 * mapper instance.
 */
private fun createPlantStorageDetailRepository(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageDetailRepository(
    plantStorage = no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.PlantStorageGateway(scope.get<PlantStorageUiMapper>()),
    notifier = scope.get<SessionState>(),
    dataSource = scope.get<FeltDataSource>())

private fun createPlantStorageUiMapper(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageUiMapper(
    repository = scope.get<DataSource>(),
)

/**
 * Each request builds a new view model, and its untyped get() calls resolve dependencies by
 * constructor parameter type; FeltDataSource and SessionState are shared singles.
 */
private fun createPlantStorageViewModel(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageViewModel(
    mapper = scope.get(),
    dataSource = scope.get(),
    countsSyncer = scope.get<FeltDataSource>(),
    actionStore = scope.get<SessionState>(),
    countsRepository = scope.get(),
    jobFlowSource = TableStateStore()
)

/*
 * Builds each injected object by calling its constructor with arguments taken from a Koin Scope.
 * Koin resolves each scope.get() from the declared type of the constructor parameter it fills.
 * Argument count and order must therefore match the constructor exactly. Every parameter type also
 * needs a definition in the module, or resolution throws when the object is first requested. The
 * functions share no state, and each call constructs a new instance; how the module registers a
 * function decides whether that instance is reused.
 */
// Factory functions that build the data sources, repositories and view models
// for the app's dependency module.

private fun createLayerSource(scope: Scope, params: ParametersHolder): AttachmentDataSource = AttachmentDataSource(
    scope.get(),
    scope.get(),
    scope.get()
)

/**
 * Both arguments are resolved by type, so if the two parameters share a type they receive whatever
 * the scope yields for that one type.
 */
private fun createTileSource(scope: Scope, params: ParametersHolder): InvoiceLinesDataSource = InvoiceLinesDataSource(
    scope.get(),
    scope.get()
)

private fun createRequestHandler(scope: Scope, params: ParametersHolder): TableDataSource =
    TableDataSource(scope.get())

/**
 * Nothing is taken from the scope, so EventHub can be built regardless of what else the module
 * defines.
 */
private fun createDefaultStore(scope: Scope, params: ParametersHolder): EventHub = EventHub()

private fun createMapDataSource2(scope: Scope, params: ParametersHolder): DetailPageDataSource =
    DetailPageDataSource(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )

private fun createFeatureRepository2(scope: Scope, params: ParametersHolder): JobDetailDataSource =
    JobDetailDataSource(
        scope.get(),
        scope.get(),
        scope.get()
    )

private fun createCatalogSource(scope: Scope, params: ParametersHolder): CatalogSource =
    CatalogSource(
        scope.get()
    )

/**
 * IntentHandler takes eleven scope-resolved arguments, so adding, removing or reordering its
 * constructor parameters means changing this list to match.
 */
private fun createPresenter(scope: Scope, params: ParametersHolder): IntentHandler = IntentHandler(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

/**
 * Like EventHub, JobFilterer is built with no arguments and depends on nothing else in the module.
 */
private fun createOptions(scope: Scope, params: ParametersHolder): JobFilterer = JobFilterer()

private fun createSessionController(scope: Scope, params: ParametersHolder): QueryStore = QueryStore(
    scope.get(),
    scope.get(),
    scope.get()
)

/**
 * ItemResolver is constructed inline rather than fetched from the module, so each
 * GeometryRepository gets its own ItemResolver; only that resolver's single argument comes from
 * the scope.
 */
private fun createEditor(scope: Scope, params: ParametersHolder): GeometryRepository =
    GeometryRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        ItemResolver(scope.get()),
        scope.get()
    )

private fun createViewModel(scope: Scope, params: ParametersHolder): MapViewModel = MapViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

private fun createPanelPresenter(scope: Scope, params: ParametersHolder): JobDetailMenuRepository = JobDetailMenuRepository(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

private fun createSelectionModel(scope: Scope, params: ParametersHolder): GeometrySummaryBuilder =
    GeometrySummaryBuilder(
        scope.get(),
        scope.get()
    )

/**
 * If any one of these ten types has no definition, building the whole JobDocumentProcessor fails.
 */
private fun createToolbarController(scope: Scope, params: ParametersHolder): JobDocumentProcessor = JobDocumentProcessor(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

private fun createLibraryBinder(scope: Scope, params: ParametersHolder): DocumentReportBuilder =
    DocumentReportBuilder(
        scope.get(),
        scope.get()
    )

/**
 * FormPageLoader is likewise built inline from two scope-resolved arguments and passed as
 * FormPageRepository's first parameter instead of being obtained from the module.
 */
private fun createSearchService(scope: Scope, params: ParametersHolder): FormPageRepository =
    FormPageRepository(
        FormPageLoader(
            scope.get(),
            scope.get()
        ),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )

/**
 * The single dependency is resolved by the type of SearchDataSource's only constructor parameter.
 */
private fun createCacheSource(scope: Scope, params: ParametersHolder): SearchDataSource =
    SearchDataSource(scope.get())

/*
 * Supplies the construction logic for the app's Koin definitions. Each private Scope extension
 * receives the definition's ParametersHolder, pulls its constructor arguments from the same scope
 * with get(), and returns one new object. The definitions chain into each other, so resolving one
 * type pulls in others: MapRepository needs MapStore, which needs MapDatabase, which in turn needs
 * MapDriverFactory and AppDirectories. Every type requested with get() must be registered in the
 * scope before the definition runs, or Koin throws on resolution. Objects created inline with a
 * constructor instead of get() are never shared with other definitions.
 */
// Koin definition bodies: each builds one dependency from the scope.
object Definitions {
    private fun Scope.plantStorageCountLoader(params: ParametersHolder): PlantStorageCountLoader {
        // The first get() has no type argument, so Koin resolves whatever type
        // PlantStorageCountLoader's first constructor parameter declares.
        return PlantStorageCountLoader(get(), get<QueryStore>())
    }

    private fun Scope.skogsbruksplanVisibility(params: ParametersHolder): SkogsbruksplanVisibility {
        return SkogsbruksplanVisibility(get<UserGateway>())
    }

    private fun Scope.featureSynchronizer(params: ParametersHolder): FeatureSynchronizer {
        // The impersonator is built here rather than taken from the scope, so each call of this
        // definition makes its own one around the scope's GoInitializer. The lambda below captures
        // it and hands each argument it receives to impersonate.
        val impersonator = GoImpersonator(get<GoInitializer>())
        return FeatureSynchronizer(
                get<SyncApi>(),
                get<DataSource>(),
                get<Region>(),
                get<SessionState>(),
                get<DeviceInfo>(),
                // credentials are resolved through the impersonating Go client
                DelegatingCredentialsProvider(FeltAdminEnvironment.current()) { impersonator.impersonate(it) }
        )
    }

    private fun Scope.syncApi(params: ParametersHolder): SyncApi {
        return SyncApi(get<DataSource>(), false)
    }

    private fun Scope.geometryCommonMapper(params: ParametersHolder): GeometryCommonMapper {
        // GeometryCommonMapper needs no dependencies, and FeatureConverter reaches it through the
        // scope.
        return GeometryCommonMapper()
    }

    private fun Scope.mapStyles(params: ParametersHolder): MapStyles {
        return MapStyles()
    }

    private fun Scope.mapRepository(params: ParametersHolder): MapRepository {
        // MapRepository takes thirteen collaborators, and the arguments must follow its
        // constructor's order. MapLayerLoader, MapStore and FeatureConverter are themselves built
        // by definitions in this object, so resolving this also builds those chains.
        return MapRepository(
                get<MapLayerLoader>(),
                get<FeltDataSource>(),
                get<MapDataSource>(),
                get<SessionState>(),
                get<MapFeatureService>(),
                get<MapFeatureManager>(),
                get<MapFeatureRepository>(),
                get<DeviceInfo>(),
                get<Preferences>(),
                get<AttachmentDataSource>(),
                get<EventHub>(),
                get<TableDataSource>(),
                get<EnabledFeaturesSource>()
        )
    }

    private fun Scope.featureConverter(params: ParametersHolder): FeatureConverter {
        // GeometryConverter is made inline around the scope's GeometryCommonMapper, so it exists
        // only inside this FeatureConverter.
        return FeatureConverter(GeometryConverter(get<GeometryCommonMapper>()))
    }

    private fun Scope.mapFeatureRepository(params: ParametersHolder): MapFeatureRepository {
        // This and the FeatureSynchronizer's impersonator both depend on the GoInitializer
        // resolved from the scope.
        return MapFeatureRepository(get<GoServiceProvider>())
    }

    private fun Scope.mapActionFactory(params: ParametersHolder): MapActionFactory {
        return MapActionFactory(get<DataSource>())
    }

    private fun Scope.layerDefinitionSource(params: ParametersHolder): LayerDefinitionSource {
        return LayerDefinitionSource(get<DataSource>())
    }

    private fun Scope.mapLayerLoader(params: ParametersHolder): MapLayerLoader {
        // LayerFilter is constructed fresh for each MapLayerLoader. The other four arguments come
        // from the scope, three of them from definitions in this object.
        return MapLayerLoader(
                get<FeltDataSource>(),
                get<MapActionFactory>(),
                get<CallbackFlowSource>(),
                get<MapStore>(),
                get<DataSource>()
        )
    }

    private fun Scope.mapDatabase(params: ParametersHolder): MapDatabase {
        // The steps run inside out: AppDirectories resolves the name map.db to a location,
        // MapDriverFactory creates a driver for it, and MapDatabase.create builds the database on
        // that driver. MapStore, and through it the map and layer repositories, depend on this
        // database.
        return MapDatabase.create(get<MapDriverFactory>().createDriver(get<AppDirectories>().resolve("map.db")))
    }

    private fun Scope.mapStore(params: ParametersHolder): MapStore {
        return MapStore(get<MapDatabase>())
    }

    private fun Scope.identityEventHandler(params: ParametersHolder): IdentityEventHandler {
        // Resolving this starts the chain IdentifyItemUseCase, FeatureIdentifier, DataSource, so
        // all three must resolve for the handler to be built.
        return IdentityEventHandler(get<IdentifyItemUseCase>(), get<SessionState>())
    }

    private fun Scope.identifyItemUseCase(params: ParametersHolder): IdentifyItemUseCase {
        return IdentifyItemUseCase(get<FeatureIdentifier>())
    }

    private fun Scope.featureIdentifier(params: ParametersHolder): FeatureIdentifier {
        // AttributeMapper is made per FeatureIdentifier instead of being fetched from the scope.
        return FeatureIdentifier(get<DataSource>(), AttributeMapper())
    }

    private fun Scope.mapLayerRepository(params: ParametersHolder): MapLayerRepository {
        // These arguments overlap with those of MapRepository and MapAddFeatureRepository. Those
        // repositories share MapStore, SessionState, FeltDataSource and DeviceInfo whenever the
        // scope hands out the same instances.
        return MapLayerRepository(
                get<LayerListSource>(),
                get<SessionState>(),
                get<MapStore>(),
                get<FeltDataSource>(),
                get<DeviceInfo>()
        )
    }

    private fun Scope.layerListSource(params: ParametersHolder): LayerListSource {
        return LayerListSource(get<DataSource>())
    }

    private fun Scope.mapAddFeatureRepository(params: ParametersHolder): MapAddFeatureRepository {
        // This depends on MapAddFeatureLoader from the definition below, and that loader itself
        // needs only DataSource.
        return MapAddFeatureRepository(
                get<SessionState>(),
                get<MapAddFeatureLoader>(),
                get<FeltDataSource>(),
                get<MapDataSource>(),
                get<LayerPicker>(),
                get<DeviceInfo>()
        )
    }

    private fun Scope.mapAddFeatureLoader(params: ParametersHolder): MapAddFeatureLoader {
        return MapAddFeatureLoader(get<DataSource>())
    }

    private fun Scope.searchDropDownRepository(params: ParametersHolder): SearchDropDownRepository {
        // This combines OrgSearchRepository, built below from DataSource, with SearchDataSource
        // from the scope.
        return SearchDropDownRepository(get<OrgSearchRepository>(), get<SearchDataSource>())
    }

    private fun Scope.orgSearchRepository(params: ParametersHolder): OrgSearchRepository {
        return OrgSearchRepository(get<DataSource>())
    }

    private fun Scope.tableStateStore(params: ParametersHolder): TableStateStore {
        // TableStateStore takes no arguments, so this definition never reads the scope.
        return TableStateStore()
    }

/*
 * Builds the app's services for the Koin container. Each private factory takes the current Scope
 * and a ParametersHolder, pulls its inputs out of the scope with scope.get, and returns one new
 * instance. The factories never call each other; they are linked only through the scope, so a
 * factory can run only if every type it asks for can be resolved there. Shared state comes from
 * the objects the scope hands out, mainly SessionState, DeviceInfo, DataSource and the
 * SettingsStore.
 */
// Factories for the dependency-injection definitions.
    /**
     * Despite its name, this factory returns a FileActionHandler. That handler is built from the
     * session state, the feature repository and the device info.
     */
    private fun providePageRepository(scope: Scope, params: ParametersHolder): FileActionHandler {
        return FileActionHandler(scope.get<SessionState>(), scope.get<FeatureRepository>(), scope.get<DeviceInfo>())
    }

    /**
     * The pick-org view model and the catalog repository below both ask the scope for an
     * AdminUsersDataSource. That type must therefore be resolvable before either of them is built.
     */
    private fun provideRemoteDataSource(scope: Scope, params: ParametersHolder): AdminUsersDataSource {
        return AdminUsersDataSource(scope.get<GoInitializer>())
    }

    /**
     * Returns the pick-org view model, whatever the factory's name says. It combines the
     * admin-users data source, the SearchHandler and the session state, in that constructor order.
     */
    private fun provideSyncRepository(scope: Scope, params: ParametersHolder): AdminUsersPickOrgViewModel {
        return AdminUsersPickOrgViewModel(
            scope.get<AdminUsersDataSource>(),
            scope.get<SearchHandler>(),
            scope.get<SessionState>(),
        )
    }

    /**
     * SearchHandler wraps the shared DataSource, and the pick-org view model above depends on it.
     */
    private fun provideAccountService(scope: Scope, params: ParametersHolder): SearchHandler {
        return SearchHandler(scope.get<DataSource>())
    }

    /**
     * The catalog repository gets two lookup paths, the admin-users data source and the
     * ContractorLookup. It also receives a logger plus the session and device context.
     */
    private fun provideCatalogRepository(scope: Scope, params: ParametersHolder): CatalogRepository {
        return CatalogRepository(
            scope.get<AdminUsersDataSource>(),
            scope.get<ContractorLookup>(),
            scope.get<Logger>(),
            scope.get<SessionState>(),
            scope.get<DeviceInfo>(),
        )
    }

    /**
     * ContractorLookup reads from the shared DataSource and is one of the catalog repository's
     * inputs.
     */
    private fun provideCatalogStore(scope: Scope, params: ParametersHolder): ContractorLookup {
        return ContractorLookup(scope.get<DataSource>())
    }

    /**
     * Pairs the tunnel data source with the TunnelStatusBuilder into a
     * SkogsbruksplanTunnelRepository.
     */
    private fun provideNotificationManager(scope: Scope, params: ParametersHolder): SkogsbruksplanTunnelRepository {
        return SkogsbruksplanTunnelRepository(
            scope.get<TunnelDataSource>(),
            scope.get<TunnelStatusBuilder>()
        )
    }

    /**
     * TunnelStatusBuilder needs only the DataSource, and it feeds the tunnel repository above.
     */
    private fun provideNotificationStore(scope: Scope, params: ParametersHolder): TunnelStatusBuilder {
        return TunnelStatusBuilder(scope.get<DataSource>())
    }

    /**
     * OrderRepository gathers the settings builder, the Skogsbruksplan visibility, the session
     * state, the settings repository and the current organisation. All five must resolve, or the
     * get call fails when this factory runs.
     */
    private fun provideOrderRepository(scope: Scope, params: ParametersHolder): OrderRepository {
        return OrderRepository(
            scope.get<SettingsBuilder>(),
            scope.get<SkogsbruksplanVisibility>(),
            scope.get<SessionState>(),
            scope.get<SettingsRepository>(),
            scope.get<CurrentOrganisationDataSource>(),
        )
    }

    private fun provideOrderStore(scope: Scope, params: ParametersHolder): SettingsBuilder {
        // The type annotation on the local decides what scope.get looks up, because Koin takes the
        // requested class from the expected type. Changing the annotation therefore changes the
        // dependency.
        val dataSource1: DataSource = scope.get()
        return SettingsBuilder(dataSource1)
    }

    private fun provideSettingsSource(scope: Scope, params: ParametersHolder): SettingsRepository {
        // SettingsRepository, TableDataSource2 and ColumnWidthRepository all take a SettingsStore
        // from the scope. Whether they share one store depends on how SettingsStore is registered.
        val dataSource1: SettingsStore = scope.get()
        return SettingsRepository(dataSource1)
    }

    private fun provideSessionRepository(scope: Scope, params: ParametersHolder): TableDataSource2 {
        // TableDataSource2 is backed by the SettingsStore.
        val dataSource: SettingsStore = scope.get()
        return TableDataSource2(dataSource)
    }

    private fun provideSessionStore(scope: Scope, params: ParametersHolder): ColumnWidthRepository {
        // ColumnWidthRepository is also backed by the SettingsStore, alongside the two factories
        // above.
        val dataSource: SettingsStore = scope.get()
        return ColumnWidthRepository(dataSource)
    }

    private fun providePreferencesStore(scope: Scope, params: ParametersHolder): SettingsStore {
        val preferenceFile: PreferenceFile = scope.get()
        val directories: AppDirectories = scope.get()
        // Opens the database file named app_preference.db at the database path given by
        // AppDirectories, then wraps the opened file in a SettingsStore. Each run of this factory
        // opens the file again.
        return SettingsStore.create(preferenceFile.open(directories.getDatabasePath("app_preference.db")))
    }

    private fun provideContactSupportRepository(scope: Scope, params: ParametersHolder): ContactSupportRepository {
        // The SystemInfoCollector is constructed here rather than resolved from the scope. Each
        // ContactSupportRepository therefore gets its own collector, built from the GoInitializer,
        // the preferences and the app directories.
        val systemInfoCollector = SystemInfoCollector(
            scope.get<GoInitializer>(),
            scope.get<no.callelor.common.model.files.AppFilePaths>(),
            scope.get<AppDirectories>(),
        )
        // The arguments follow the constructor order: API, session, region, logger, analytics,
        // device info, the local collector, then the settings repository.
        return ContactSupportRepository(
            scope.get<ContactSupportApi>(),
            scope.get<SessionState>(),
            scope.get<Region>(),
            scope.get<Logger>(),
            scope.get<Analytics>(),
            scope.get<DeviceInfo>(),
            systemInfoCollector,
            scope.get<SettingsRepository>(),
        )
    }

    private fun provideContactSupportApi(scope: Scope, params: ParametersHolder): ContactSupportApi {
        // ContactSupportApi is built over the shared DataSource.
        val dataSource: DataSource = scope.get()
        return ContactSupportApi(dataSource)
    }

    private fun provideContactSupportStore(scope: Scope, params: ParametersHolder): ContactSupportStore {
        val dataSource: ContactSupportSource = scope.get()
        // The contact-support store takes its source from the scope, together with the session
        // state and analytics.
        return ContactSupportStore(dataSource, scope.get<SessionState>(), scope.get<Analytics>())
    }

    private fun provideContactSupportSource(scope: Scope, params: ParametersHolder): ContactSupportSource {
        // ContactSupportSource is also built over the DataSource and is the input of the
        // contact-support store above.
        val dataSource: DataSource = scope.get()
        return ContactSupportSource(dataSource)
    }

    private fun provideProfileRepository(scope: Scope, params: ParametersHolder): ExportReportsRepository {
        // Needs eight inputs, the most of any factory here. It ties report building, export data,
        // table state, table data, column widths and attachments to the session and device info,
        // and it fails if any of them cannot be resolved.
        return ExportReportsRepository(
            scope.get<ReportBuilder>(),
            scope.get<ExportReportsDataSource>(),
            TableStateStore(),
            scope.get<TableDataSource2>(),
            scope.get<ColumnWidthRepository>(),
            scope.get<AttachmentDataSource>(),
            scope.get<SessionState>(),
            scope.get<DeviceInfo>(),
        )
    }

    private fun provideProfileStore(scope: Scope, params: ParametersHolder): ReportBuilder {
        // ReportBuilder combines the QueryStore, the CommonBus and the DataSource.
        return ReportBuilder(scope.get<QueryStore>(), no.callelor.library.feature.common.format.DateFormatter(), scope.get<DataSource>())
    }

    private fun provideAccountSource(scope: Scope, params: ParametersHolder): ExportReportsDataSource {
        // The export-reports data source gets the GoInitializer and the preferences.
        return ExportReportsDataSource(scope.get<GoInitializer>(), scope.get<Preferences>())
    }

/*
 * Builds the objects behind the admin overview, the feature edit, save and delete screens, and the
 * form engine, with one private builder per type. Each builder takes the Koin scope and a
 * parameter holder, never reads the parameters, and fills the constructor by resolving each
 * argument from the scope. Every argument's type must therefore already be defined in that scope,
 * or Koin throws when the builder runs. Arguments are positional with inferred types, so the order
 * of the scope.get() calls has to follow the constructor's parameter order.
 */
// Factory functions for the Koin definitions that build the feature, form engine
// and data source objects from the scope.
    private fun createAdminScreenModel(scope: Scope, params: ParametersHolder): AdminOverviewRepository {
        // Five arguments are resolved in constructor order; adding or moving a constructor
        // parameter means changing this list to match.
        return AdminOverviewRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    private fun createAdminScreenState(scope: Scope, params: ParametersHolder): AdminOverviewDataSource {
        return AdminOverviewDataSource(
            scope.get()
        )
    }

    /**
     * Declared as ClientsSource, so whoever receives the result sees only that type, while
     * ClientsDataSource is what gets built.
     */
    private fun createCommonModelSource(scope: Scope, params: ParametersHolder): ClientsSource {
        return ClientsDataSource(
            scope.get()
        )
    }

    private fun createFeatureSettings(scope: Scope, params: ParametersHolder): FeatureSettings {
        // FeatureSettings is fulfilled by GoAdminSettingImpl in the same way, with one dependency
        // resolved from the scope.
        return GoAdminSettingImpl(
            scope.get()
        )
    }

    private fun createFetchDataSource(scope: Scope, params: ParametersHolder): CurrentOrganisationDataSource {
        return CurrentOrganisationDataSource(
            scope.get()
        )
    }

    private fun createFeatureSession(scope: Scope, params: ParametersHolder): FeatureSession {
        return FeatureSession(
            scope.get(),
            scope.get()
        )
    }

    private fun createFeatureConfig(scope: Scope, params: ParametersHolder): FeatureConfig {
        // FeatureConfig needs nothing from the scope; every call returns a fresh instance with its
        // default state.
        return FeatureConfig()
    }

    private fun createFeatureEditor(scope: Scope, params: ParametersHolder): FeatureEditor {
        return FeatureEditor(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get()
        )
    }

    private fun createFeatureLoader(scope: Scope, params: ParametersHolder): FeatureLoader {
        return FeatureLoader(scope.get())
    }

    private fun createFeatureSaver(scope: Scope, params: ParametersHolder): FeatureSaver {
        // Six arguments; the fourth and fifth are fixed to Logger and SessionState by explicit
        // type arguments, and the rest are inferred from the constructor.
        return FeatureSaver(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get<SessionState>(),
            scope.get()
        )
    }

    private fun createFeatureSaveHandler(scope: Scope, params: ParametersHolder): FeatureSaveHandler {
        return FeatureSaveHandler(scope.get())
    }

    private fun createFeatureDeleter(scope: Scope, params: ParametersHolder): FeatureDeleter {
        // The deleter also takes six arguments, with the logger fixed in fourth position.
        return FeatureDeleter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<Logger>(),
            scope.get(),
            scope.get()
        )
    }

    private fun createFeatureDeleteHandler(scope: Scope, params: ParametersHolder): FeatureDeleteHandler {
        // Like the save handler, this handler gets exactly one resolved dependency.
        return FeatureDeleteHandler(scope.get())
    }

    private fun createFormEngineSource(scope: Scope, params: ParametersHolder): FormEngineFeatures {
        // FormEngineFeatures is fulfilled by GoFormEngineFeatures, which gets two resolved
        // dependencies.
        return GoFormEngineFeatures(
            scope.get(),
            scope.get(),
        )
    }

    private fun createFormEngineHelper(scope: Scope, params: ParametersHolder): FormEngineHelper {
        return FormEngineHelper(
            scope.get()
        )
    }

    private fun createFormEngineRenderer(scope: Scope, params: ParametersHolder): FormEngineRenderer {
        // Three dependencies are resolved here; createFormEngine resolves the same three again to
        // build its own renderer.
        return FormEngineRenderer(
            scope.get(), scope.get(),
            scope.get()
        )
    }

    private fun createFormEngineController(scope: Scope, params: ParametersHolder): FormEngineController {
        return FormEngineController(
            scope.get()
        )
    }

    private fun createFormEngineState(scope: Scope, params: ParametersHolder): FormEngineState {
        // FormEngineState starts from its default, and a new one is created on every call.
        return FormEngineState()
    }

    private fun createFormEngineOptions(scope: Scope, params: ParametersHolder): FormEngineOptions {
        return FormEngineOptions()
    }

    private fun createFormEngine(scope: Scope, params: ParametersHolder): FormEngine {
        // FormEngine takes fifteen positional arguments. The renderer, FormDataLoader and
        // FormDeviceDataSource are built inline from resolved dependencies, so each engine owns a
        // renderer separate from the one createFormEngineRenderer returns. FormFieldFactory,
        // DefaultFormEngineRules, DefaultFormConfig and DefaultFormCalculator are built with no
        // arguments. Inserting or removing a constructor parameter shifts every later argument.
        return FormEngine(
            FormEngineRenderer(scope.get(), scope.get(), scope.get()),
            scope.get(),
            scope.get(),
            FormDataLoader(scope.get(), scope.get()),
            FormDeviceDataSource(scope.get(), scope.get()),
            FormFieldFactory(),
            scope.get(),
            DefaultFormEngineRules(),
            scope.get(),
            DefaultFormConfig(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            DefaultFormCalculator()
        )
    }

    /**
     * The object's definitions: the map, search, settings, admin, support and export parts, and the
     * libraries' sync, objects and form engine parts. (createCatalogSource and layerDefinitionSource
     * build AdminUsersDataSource and LayerListSource, which provideRemoteDataSource and layerListSource
     * define.)
     */
    val module: Module = module {
        factory { plantStorageCountLoader(it) }
        single { skogsbruksplanVisibility(it) } bind Region::class
        single { featureSynchronizer(it) }
        single { syncApi(it) }
        factory { geometryCommonMapper(it) }
        single { mapStyles(it) }
        factory { mapRepository(it) }
        factory { featureConverter(it) }
        single { mapFeatureRepository(it) }
        factory { mapActionFactory(it) }
        factory { mapLayerLoader(it) }
        single { mapDatabase(it) }
        single { mapStore(it) }
        factory { identityEventHandler(it) }
        factory { identifyItemUseCase(it) }
        factory { featureIdentifier(it) }
        factory { mapLayerRepository(it) }
        single { layerListSource(it) } bind LayerSource::class
        factory { mapAddFeatureRepository(it) }
        factory { mapAddFeatureLoader(it) }
        factory { searchDropDownRepository(it) }
        factory { orgSearchRepository(it) }
        single { tableStateStore(it) }
        factory { providePageRepository(this, it) }
        single { provideRemoteDataSource(this, it) }
        factory { provideSyncRepository(this, it) }
        factory { provideAccountService(this, it) }
        factory { provideCatalogRepository(this, it) }
        factory { provideCatalogStore(this, it) }
        single { provideNotificationManager(this, it) }
        factory { provideNotificationStore(this, it) }
        factory { provideOrderRepository(this, it) }
        factory { provideOrderStore(this, it) }
        single { provideSettingsSource(this, it) }
        single { provideSessionRepository(this, it) }
        single { provideSessionStore(this, it) }
        single { providePreferencesStore(this, it) }
        factory { provideContactSupportRepository(this, it) }
        single { provideContactSupportApi(this, it) }
        single { provideContactSupportStore(this, it) }
        single { provideContactSupportSource(this, it) }
        factory { provideProfileRepository(this, it) }
        factory { provideProfileStore(this, it) }
        single { provideAccountSource(this, it) }
        factory { createAdminScreenModel(this, it) }
        factory { createAdminScreenState(this, it) }
        single { createCommonModelSource(this, it) }
        single { createFeatureSettings(this, it) }
        single { createFetchDataSource(this, it) } bind ItemDataSource::class
        factory { createFeatureSession(this, it) }
        factory { createFeatureConfig(this, it) }
        factory { createFeatureEditor(this, it) }
        factory { createFeatureLoader(this, it) }
        factory { createFeatureSaver(this, it) }
        factory { createFeatureSaveHandler(this, it) }
        factory { createFeatureDeleter(this, it) }
        factory { createFeatureDeleteHandler(this, it) }
        single { createFormEngineSource(this, it) }
        factory { createFormEngineHelper(this, it) }
        factory { createFormEngineRenderer(this, it) }
        factory { createFormEngineController(this, it) }
        factory { createFormEngineState(this, it) }
        factory { createFormEngineOptions(this, it) }
        single { createFormEngine(this, it) }
    }
}
