/* Stand-in for the maker's named unit of work: runs the block and logs its name, outcome and time. */
package no.callelor.feature

import no.callelor.common.Logger

object ChildFeature {
    suspend inline fun <T> run(name: String, block: suspend () -> T): T {
        val start = System.nanoTime()
        try {
            return block().also { Logger.debug(name, "done in ${(System.nanoTime() - start) / 1_000_000} ms") }
        } catch (e: Exception) {
            Logger.debug(name, "failed in ${(System.nanoTime() - start) / 1_000_000} ms", e)
            throw e
        }
    }
}
