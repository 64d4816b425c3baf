/*
 * Stand-in for the maker's name helpers: a name with its spaces tidied, and shown with each word
 * capitalised.
 */
package no.callelor.shared.util.text.names

fun String.normalizeName(): String = trim().replace(Regex("\\s+"), " ")

val String.displayName: String
    get() = split(' ').joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
