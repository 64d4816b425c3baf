/*
 * Builds the app's services for the Koin container. Each private factory takes the current Scope
 * and a ParametersHolder, pulls its inputs out of the scope with scope.get, and returns one new
 * instance. The factories never call each other; they are linked only through the scope, so a
 * factory can run only if every type it asks for can be resolved there. Shared state comes from
 * the objects the scope hands out, mainly SessionState, DeviceInfo, DataSource and the
 * SettingsStore.
 */
package no.callelor.feltadmin.app.core

import no.callelor.common.model.datasource.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.prefs.Preferences
import no.callelor.common.model.region.Region
import no.callelor.common.model.session.SessionState
import no.callelor.feature.contactsupport.ContactSupportRepository
import no.callelor.feature.contactsupport.api.ContactSupportApi
import no.callelor.feature.contactsupport.data.ContactSupportStore
import no.callelor.feature.contactsupport.data.source.ContactSupportSource
import no.callelor.feature.repository.FeatureRepository
import no.callelor.feltadmin.diagnostics.SystemInfoCollector
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.exportreports.ExportReportsDataSource
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.gateway.TunnelDataSource
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.datasources.preferences.PreferenceFile
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource2
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.settings.SettingsStore
import no.callelor.feltadmin.ui.admin.users.add.CatalogRepository
import no.callelor.feltadmin.adminusers.add.model.ContractorLookup
import no.callelor.feltadmin.adminusers.pickorg.AdminUsersPickOrgViewModel
import no.callelor.feltadmin.navigation.search.SearchHandler
import no.callelor.feltadmin.export.ExportReportsRepository
import no.callelor.feltadmin.report.builder.ReportBuilder
import no.callelor.feltadmin.ui.fileviewer.FileActionHandler
import no.callelor.feltadmin.menu.drawer.OrderRepository
import no.callelor.feltadmin.ui.screens.settings.model.SettingsBuilder
import no.callelor.feltadmin.tunnel.SkogsbruksplanTunnelRepository
import no.callelor.feltadmin.tunnel.TunnelStatusBuilder
import no.callelor.library.analytics.Analytics
import no.callelor.library.feature.common.bus.CommonBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factories for the dependency-injection definitions.
object Definitions {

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
            scope.get<Preferences>(),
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
            scope.get<TableStateStore>(),
            scope.get<TableDataSource2>(),
            scope.get<ColumnWidthRepository>(),
            scope.get<AttachmentDataSource>(),
            scope.get<SessionState>(),
            scope.get<DeviceInfo>(),
        )
    }

    private fun provideProfileStore(scope: Scope, params: ParametersHolder): ReportBuilder {
        // ReportBuilder combines the QueryStore, the CommonBus and the DataSource.
        return ReportBuilder(scope.get<QueryStore>(), scope.get<CommonBus>(), scope.get<DataSource>())
    }

    private fun provideAccountSource(scope: Scope, params: ParametersHolder): ExportReportsDataSource {
        // The export-reports data source gets the GoInitializer and the preferences.
        return ExportReportsDataSource(scope.get<GoInitializer>(), scope.get<Preferences>())
    }
}
