/*
 * Runs one form value change for an editor job. Loading is shown in a parallel child coroutine
 * while jobDetailSource.handleAction does the work, and the FormResult then decides whether a file
 * is shared.
 */
package no.callelor.feltadmin.editor

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import no.callelor.common.Logger
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.navigation.ShareFile
import no.callelor.feltadmin.ui.editor.intent.ValueChanged
import no.callelor.feltadmin.form.element.ButtonClickEvent
import no.callelor.feltadmin.ui.form.element.model.FileResult
import no.callelor.feltadmin.ui.form.element.model.Handled
import no.callelor.util.ErrorMessages

internal suspend fun FormPageRepository.IntentCoroutine(intent: ValueChanged): Unit = coroutineScope {
    val job = async { showLoading() }
    try {
        val result = jobDetailSource.handleAction(intent.editModelValueChanged, JobIdMapper.toModel(intent.jobId), jobState.storageType)
        // coroutineScope waits for its children, so without this cancel the function would not
        // return until showLoading finished.
        job.cancel()
        alerts.dismiss()
        when (result) {
            is FileResult -> eventBus.send(ShareFile(result.file))
            Handled     -> Unit
        }
        if (intent.editModelValueChanged is ButtonClickEvent) {
            remote.refresh()
        }
    } catch(e: Exception) {
        alerts.dismiss()
        job.cancel()
        Logger.error(tag, "Value changed failed", e)
        // Falls back to the page title when ErrorMessages has no message for the exception.
        alerts.showMessage(ErrorMessages.forThrowable(e) ?: dataSource.loadPageTitle())
    }
}
