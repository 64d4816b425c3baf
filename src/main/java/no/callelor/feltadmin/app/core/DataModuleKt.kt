/*
 * Builds the Koin module that registers the app's services. The map, library, datasource and cache
 * services are singletons, while the common datasource and common feature service are factories,
 * built anew on each request. Each definition is a private function that takes the Koin scope and
 * parameters, and only the cache service uses the scope, to fetch the storage provider's manager.
 */
package no.callelor.feltadmin.app.core

import kotlinx.coroutines.flow.flowOf

import no.callelor.cache.data.service.CacheService
import no.callelor.common.model.language.Language
import no.callelor.feature.map.service.MapService
import no.callelor.feltadmin.datasources.service.DatasourceService
import no.callelor.feltadmin.datasources.storage.StorageProvider
import no.callelor.library.feature.common.datasource.CommonDatasource
import no.callelor.library.feature.common.datasource.CommonDatasourceImpl
import no.callelor.library.feature.common.service.CommonFeatureService
import no.callelor.library.service.LibraryService

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun appModule() = module {
    registerServices(this)
}

private fun createMapService(scope: Scope, params: ParametersHolder) = MapService()
private fun createLibraryService(scope: Scope, params: ParametersHolder) = LibraryService()

private fun createDatasourceService(
    scope: Scope,
    params: ParametersHolder
) = DatasourceService()

/**
 * A StorageProvider must be registered in a module loaded with this one, or resolving the cache
 * service fails.
 */
private fun createCacheService(
    scope: Scope,
    params: ParametersHolder
) = CacheService(
    scope.get<StorageProvider>().manager,
    ::defaultLocale
)

/**
 * This is handed to the cache service as a function reference, not as a value.
 */
private fun defaultLocale() = Language.Norwegian

private fun createCommonDatasource(
    scope: Scope,
    params: ParametersHolder
): CommonDatasource = CommonDatasourceImpl()

/**
 * Built with a flow that emits false once and then completes.
 */
private fun createCommonFeatureService(
    scope: Scope,
    params: ParametersHolder
) = CommonFeatureService(
    flowOf(false)
)

private fun registerServices(module: Module) {
    module.single(
        definition = ::createMapService
    )
    module.single(
        definition = ::createLibraryService
    )
    module.single(
        definition = ::createDatasourceService
    )
    module.single(
        definition = ::createCacheService
    )
    module.factory(
        definition = ::createCommonDatasource
    )
    module.factory(
        definition = ::createCommonFeatureService
    )
}
