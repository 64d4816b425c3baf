/*
 * Builds paths for the app's hidden folders under the user's home directory and finds the native
 * library directory. Construction creates a folder named after the app. The database and go
 * folders instead sit under a folder named by the data source's storage value, which is rebuilt on
 * every call.
 */
package no.callelor.feltadmin.datasources.h

import java.io.File
import no.callelor.common.Logger
import no.callelor.feltadmin.FeltAdminEnvironment
import no.callelor.feltadmin.datasources.AppEnvironmentLogger

class AppDirectories(private val dataSource: AppEnvironmentLogger) {
    private val appDataDir: String
    private val serviceName = "FeltAdminFileService"

    /**
     * Runs once per instance; mkdir creates only the last path element, so this relies on the
     * user.home directory already existing.
     */
    init {
        appDataDir = System.getProperty("user.home") + File.separator + "." + FeltAdminEnvironment.appName()
        ensureDirectory(appDataDir)

    }

    /**
     * The result is neither cached nor created here; a storage value "x" gives <home>/.x.
     */
    fun getAppDataDir(): String {
        return System.getProperty("user.home") + File.separator + "." + AppEnvironmentLogger.storage
    }

    /** The path of the database file of this name, as the map library's driver asks for it. */
    fun resolve(dbName: String): String = getDatabasePath(dbName)

    fun getDatabasePath(dbName: String): String{
        val databaseDir = getAppDataDir() + File.separator + "database"

        val dir = File(databaseDir)
        // mkdir creates just this level, so the storage folder must already exist; the path is
        // returned either way.
        if (!dir.exists()) {
            dir.mkdir()
        }

        return databaseDir + File.separator + dbName
    }

    fun getGoDirectory(): String{
        return ensureDirectory(getAppDataDir() + File.separator + "go")
    }


    fun getNativeLibDir(): String {
        val composeResources = System.getProperty("compose.application.resources.dir")
        val appDir = System.getProperty("app.dir")
        // Precedence is the Compose resources directory, then app.dir, then the source tree.
        val dir = when {
            composeResources != null ->
                File(composeResources).absolutePath
            appDir != null ->
                File(appDir).absolutePath
            else -> {
                // Fall back to the JNI libraries in the source tree for the current platform
                val projectRoot = File("").absolutePath
                val os = System.getProperty("os.name") ?: ""
                val arch = System.getProperty("os.arch") ?: ""
                val isIntel = arch == "amd64" || arch.contains("x86_64")
                // Only Linux or Windows on amd64/x86_64 get their own folder; everything else,
                // including Linux on ARM, maps to macos-arm64.
                val dirSuffix = when {
                    os.contains("Linux", ignoreCase = true) && isIntel -> "linux-x64"
                    os.contains("Windows", ignoreCase = true) && isIntel -> "windows-x64"
                    else -> "macos-arm64"
                }
                projectRoot + "/app/app-feltadmin-desktop/src/jvmMain/jniLibs/" + dirSuffix
            }
        }
        Logger.log(serviceName, "Go jni libs: $dir")
        return dir
    }

    companion object {
        /**
         * Returns the path unchanged whether or not creation succeeded, so callers can chain it.
         */
        private fun ensureDirectory(path: String): String {
            val dir = File(path)
            if (!dir.exists()) dir.mkdir()
            return path
        }
    }

}
