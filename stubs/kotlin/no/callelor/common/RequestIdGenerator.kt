/* Stand-in for the maker's request ids: one unique id a call, shared by its send and its cancel. */
package no.callelor.common

import java.util.UUID

object RequestIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
