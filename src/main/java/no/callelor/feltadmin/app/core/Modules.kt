/*
 * The two Koin modules that Main.kt loads beside appModule(). appCoreModule holds the core graph
 * of Definitions.kt as far as it builds so far: directories, local stores, the native bridge and
 * the app controller. definitionsModule will hold the factories of Definitions once they build.
 */
package no.callelor.feltadmin.app.core

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.region.Region
import no.callelor.common.model.session.SessionState
import no.callelor.data.local.sql.DefaultDatabaseDriverFactory
import no.callelor.feature.files.FeatureRepository
import no.callelor.data.local.sql.SqlDataSource
import no.callelor.feltadmin.database.SettingsStore
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.go.init.CallbackContext
import no.callelor.feltadmin.datasources.gateway.GoImpersonator
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.gateway.TimeZoneSyncLauncher
import no.callelor.feltadmin.datasources.gateway.UserGateway
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.items.remote.ItemDataSource
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.preferences.PreferenceFile
import no.callelor.feltadmin.datasources.priority.PriorityDataSource
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.datasources.tablecache.TableDataSource2
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.filters.AppController
import no.callelor.feltadmin.joblist.flow.ActionViewModel
import no.callelor.feltadmin.joblist.flow.IntentHandler
import no.callelor.feltadmin.jobs.ui.model.GeometryRepository
import no.callelor.feltadmin.jobs.ui.model.ItemResolver
import no.callelor.feltadmin.jobs.ui.model.JobFilterer
import no.callelor.feltadmin.filters.AppStateHolder
import no.callelor.feltadmin.navigation.NavigationChannelHolder
import no.callelor.feltadmin.notify.ToastController
import no.callelor.feltadmin.ui.home.EventHandler
import no.callelor.feltadmin.ui.home.HomeViewModel
import no.callelor.feltadmin.ui.home.action.ItemRepository
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.library.analytics.Analytics
import no.callelor.library.analytics.AnalyticsWrapper
import no.callelor.library.analytics.SqlDriverFactory
import no.callelor.library.analytics.database.LogDatabase
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

