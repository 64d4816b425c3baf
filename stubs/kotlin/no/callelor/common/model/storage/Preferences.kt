/* Stand-in for the maker's file store: files the program writes and opens, kept in one folder. */
package no.callelor.common.model.storage

import java.io.File

open class Preferences(private val folder: File) {
    fun getFile(name: String): File = File(folder, name)

    fun writeFile(name: String, bytes: ByteArray) {
        folder.mkdirs()
        getFile(name).writeBytes(bytes)
    }
}
