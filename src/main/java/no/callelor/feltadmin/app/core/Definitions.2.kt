/*
 * Supplies the construction logic for the app's Koin definitions. Each private Scope extension
 * receives the definition's ParametersHolder, pulls its constructor arguments from the same scope
 * with get(), and returns one new object. The definitions chain into each other, so resolving one
 * type pulls in others: MapRepository needs MapStore, which needs MapDatabase, which in turn needs
 * MapDriverFactory and AppDirectories. Every type requested with get() must be registered in the
 * scope before the definition runs, or Koin throws on resolution. Objects created inline with a
 * constructor instead of get() are never shared with other definitions.
 */
package no.callelor.feltadmin.app.core

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.preferences.Preferences
import no.callelor.common.model.region.Region
import no.callelor.common.model.session.SessionState
import no.callelor.feature.DelegatingCredentialsProvider
import no.callelor.feature.map.mapfeatures.attributes.AttributeMapper
import no.callelor.feature.map.mapfeatures.conversion.FeatureConverter
import no.callelor.feature.map.mapfeatures.conversion.GeometryConverter
import no.callelor.feature.map.mapfeatures.conversion.identify.query.FeatureIdentifier
import no.callelor.feature.map.mapfeatures.filter.LayerFilter
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.layers.remote.LayerListSource
import no.callelor.feature.map.storage.MapDriverFactory
import no.callelor.feature.map.storage.MapStore
import no.callelor.feature.map.style.MapStyles
import no.callelor.feature.sync.FeatureSynchronizer
import no.callelor.feature.sync.api.SyncApi
import no.callelor.feltadmin.FeltAdminEnvironment
import no.callelor.feltadmin.app.data.model.plant.PlantStorageQueries
import no.callelor.feltadmin.datasources.details.EventHub
import no.callelor.feltadmin.datasources.features.EnabledFeaturesSource
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.gateway.GoImpersonator
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.gateway.UserGateway
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapFeatureRepository
import no.callelor.feltadmin.datasources.records.SearchDataSource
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
import no.callelor.feltadmin.features.map.layers.loading.LayerDefinitionSource
import no.callelor.feltadmin.mapactions.MapActionFactory
import no.callelor.feltadmin.mapactions.MapLayerLoader
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.OrgSearchRepository
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountLoader
import no.callelor.storage.map.database.MapDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies: each builds one dependency from the scope.
object Definitions {

    private fun Scope.plantStorageCountLoader(params: ParametersHolder): PlantStorageCountLoader {
        // The first get() has no type argument, so Koin resolves whatever type
        // PlantStorageCountLoader's first constructor parameter declares.
        return PlantStorageCountLoader(get(), get<PlantStorageQueries>())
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
                get<MapStore>(),
                get<FeatureConverter>(),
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
        return MapFeatureRepository(get<GoInitializer>())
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
                get<MapStyles>(),
                get<MapActionFactory>(),
                get<LayerDefinitionSource>(),
                LayerFilter(),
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
                get<MapStore>(),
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
}
