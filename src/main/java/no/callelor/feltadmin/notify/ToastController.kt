/*
 * Keeps the current toast in a state flow and replaces it whenever a new one is posted. Each post
 * cancels the previous coroutine, emits the new toast and, for visible toasts, waits a
 * length-based delay before resetting to Idle. The job field, guarded by the instance lock, marks
 * the coroutine allowed to clear. Dismiss clears only while a loading toast is shown.
 */
package no.callelor.feltadmin.notify

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.callelor.common.model.toast.Severity
import no.callelor.common.model.toast.ToastMessage
import no.callelor.common.model.toast.ToastSink
import no.callelor.common.model.toast.ToastState

class ToastController : ToastSink {
    private val mutableState = MutableStateFlow<ToastState>(ToastState.Idle)
    override val state: Flow<ToastState> = mutableState
    private var job: Job? = null

    override fun showInfo(text: String, sticky: Boolean) {
        post(ToastMessage(text = text, sticky = sticky))
    }

    override fun showCaution(text: String) {
        post(ToastMessage(text = text, severity = Severity.Caution))
    }

    override fun showError(text: String) {
        post(ToastMessage(text = text, severity = Severity.Error))
    }

    override fun showLoading(text: String) {
        // Loading toasts are posted as not visible, so they skip the auto-dismiss timer and stay
        // until cleared.
        post(ToastMessage(text = text, severity = Severity.Loading, visible = false))
    }

    @Synchronized
    private fun post(toast: ToastMessage) {
        job?.cancel()
        job = GlobalScope.launch {
            mutableState.emit(toast)
            if (toast.visible) {
                // Auto-dismiss after a base duration plus time proportional to the text length
                val duration = if (toast.sticky) 8_000L else 3_000L
                // A 50-character non-sticky toast stays 3000 + 50 × 20 = 4000 ms.
                delay(duration + toast.text.length * 20L)
                synchronized(this@ToastController) {
                    // Clears only if no newer post replaced this job during the delay, so a later
                    // toast is never wiped early.
                    if (job === coroutineContext[Job]) clearLoading()
                }
            }
        }
    }

    @Synchronized
    fun clearLoading() {
        job?.cancel()
        job = GlobalScope.launch {
            mutableState.emit(ToastState.Idle)
        }
    }

    override fun dismiss() {
        GlobalScope.launch {
            val current = mutableState.first()
            if (current is ToastMessage && current.severity == Severity.Loading) {
                clearLoading()
            }
        }
    }

}
