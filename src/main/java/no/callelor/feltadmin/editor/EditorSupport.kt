/*
 * Pieces of the job page's repository that its callers name: the shown page's type and id, the
 * page's messages and the navigation it sends.
 */
package no.callelor.feltadmin.editor

import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.editor.intent.FormPageLoader
import no.callelor.feltadmin.messages.StorageType

/** The storage type and id of the page last shown. */
data class JobState(val type: StorageType, val jobId: JobId) {
    val storageType: StorageType get() = type
}

/** Shows the busy message while a change is sent (the change's coroutine cancels it). */
internal suspend fun FormPageRepository.showLoading() {
    kotlinx.coroutines.delay(300)
    alerts.showLoading(dataSource.loadFormTitle())
}

suspend fun FormPageLoader.loadPageTitle(): String = loadFormTitle()

fun DeviceInfo.showMessage(text: String) = showInfo(text)

fun SessionState.send(action: ActionTarget) = navigate(action)

/** Closes the page (its right pane). */
fun SessionState.navigateUp() = navigate(true)
