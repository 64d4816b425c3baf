/*
 * Logs the app name, beta flag and storage from FeltAdminEnvironment each time an instance is
 * created. appName is read once, while isBeta, storage and version are read again on every access.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.feltadmin.FeltAdminEnvironment

class AppEnvironmentLogger {
    init {
        Logger.log("FeltAdminAppEnvironment", "Name: $appName, IsBeta: ${isBeta}, Storage: $storage")
    }

    companion object {
        private val appName: String = FeltAdminEnvironment.appName()

        val isBeta: Boolean
            get() = FeltAdminEnvironment.isBeta()

        val storage: String
            get() = FeltAdminEnvironment.storage()

        /**
         * Falls back to "DEBUG" when the app.version system property is not set.
         */
        val version: String
            get() = System.getProperty("app.version") ?: "DEBUG"
    }
}
