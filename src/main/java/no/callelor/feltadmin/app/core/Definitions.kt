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
import no.callelor.feltadmin.form.element.LayerTreeMapper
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
import no.callelor.common.model.preferences.Preferences
import no.callelor.common.model.datasource.DataSource
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.device.DeviceInfo
import no.callelor.data.local.repository.log.DataSourceLogger
import no.callelor.data.local.sql.DefaultDatabaseDriverFactory
import no.callelor.data.local.sql.SqlDataSource
import no.callelor.feature.repository.FeatureRepository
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
    appConfig = scope.get(),
    sessionState = scope.get(),
    impersonationService = scope.get(),
    currentOrganisationDataSource = scope.get(),
    timeZoneSyncLauncher = scope.get(),
    appScope = scope.get()
)

private fun createGoService(scope: Scope, parameterSet: ParametersHolder) = RpcTransport(
    scope.get<CallbackContext>()
)

/**
 * The first request for AppController pulls in the whole remote-service chain through
 * RpcTransport, together with the SQL data source and the directory helpers.
 */
private fun createMapRepository(scope: Scope, parameterSet: ParametersHolder) = AppController(
    analyticsWrapper = scope.get<AnalyticsWrapper>(),
    appDirs = scope.get<AppDirectories>(),
    appEnvironmentDataSource = scope.get<AppEnvironmentLogger>(),
    settingsRepository = scope.get<SettingsRepository>(),
    dataSource = scope.get<DataSource>(),
    goService = scope.get<RpcTransport>()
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
    goInitializer = scope.get<GoInitializer>()
)

private fun createTimeZoneSyncLauncher(scope: Scope, parameterSet: ParametersHolder) = TimeZoneSyncLauncher(
    goInitializer = scope.get<GoInitializer>()
)

private fun createUserGateway(scope: Scope, parameterSet: ParametersHolder) = UserGateway(
    goInitializer = scope.get<GoInitializer>()
)

/**
 * Because the return type is declared as TunnelDataSource, Koin registers it under that interface
 * only, and a request for SkogsbruksplanTunnelManager by its own type finds no definition.
 */
private fun createTunnelDataSource(scope: Scope, parameterSet: ParametersHolder) : TunnelDataSource = SkogsbruksplanTunnelManager(
    goInitializer = scope.get<GoInitializer>()
)

/**
 * GoServiceClient wraps the single RpcTransport, so every client call goes through the same
 * transport.
 */
private fun createGoAdapter(scope: Scope, parameterSet: ParametersHolder) = GoServiceClient(
    goService = scope.get<RpcTransport>()
)

private fun createGoDatasource(scope: Scope, parameterSet: ParametersHolder) = GoInitializer(
    goServiceClient = scope.get<GoServiceClient>()
)

/**
 * CallbackContext combines the callback flow source with the map data source and feeds them to
 * RpcTransport.
 */
private fun createGoInitService(scope: Scope, parameterSet: ParametersHolder) = CallbackContext(
    callbackFlowSource = scope.get<CallbackFlowSource>(),
    mapDataSource = scope.get<MapDataSource>()
)

private fun createFeltDataSource(scope: Scope, parameterSet: ParametersHolder) = FeltDataSource(
    goInitializer = scope.get<GoInitializer>()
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
    mapper = scope.get<GeometryCommonMapper>(),
    bus = scope.get<CommonBus>()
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
    : SessionState = NavigationChannelHolder(appScope = scope.get<CoroutineScopeHolder>())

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
    = EventHandler(ItemRepository(dataSource = scope.get<DataSource>()),
    scope.get<CurrentOrganisationDataSource>(),
    scope.get<SessionState>()
    )

/**
 * Both this repository and its PlantStorageUiMapper are factories, so each repository gets its own
 * mapper instance.
 */
private fun createPlantStorageDetailRepository(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageDetailRepository(
    uiMapper = scope.get<PlantStorageUiMapper>(),
    sessionState = scope.get<SessionState>(),
    featureDataSource = scope.get<FeltDataSource>())

private fun createPlantStorageUiMapper(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageUiMapper(
    dataSource = scope.get<DataSource>(),
)

/**
 * Each request builds a new view model, and its untyped get() calls resolve dependencies by
 * constructor parameter type; FeltDataSource and SessionState are shared singles.
 */
private fun createPlantStorageViewModel(scope: Scope, parameterSet : ParametersHolder)
    = PlantStorageViewModel(
    plantStorageCountLoader = scope.get(),
    tableDataSource = scope.get(),
    feltDataSource = scope.get<FeltDataSource>(),
    sessionState = scope.get<SessionState>(),
    columnwidthRepository = scope.get(),
    tableStateStore = scope.get()
)
