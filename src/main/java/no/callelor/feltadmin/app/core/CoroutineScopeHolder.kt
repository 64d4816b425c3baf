/*
 * Holds one coroutine scope on the default dispatcher under a supervisor job, so a failing child
 * leaves its siblings and the scope running.
 */
package no.callelor.feltadmin.app.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CoroutineScopeHolder {
    companion object {
        @JvmField
        var activeCount = 0
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private val job = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    fun getScope(): CoroutineScope = scope

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // This handler prints whatever the block throws, and nothing is rethrown to the caller,
        // who gets back only the Job.
        return scope.launch(exceptionHandler) {
            block()
        }
    }
}
