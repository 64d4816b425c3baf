/* Stand-in for the maker's file locations: the files of the program's own folder. */
package no.callelor.common.model.files

import java.io.File

class AppFilePaths(private val dir: String) {
    fun resolve(fileName: String): File = File(dir, fileName)
}
