/* Stand-in for the maker's feature flags: the flags handed to the native library at start. */
package no.callelor.library.feature.common.flags

object FeatureFlags {
    fun current(): String = System.getProperty("app.featureFlags", "")
}