fun appCoreModule() = module {
    single { CoroutineScopeHolder() }
    single { AppEnvironmentLogger() }
    single { AppDirectories(get()) }
    single { DefaultDatabaseDriverFactory() } bind SqlDriverFactory::class
    single { Analytics(db = LogDatabase(get<SqlDriverFactory>().createDriver(get<AppDirectories>().getDatabasePath("log.db")))) }
    factory { AnalyticsWrapper(get()) }
    single<DataSource> { SqlDataSource(databaseDriverFactory = get()) }
    single<DeviceInfo> { ToastController() }
    single { CallbackFlowSource() }
    single { MapDataSource() }
    single { CallbackContext(get(), get()) }
    single { RpcTransport(get()) }
    single { GoServiceClient(get()) }
    single { GoInitializer(get()) }
    single { TimeZoneSyncLauncher(get()) }
    single { UserGateway(get()) }
    single { GoImpersonator(get()) }
    factory { ImpersonateLogLambda(get()) }
    single { SkogsbruksplanVisibility(get()) } bind Region::class
    single { CurrentOrganisationDataSource(get()) } bind ItemDataSource::class
    single<SessionState> { NavigationChannelHolder(get()) }
    factory { EventHandler(ItemRepository(get()), get(), get()) }
    viewModel { HomeViewModel(get()) }
    single { FeltDataSource(get()) }
    single { FeatureRepository() }
    // The main menu: its state holder, with the time zone sync that it starts.
    single { AppStateHolder(get(), get(), get(), get(), get(), get()) }
    single { PreferenceFile() }
    single { SettingsStore.create(get<PreferenceFile>().open(get<AppDirectories>().getDatabasePath("app_preference.db"))) }
    single { SettingsRepository(get()) }
    single { AppController(get<AnalyticsWrapper>(), get(), get(), get(), get(), get()) }
    // Settings menu (MenuScreen): page builder, menu repository and view model
    factory { no.callelor.feltadmin.ui.screens.settings.model.SettingsBuilder(get()) }
    factory { no.callelor.feltadmin.menu.drawer.OrderRepository(get(), get(), get(), get(), get()) }
    viewModel { no.callelor.feltadmin.menu.drawer.SettingsViewModel(get()) }
    // The search dropdown (AdminContent) of the job list and the job forms: "DetailsSearch", the
    // result groups, and a repository with its own query for each user
    single { no.callelor.feltadmin.datasources.priority.KulturSearchDataSource(get()) }
    factory { no.callelor.feltadmin.search.state.OrgSearchRepository(get()) }
    factory { no.callelor.feltadmin.search.repository.SearchDropDownRepository(get(), get()) }
    // The job list (FormContent): the table's request, column settings, priorities and table data,
    // the rows and menus, the handler of its events and its view model
    single { TableStateStore() }
    single { TableDataSource2(get()) }
    single { ColumnWidthRepository(get()) }
    single { PriorityDataSource(get()) }
    single { TableDataSource(get()) }
    factory { JobFilterer() }
    factory { GeometryCommonMapper() }
    factory { QueryStore(get(), get(), get()) }
    factory { GeometryRepository(get(), get(), get(), ItemResolver(get()), get()) }
    single { IntentHandler(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ActionViewModel(get(), get()) }
    // Skogsbruksplan tunnel (SkogsbruksplanKey): the data source on the native library, the card's
    // texts, the repository that keeps the tunnel's state, and the screen's view model
    single<no.callelor.feltadmin.datasources.gateway.TunnelDataSource> { no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelManager(get()) }
    factory { no.callelor.feltadmin.tunnel.TunnelStatusBuilder(get()) }
    single { no.callelor.feltadmin.tunnel.SkogsbruksplanTunnelRepository(get(), get()) }
    viewModel { no.callelor.feltadmin.screens.SubmitViewModel(get()) }
    // The app's logs (LogsKey): the log database that Analytics writes
    viewModel { no.callelor.feltadmin.ui.logs.LogsViewModel(get()) }
    // The file viewer (FileViewerKey): its action handler, and a view model per file path
    factory { no.callelor.feltadmin.ui.fileviewer.FileActionHandler(get(), get(), get()) }
    viewModel { params -> no.callelor.feltadmin.ui.fileviewer.FileViewModel(get(), params.get()) }
    // Contact support (ContactSupportKey): the support service, the repository with its own system
    // info collector (as Definitions builds it) and the contact details of SettingsRepository
    single { no.callelor.common.model.files.AppFilePaths(get<AppDirectories>().getAppDataDir()) }
    single { no.callelor.feature.contactsupport.api.ContactSupportApi(get()) }
    factory {
        no.callelor.feature.contactsupport.ContactSupportRepository(
            get(), get(), get(), get(),
            no.callelor.feltadmin.diagnostics.SystemInfoCollector(get(), get(), get()),
            get<SettingsRepository>(),
        )
    }
    viewModel { no.callelor.feltadmin.viewmodels.ContactSupportViewModel(get()) }
    // Admin users (FeltAdminUsersKey): organisations lacking an org admin, with the picker's filter
    single { no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource(get()) }
    factory { no.callelor.feltadmin.navigation.search.SearchHandler(get()) }
    factory { no.callelor.feltadmin.adminusers.pickorg.AdminUsersPickOrgRepository(get(), get(), get()) }
    viewModel { no.callelor.feltadmin.adminusers.pickorg.OverviewViewModel(get()) }
    // Adding an org admin (EditAdminUserKey): the form's texts, its repository and view model
    factory { no.callelor.feltadmin.adminusers.add.model.ContractorLookup(get()) }
    factory { no.callelor.feltadmin.ui.admin.users.add.CatalogRepository(get(), get(), no.callelor.common.Logger, get(), get()) }
    viewModel { (orgNum: String, orgName: String) -> no.callelor.feltadmin.ui.feature.admin.editor.EditorViewModel(get(), orgNum, orgName) }
    // FeltLogg admin overview (FeltLoggAdminOverviewKey) over GoAdminSettingImpl, the admin library's AdminSetting
    single { no.callelor.feltadmin.datasources.GoAdminSettingImpl(get()) } bind no.callelor.feature.admin.data.source.AdminSetting::class
    single { no.callelor.feature.admin.data.role.RoleService(get()) }
    single { no.callelor.feltadmin.ui.overview.data.repository.AdminAccount(get(), get()) } binds arrayOf(
        no.callelor.common.model.account.AccountProvider::class, no.callelor.common.model.session.AdminModeStore::class)
    single<no.callelor.common.model.connection.ConnectionStateProvider> { no.callelor.common.model.connection.DesktopConnection() }
    factory { no.callelor.feltadmin.ui.overview.data.repository.OverviewErrorHandler(get()) }
    factory { no.callelor.feltadmin.ui.overview.data.repository.AdminOverviewRepository(get(), get(), get(), get(), get()) }
    viewModel { no.callelor.feltadmin.ui.overview.AdminOverviewViewModel(get()) }
    // The org admin's editors (AdminEditOrganizationKey, AdminEditTeamKey, AdminEditTeamMemberKey)
    viewModel { no.callelor.feltadmin.ui.overview.edit.AdminEditViewModel(get(), get(), get(), get()) }
    // Job detail menu (FeltKulturJobDetailKey): the session's features and the job's detail on the
    // native library, the menu's items, its repository, and a view model per job and preselected pane
    single { no.callelor.feltadmin.datasources.features.EnabledFeaturesSource(get()) }
    single { no.callelor.feltadmin.datasources.i.JobDetailDataSource(get(), get(), get()) }
    factory { no.callelor.feltadmin.geometrysummary.GeometrySummaryBuilder(get(), get()) }
    factory { no.callelor.feltadmin.jobdetail.repository.JobDetailMenuRepository(get(), get(), get(), get(), get()) }
    viewModel { (jobId: no.callelor.feltadmin.diagnostics.JobId, mode: no.callelor.feltadmin.jobdetail.repository.SplitScreenMode) ->
        no.callelor.feltadmin.jobdetail.repository.AdminViewModel(get(), jobId, mode)
    }
    // Job documents (JobDocumentKey): the program's files, the attachment and invoice line data
    // sources, the alerts' presenter, the page's builder, the processor of its actions and a view
    // model per document of a job
    single { no.callelor.common.model.storage.Preferences(java.io.File(get<AppDirectories>().getAppDataDir(), "documents")) }
    single { no.callelor.feltadmin.datasources.attachment.AttachmentDataSource(get(), get(), object : no.callelor.common.model.settings.DataSource {}) }
    single { no.callelor.feltadmin.datasources.invoicelines.InvoiceLinesDataSource(get(), get()) }
    single { no.callelor.feltadmin.datasources.details.EventHub() }
    factory { no.callelor.feltadmin.notify.MessagePresenter(get()) }
    factory { no.callelor.feltadmin.report.document.DocumentReportBuilder(get(), no.callelor.library.feature.common.format.DateFormatter()) }
    factory { no.callelor.feltadmin.jobdetail.load.JobDocumentProcessor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (type: no.callelor.feltadmin.datasources.attachment.DocumentType, jobId: no.callelor.feltadmin.diagnostics.JobId, geometries: no.callelor.common.model.map.GeometriesModel) ->
        no.callelor.feltadmin.jobdetail.load.JobDetailViewModel(get(), type, jobId, geometries)
    }
    // Plant storages (PlantStoragesListKey): the list's repository over the plant storages table and its view model
    factory { no.callelor.feltadmin.map.viewmodel.ListRepository(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { no.callelor.feltadmin.map.viewmodel.MapViewModel(get()) }
    // A plant storage's detail (PlantStorageDetailKey): its tabs and map button, its plant counts (with
    // a request of their own) and its view model, per storage
    factory { no.callelor.feltadmin.plantstorage.state.PlantStorageUiMapper(get()) }
    factory { no.callelor.feltadmin.plantstorage.detail.PlantStorageDetailRepository(no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.PlantStorageGateway(get()), get(), get()) }
    factory { no.callelor.feltadmin.plantstorage.model.PlantStorageCountLoader(get(), get()) }
    factory { no.callelor.feltadmin.plantstorage.errors.PlantStorageViewModel(get(), get(), get(), get(), TableStateStore(), get()) }
    viewModel { (jobId: no.callelor.feltadmin.diagnostics.JobId, geometries: no.callelor.common.model.map.GeometriesModel) ->
        no.callelor.feltadmin.plantstorage.detail.MapViewModel(get(), get(), get(), jobId, geometries)
    }
    // The map (MapKey): MapScreen → MapViewModel → MapRepository with MapLayerLoader (GetMapModel through FeltDataSource),
    // MapActionFactory, MapFeatureRepository (IdentifyMap, FeatureForGlobalId, NewFeature, PersistFeature, PersistHull,
    // SaveImage) and EnabledFeaturesSource (above, the job detail menu's); the map library's feature manager and service (stand-ins)
    single { no.callelor.feltadmin.datasources.go.GoServiceProvider(get()) }
    single { no.callelor.feltadmin.datasources.mapfeature.MapFeatureRepository(get()) }
    single { no.callelor.feature.map.mapfeatures.manager.MapFeatureManager() }
    single { no.callelor.feature.map.service.MapFeatureService() }
    factory { no.callelor.feltadmin.mapactions.MapActionFactory(get()) }
    factory { no.callelor.feltadmin.mapactions.MapLayerLoader(get(), get(), get(), get(), get()) }
    factory {
        no.callelor.feltadmin.identify.MapRepository(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    viewModel { no.callelor.feltadmin.identify.MapViewModel(get(), get()) }
    // The feature info pane (MapIdentityDetailKey): IdentityFormViewModel → IdentityEventHandler → IdentifyItemUseCase → FeatureIdentifier
    factory { no.callelor.feature.map.mapfeatures.conversion.identify.query.FeatureIdentifier(get(), no.callelor.feature.map.mapfeatures.conversion.identify.query.AttributeMapper()) }
    factory { no.callelor.feltadmin.identify.form.event.IdentifyItemUseCase(get()) }
    factory { no.callelor.feltadmin.identify.form.IdentityEventHandler(get(), get()) }
    single { no.callelor.feature.formengine.data.FormEngineRepository() }
    viewModel { (item: no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent) ->
        no.callelor.feltadmin.identify.form.IdentityFormViewModel(get(), get(), item)
    }
    // Editing a feature's attributes (FormEngineKey): FormPageViewModel → the form engine → GoFormEngineFeatures
    single<no.callelor.feature.formengine.data.FormEngineFeatures> { no.callelor.feltadmin.datasources.gateway.GoFormEngineFeatures(get(), get()) }
    single { no.callelor.feature.formengine.engine.FormEngine(get()) }
    viewModel { (type: no.callelor.feature.formengine.model.FormEngineTypes) -> no.callelor.feltadmin.formpage.viewmodel.FormPageViewModel(get(), type) }
    // Job, sub-job and Skogfond pages (JobDetailPageKey): the page's RPCs, its sections and buttons,
    // its repository (save, delete, field changes) and a view model per page key (EventHub and Preferences are above)
    single { no.callelor.feltadmin.datasources.details.DetailPageDataSource(get(), get(), get(), get()) }
    factory { no.callelor.feltadmin.editor.intent.FormPageLoader(get(), no.callelor.feltadmin.form.element.FormSectionMapper(get())) }
    factory { no.callelor.feltadmin.editor.FormPageRepository(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (key: no.callelor.feltadmin.navigation2.JobDetailPageKey) ->
        no.callelor.feltadmin.editor.EditorViewModel(get(), key.jobId, key.type, key.globalIdChild, true)
    }
    // Export reports (LogReportsKey): the report data source on the native library, the page's
    // builder, a repository with a table state of its own and a view model per app (FeltLogg, FeltKultur)
    single { no.callelor.feltadmin.datasources.exportreports.ExportReportsDataSource(get(), get()) }
    factory { no.callelor.feltadmin.report.builder.ReportBuilder(get(), no.callelor.library.feature.common.format.DateFormatter(), get()) }
    factory { no.callelor.feltadmin.export.ExportReportsRepository(get(), get(), TableStateStore(), get(), get(), get(), get(), get()) }
    viewModel { (app: no.callelor.common.model.Params) -> no.callelor.feltadmin.export.PageViewModel(get(), app) }
    // Adding a map feature (MapAddFeatureKey): AddFeatureContent → MapAddViewModel → MapAddFeatureRepository (the map's
    // editable layers by template; a click sets the map's drawing context), the map library's layer picker (stand-in)
    single { no.callelor.feature.map.layers.LayerPicker() }
    factory { no.callelor.feltadmin.mapadd.model.MapAddFeatureLoader(get()) }
    factory { no.callelor.feltadmin.mapadd.MapAddFeatureRepository(get(), get(), get(), get(), get(), get()) }
    viewModel { (type: no.callelor.feltadmin.navigation.FeatureType) -> no.callelor.feltadmin.mapadd.MapAddViewModel(get(), get(), type) }
    // The map's layers (MapLayerKey): LayerSelector → MapLayersViewModel → MapLayerRepository over GetMapModel and the map
    // library's layer list and layer store (stand-ins; the store is a table of map.db, as the settings store keeps its own)
    single { no.callelor.feature.map.store.LayerStore(get<no.callelor.feltadmin.datasources.preferences.PreferenceFile>().open(get<AppDirectories>().getDatabasePath("map.db"))) }
    single<no.callelor.feature.map.mapfeatures.layers.model.LayerSource> { no.callelor.feature.map.mapfeatures.layers.remote.LayerListSource(get()) }
    factory { no.callelor.feltadmin.maplayers.MapLayerRepository(get(), get(), get(), get(), get()) }
    viewModel { no.callelor.feltadmin.maplayers.MapLayersViewModel(get()) }
}

fun definitionsModule() = module {}
