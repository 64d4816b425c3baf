/*
 * Stand-in for the maker's file store: the program's files under ~/.feltadmin/files (or `app.files.dir`),
 * written and read by name.
 */
package no.callelor.common.model.storage

import java.io.File

open class Preferences(
    private val directory: File = File(System.getProperty("app.files.dir") ?: "${System.getProperty("user.home")}/.feltadmin/files"),
) {
    /** The file of this name (a folder when something is put under it). */
    fun get(name: String): File = File(directory.apply { mkdirs() }, name)

    /** Writes the bytes to the file of this name and returns it. */
    fun writeFile(name: String, data: ByteArray): File = get(name).apply { writeBytes(data) }

    /** Writes the bytes to a file of this name in the folder at [folder], and returns it. */
    fun put(folder: String, name: String, data: ByteArray): File =
        File(File(folder).apply { mkdirs() }, name).apply { writeBytes(data) }

    fun saveFile(fileName: String, data: ByteArray): File = writeFile(fileName, data)

    fun getFile(name: String): File = get(name)
}
