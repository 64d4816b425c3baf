/* Outcome of starting the native library. */
package no.callelor.feltadmin.datasources.go.init

sealed interface InitResult

data object InitSuccess : InitResult

data class InitFailure(val message: String) : InitResult {
    fun reason(): String = message
}
