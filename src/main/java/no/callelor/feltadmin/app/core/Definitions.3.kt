/*
 * Builds each injected object by calling its constructor with arguments taken from a Koin Scope.
 * Koin resolves each scope.get() from the declared type of the constructor parameter it fills.
 * Argument count and order must therefore match the constructor exactly. Every parameter type also
 * needs a definition in the module, or resolution throws when the object is first requested. The
 * functions share no state, and each call constructs a new instance; how the module registers a
 * function decides whether that instance is reused.
 */
package no.callelor.feltadmin.app.core

import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.datasources.catalog.CatalogSource
import no.callelor.feltadmin.datasources.catalog.SearchDataSource
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.invoicelines.InvoiceLinesDataSource
import no.callelor.feltadmin.datasources.details.DetailPageDataSource
import no.callelor.feltadmin.datasources.details.EventHub
import no.callelor.feltadmin.datasources.i.JobDetailDataSource
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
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
import no.callelor.feltadmin.features.main.map.viewmodel.MapViewModel
import no.callelor.feltadmin.map.viewmodel.items.ItemListBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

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
 * IntentHandler takes ten scope-resolved arguments, so adding, removing or reordering its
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

private fun createAnnotationModel(scope: Scope, params: ParametersHolder): ItemListBuilder =
    ItemListBuilder(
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
