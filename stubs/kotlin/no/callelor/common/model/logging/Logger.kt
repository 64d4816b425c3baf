/*
 * Stand-in for the maker's logger interface (common model), as Definitions registers it: the
 * program's logger that CatalogRepository writes to.
 */
package no.callelor.common.model.logging

interface Logger {
    fun log(tag: String, message: String, throwable: Throwable? = null)
    fun error(tag: String, message: String, throwable: Throwable? = null)
}
