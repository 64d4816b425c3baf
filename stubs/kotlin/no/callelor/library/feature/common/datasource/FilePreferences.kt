/*
 * Stand-in for the maker's file-backed Preferences rooted at the app's data folder: the program's
 * files go under its documents/ folder.
 */
package no.callelor.library.feature.common.datasource

import no.callelor.common.model.storage.Preferences
import java.io.File

class FilePreferences(appDataDir: String) : Preferences(File(appDataDir, "documents"))
