/* Stand-in for the maker's common logger: every level goes to Napier under the caller's tag. */
package no.callelor.common

import io.github.aakira.napier.Napier

object Logger {
    fun log(tag: String, message: String, throwable: Throwable? = null) = Napier.i(message, throwable, tag)
    fun debug(tag: String, message: String, throwable: Throwable? = null) = Napier.d(message, throwable, tag)
    fun info(tag: String, message: String, throwable: Throwable? = null) = Napier.i(message, throwable, tag)
    fun warn(tag: String, message: String, throwable: Throwable? = null) = Napier.w(message, throwable, tag)
    fun warning(tag: String, message: String, throwable: Throwable? = null) = warn(tag, message, throwable)
    fun error(tag: String, message: String, throwable: Throwable? = null) = Napier.e(message, throwable, tag)
    fun severe(tag: String, message: String, throwable: Throwable? = null) = error(tag, message, throwable)
    fun d(tag: String, message: String, throwable: Throwable? = null) = debug(tag, message, throwable)
    fun i(tag: String, message: String, throwable: Throwable? = null) = info(tag, message, throwable)
    fun w(tag: String, message: String, throwable: Throwable? = null) = warn(tag, message, throwable)
    fun e(tag: String, message: String, throwable: Throwable? = null) = error(tag, message, throwable)
}
