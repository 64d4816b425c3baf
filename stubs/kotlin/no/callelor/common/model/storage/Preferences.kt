/*
 * Stands for the maker's file store: writes a file that the library handed over into the program's
 * files folder (`~/.feltadmin/files`, or `app.files.dir`) and answers where it was written.
 */
package no.callelor.common.model.storage

import java.io.File

class Preferences(private val dir: File = File(System.getProperty("app.files.dir") ?: "${System.getProperty("user.home")}/.feltadmin/files")) {
    fun writeFile(fileName: String, data: ByteArray): File {
        dir.mkdirs()
        return File(dir, File(fileName).name).apply { writeBytes(data) }
    }
}
