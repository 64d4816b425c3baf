/*
 * Its only step closes the map via the given view model's repository.
 */
package no.callelor.feltadmin.identify

internal class MapFeatureRefreshJob(private val viewModel: MapViewModel) {
    suspend fun run() {
        with(viewModel) {
            repository.closeMap()
        }
    }
}
