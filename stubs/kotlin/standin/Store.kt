/*
 * Stand-in for the native Go library's data: the seed rows (stubs/resources/standin/seed.txt, one
 * "kind | field | …" row a line) and the values saved since, kept in standin.properties in the Go
 * directory so that a restart keeps them.
 */
package standin

import java.io.File
import java.util.Properties

internal class Store(directory: File) {
    private val file = File(directory.apply { mkdirs() }, "standin.properties")
    private val saved = Properties().apply { if (file.exists()) file.reader().use(::load) }
    private val rows: List<List<String>> =
        Store::class.java.getResourceAsStream("/standin/seed.txt")!!.bufferedReader().readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { line -> line.split("|").map(String::trim) }

    fun rows(kind: String): List<List<String>> = rows.filter { it[0] == kind }.map { it.drop(1) }

    fun setting(key: String): String = rows("setting").first { it[0] == key }[1]

    fun saved(key: String): String? = saved.getProperty(key)

    /** Saves the value under the key, or forgets the key when the value is null. */
    fun save(key: String, value: String?) {
        if (value == null) saved.remove(key) else saved.setProperty(key, value)
        file.writer().use { saved.store(it, "FeltAdmin native library stand-in") }
    }
}
