/*
 * Supplies the contact-support feature with the app name, the log and panic file paths, and a list
 * of labelled environment facts. The labels and values are built from JVM system properties and
 * the feltlib build lookup on the data source. collectInfo is suspend, so callers must run it from
 * a coroutine.
 */
package no.callelor.feltadmin.diagnostics

import java.io.File

import no.callelor.common.model.files.AppFilePaths
import no.callelor.feature.contactsupport.SupportInfoProvider
import no.callelor.feature.contactsupport.formatAppVersion
import no.callelor.feltadmin.datasources.gateway.GoInitializer as FeltlibDataSource
import no.callelor.feltadmin.datasources.h.AppDirectories as AppLocations

class SystemInfoCollector(
    private val dataSource: FeltlibDataSource,
    private val paths: AppFilePaths,
    private val locations: AppLocations
) : SupportInfoProvider {

    override fun getAppName(): String {
        return "FeltAdmin - Desktop"
    }

    override fun getLogFilePath(): String {
        // The log file is located through AppFilePaths by file name alone, while the panic file
        // below is built from the app data directory.
        return paths.resolve(fileName = "logs.txt").absolutePath
    }

    override fun getPanicFilePath(): String {
        // File.separator makes the joined path use the host OS separator, for example "\" on
        // Windows.
        return "${locations.getAppDataDir()}${File.separator}go_panic.txt"
    }

    override suspend fun collectInfo(): List<Pair<String, String>> {
        val apps = mutableListOf<Pair<String, String>>()
        // The data source's build lookup is passed as a function reference, so formatAppVersion
        // decides whether and when to call it.
        apps.add(
            Pair(
                "App version", formatAppVersion(
                    prefix = "FeltAdmin",
                    appVersion = System.getProperty("app.version"),
                    feltlibVersion = dataSource::fetchFeltlibBuild
                )
            )
        )
        // A missing property becomes an empty string, so every label still appears, in this fixed
        // order.
        apps.add(Pair("OS name", System.getProperty("os.name") ?: ""))
        apps.add(Pair("OS version", System.getProperty("os.version") ?: ""))
        apps.add(Pair("OS architecture", System.getProperty("os.arch") ?: ""))
        // Vendor and version are joined with a space, so if both are missing the value is a single
        // space rather than empty.
        apps.add(
            Pair(
                "Java runtime",
                "${System.getProperty("java.vendor") ?: ""} ${System.getProperty("java.runtime.version") ?: ""}"
            )
        )
        apps.add(Pair("User home dir", System.getProperty("user.home") ?: ""))
        apps.add(Pair("User name", System.getProperty("user.name") ?: ""))
        apps.add(Pair("Conveyor dir", System.getProperty("app.dir") ?: ""))
        apps.add(Pair("Conveyor url", System.getProperty("app.repositoryUrl") ?: ""))
        return apps
    }
}
