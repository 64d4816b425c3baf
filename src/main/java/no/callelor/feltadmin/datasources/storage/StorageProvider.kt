/* Hands the cache service its storage: the app's data folder. */
package no.callelor.feltadmin.datasources.storage

import no.callelor.feltadmin.datasources.h.AppDirectories

class StorageProvider(directories: AppDirectories) {
    val manager: String = directories.getAppDataDir()
}
