/*
 * A variant of ActionBase that holds a plain name and value pair of strings.
 */
package no.callelor.feltadmin.geometrysummary

data class NameValue(
    val name: String,
    val value: String,
) : ActionBase()
