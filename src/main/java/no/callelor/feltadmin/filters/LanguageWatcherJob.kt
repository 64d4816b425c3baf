/*
 * Suspends while the service's language flow runs, handing every emitted value to a
 * LanguageSetter.
 */
package no.callelor.feltadmin.filters

internal class LanguageWatcherJob(
    private val owner: AppController,
) {
    suspend fun run() {
        AppController
                .serviceOf(owner)
                .language()
                .collect(LanguageSetter(owner))
    }
}
