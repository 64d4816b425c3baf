/*
 * Suspends while the view model's repository runs collectMapEvents.
 */
package no.callelor.feltadmin.identify

internal suspend fun initialLoad(viewModel: MapViewModel) {
    viewModel.repository.collectMapEvents()
}
