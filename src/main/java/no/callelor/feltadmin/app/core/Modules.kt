/*
 * The two Koin modules that Main.kt loads beside appModule(). definitionsModule is Definitions.kt's
 * graph; appCoreModule holds what Definitions does not define: the screens' view models, the
 * database driver factory, the impersonator and the library stand-ins that the jobs' classes take.
 */
package no.callelor.feltadmin.app.core

import no.callelor.data.local.sql.DefaultDatabaseDriverFactory
import no.callelor.feltadmin.datasources.gateway.GoImpersonator
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.preferences.PreferenceFile
import no.callelor.feltadmin.datasources.priority.PriorityDataSource
import no.callelor.feltadmin.joblist.flow.ActionViewModel
import no.callelor.feltadmin.ui.home.HomeViewModel
import no.callelor.library.analytics.SqlDriverFactory
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

fun appCoreModule() = module {
    single { DefaultDatabaseDriverFactory() } bind SqlDriverFactory::class
    single { no.callelor.feature.map.storage.MapDriverFactory() }
    single { GoImpersonator(get()) }
    factory { ImpersonateLogLambda(get()) }
    viewModel { HomeViewModel(get()) }
    single { PreferenceFile() }
    // Settings menu (MenuScreen)
    viewModel { no.callelor.feltadmin.menu.drawer.SettingsViewModel(get()) }
    // The job list (FormContent): priorities and the view model
    single { PriorityDataSource(get()) }
    viewModel { ActionViewModel(get(), get()) }
    // Skogsbruksplan tunnel (SkogsbruksplanKey)
    viewModel { no.callelor.feltadmin.screens.SubmitViewModel(get()) }
    // The app's logs (LogsKey): the log database that Analytics writes
    viewModel { no.callelor.feltadmin.ui.logs.LogsViewModel(get()) }
    // The file viewer (FileViewerKey): a view model per file path
    viewModel { params -> no.callelor.feltadmin.ui.fileviewer.FileViewModel(get(), params.get()) }
    // Contact support (ContactSupportKey): the program's file paths and the view model
    single { no.callelor.common.model.files.AppFilePaths(get<AppDirectories>().getAppDataDir()) }
    viewModel { no.callelor.feltadmin.viewmodels.ContactSupportViewModel(get()) }
    // Admin users (FeltAdminUsersKey) and adding an org admin (EditAdminUserKey)
    viewModel { no.callelor.feltadmin.adminusers.pickorg.OverviewViewModel(get()) }
    viewModel { (orgNum: String, orgName: String) -> no.callelor.feltadmin.ui.feature.admin.editor.EditorViewModel(get(), orgNum, orgName) }
    // FeltLogg admin overview (FeltLoggAdminOverviewKey): the admin library's role service, the account and the view models
    single { no.callelor.feature.admin.data.role.RoleService(get()) }
    single { no.callelor.feltadmin.ui.overview.data.repository.AdminAccount(get(), get()) } binds arrayOf(
        no.callelor.common.model.account.AccountProvider::class, no.callelor.common.model.session.AdminModeStore::class)
    single<no.callelor.common.model.connection.ConnectionStateProvider> { no.callelor.common.model.connection.DesktopConnection() }
    viewModel { no.callelor.feltadmin.ui.overview.AdminOverviewViewModel(get()) }
    viewModel { no.callelor.feltadmin.ui.overview.edit.AdminEditViewModel(get(), get(), get(), get()) }
    // Job detail menu (FeltKulturJobDetailKey): a view model per job and preselected pane
    viewModel { (jobId: no.callelor.feltadmin.diagnostics.JobId, mode: no.callelor.feltadmin.jobdetail.repository.SplitScreenMode) ->
        no.callelor.feltadmin.jobdetail.repository.AdminViewModel(get(), jobId, mode)
    }
    // Job documents (JobDocumentKey): the attachments' settings source, the dates of the page, and a
    // view model per document of a job
    single<no.callelor.common.model.settings.DataSource> { object : no.callelor.common.model.settings.DataSource {} }
    factory { no.callelor.library.feature.common.format.DateFormatter() }
    viewModel { (type: no.callelor.feltadmin.datasources.attachment.DocumentType, jobId: no.callelor.feltadmin.diagnostics.JobId, geometries: no.callelor.common.model.map.GeometriesModel) ->
        no.callelor.feltadmin.jobdetail.load.JobDetailViewModel(get(), type, jobId, geometries)
    }
    // Plant storages (PlantStoragesListKey, PlantStorageDetailKey): the view models
    viewModel { no.callelor.feltadmin.map.viewmodel.MapViewModel(get()) }
    viewModel { (jobId: no.callelor.feltadmin.diagnostics.JobId, geometries: no.callelor.common.model.map.GeometriesModel) ->
        no.callelor.feltadmin.plantstorage.detail.MapViewModel(get(), get(), get(), jobId, geometries)
    }
    // The map (MapKey): the map library's feature manager and service (stand-ins) and the view model
    single { no.callelor.feltadmin.datasources.go.GoServiceProvider(get()) }
    single { no.callelor.feature.map.mapfeatures.manager.MapFeatureManager() }
    single { no.callelor.feature.map.service.MapFeatureService() }
    viewModel { no.callelor.feltadmin.identify.MapViewModel(get(), get()) }
    // The feature info pane (MapIdentityDetailKey)
    single { no.callelor.feature.formengine.data.FormEngineRepository() }
    viewModel { (item: no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent) ->
        no.callelor.feltadmin.identify.form.IdentityFormViewModel(get(), get(), item)
    }
    // Editing a feature's attributes (FormEngineKey)
    viewModel { (type: no.callelor.feature.formengine.model.FormEngineTypes) -> no.callelor.feltadmin.formpage.viewmodel.FormPageViewModel(get(), type) }
    // Job, sub-job and Skogfond pages (JobDetailPageKey): a view model per page key
    viewModel { (key: no.callelor.feltadmin.navigation2.JobDetailPageKey) ->
        no.callelor.feltadmin.editor.EditorViewModel(get(), key.jobId, key.type, key.globalIdChild, true)
    }
    // Export reports (LogReportsKey): a view model per app (FeltLogg, FeltKultur)
    viewModel { (app: no.callelor.common.model.Params) -> no.callelor.feltadmin.export.PageViewModel(get(), app) }
    // Adding a map feature (MapAddFeatureKey): the map library's layer picker (stand-in) and the view model
    single { no.callelor.feature.map.layers.LayerPicker() }
    viewModel { (type: no.callelor.feltadmin.navigation.FeatureType) -> no.callelor.feltadmin.mapadd.MapAddViewModel(get(), get(), type) }
    // The map's layers (MapLayerKey)
    viewModel { no.callelor.feltadmin.maplayers.MapLayersViewModel(get()) }
}

/** Definitions.kt's graph: the core parts, data sources, repositories and the libraries' parts. */
fun definitionsModule() = module
