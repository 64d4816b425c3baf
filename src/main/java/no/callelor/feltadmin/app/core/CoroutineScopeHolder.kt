package no.callelor.feltadmin.app.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.K
import kotlinx.coroutines.aF
import kotlinx.coroutines.ad
import kotlinx.coroutines.bh
import kotlinx.coroutines.e_2

class CoroutineScopeHolder {
    companion object {
        @JvmField
        var activeCount = 0
    }

    /**
     * Failures that reach this handler are only printed, and nothing is rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Every coroutine started through launch runs in the scope built on this one job.
     */
    private val job = bh.a()
    private val scope: CoroutineScope = K.a(ad.a() + job)
    fun getScope(): CoroutineScope = scope

    fun launch(block: suspend CoroutineScope.() -> Unit): aF {
        return e_2.a(scope, exceptionHandler) {
            block()
        }
    }
}
