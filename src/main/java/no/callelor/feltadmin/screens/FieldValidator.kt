/*
 * Tracks whether a field's current input and text pass a suspending check, and exposes the result
 * as a StateFlow that starts false. Validity only changes while validate is being collected. Each
 * combined emission is stored under the mutex as the latest step, and the validity is reset when
 * the input or text changed. collectLatest cancels a running validator once a newer step arrives.
 */
package no.callelor.feltadmin.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FieldValidator(
    private val input: Flow<Boolean>,
    private val text: Flow<String?>,
    private val validator: suspend () -> Boolean
) {
    /**
     * Its value is ignored in the combine, so each change only triggers a new emission.
     */
    private val counter = MutableStateFlow(0)

    private val isValid = MutableStateFlow(false)
    val validity: StateFlow<Boolean> = isValid

    private var last: ValidityCheckStep? = null

    private val mutex = Mutex()

    // Forces a new validation of the current input.
    fun increment() {
        counter.update { it + 1 }
    }

    suspend fun validate() {
        // Each emission gets its own sequence number, so a stale validation result is never applied.
        var sequence = 0L
        combine(this.input, this.text, counter) { it, s, _ -> ValidityCheckStep(it, s, ++sequence) }
            // A changed input or text invalidates the previous result.
            .onEach { step ->
                mutex.withLock {
                    val last = this.last
                    this.last = step

                    // Example: a counter bump with the same input and text keeps the current
                    // value, while changing the text from "a" to "ab" sets it to false until the
                    // check finishes.
                    val shouldReset = last == null || last.validity != step.validity || last.text != step.text
                    if (shouldReset) {
                        isValid.value = false
                    }
                }
            }
            // Only the result for the newest step is applied.
            .collectLatest { step ->
                val valid = step.validity && step.text != null && validator()
                // The validator runs outside the lock and is skipped when the input is false or
                // the text is null. Its result is applied only if no newer step was recorded in
                // the meantime.
                mutex.withLock {
                    if (this.last == step) {
                        isValid.value = valid
                    }
                }
            }
    }
}
