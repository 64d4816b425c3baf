/*
 * Stand-in for the sync library's credentials provider, which asks the app to impersonate through
 * the given call. The sync library is not rebuilt (see FeatureSynchronizer), so nothing asks it.
 */
package no.callelor.feature

class DelegatingCredentialsProvider(
    private val environment: Any,
    private val impersonate: suspend (Boolean) -> Unit,
)
