/*
 * Connects a details page to a backend reached through GoInitializer. Field edits, file views,
 * save completion and job deletion are each sent as a named request through api.callbacks.call,
 * with a paired request adapter and response adapter. detailsFlow rebuilds the page through
 * api.driver.show whenever a store event for the page's storage type or a local PageUpdate
 * arrives. The changes state flow links the two halves: applyChange pushes Refresh after every
 * edit, and sendValueDone pushes a ChangeNotice with the backend's save message, so subscribers
 * redraw after each operation.
 */
package no.callelor.feltadmin.datasources.details

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import okio.ByteString.Companion.toByteString

import no.callelor.common.Logger
import no.callelor.common.model.Result
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.storage.Preferences
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.form.element.BooleanTextChangedEvent
import no.callelor.feltadmin.form.element.ButtonClickEvent
import no.callelor.feltadmin.form.element.DateChangedEvent
import no.callelor.feltadmin.form.element.DropDownChangedEvent
import no.callelor.feltadmin.form.element.FieldChangeEvent
import no.callelor.feltadmin.ui.form.element.model.FileResult
import no.callelor.feltadmin.form.element.FloatTextChangedEvent
import no.callelor.feltadmin.form.element.FormEvent
import no.callelor.feltadmin.ui.form.element.model.FormResult
import no.callelor.feltadmin.ui.form.element.model.Handled
import no.callelor.feltadmin.form.element.IntegerTextChangedEvent
import no.callelor.feltadmin.form.element.LargeTextChangedEvent
import no.callelor.feltadmin.form.element.SearchChangedEvent
import no.callelor.feltadmin.form.element.ShortTextChangedEvent
import no.callelor.feltadmin.form.element.ShowFileEvent
import no.callelor.feltadmin.form.element.UploadFileButtonClickEvent
import no.callelor.feltadmin.form.element.buttonId
import no.callelor.feltadmin.form.element.fieldId
import no.callelor.feltadmin.form.element.fileType
import no.callelor.feltadmin.messages.AlertType
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.DetailsGetFileRequest
import no.callelor.feltadmin.messages.DetailsGetFileResponse
import no.callelor.feltadmin.messages.DetailsPageRequest
import no.callelor.feltadmin.messages.DetailsPageSaveResponse
import no.callelor.feltadmin.messages.DetailsValueChangeRequest
import no.callelor.feltadmin.messages.EditModelBoolValue
import no.callelor.feltadmin.messages.EditModelButtonField
import no.callelor.feltadmin.messages.EditModelDateField
import no.callelor.feltadmin.messages.EditModelDropdownValue
import no.callelor.feltadmin.messages.EditModelFloatValue
import no.callelor.feltadmin.messages.EditModelIntegerValue
import no.callelor.feltadmin.messages.EditModelLongTextValue
import no.callelor.feltadmin.messages.EditModelSearchField
import no.callelor.feltadmin.messages.EditModelShortTextValue
import no.callelor.feltadmin.messages.EditModelUploadFileButtonField
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.StorageType

/**
 * Keeps no page contents itself; every call names its page by job id and storage type, and the
 * only state is the changes flow.
 */
class DetailPageDataSource(
    private val api: GoInitializer,
    private val store: EventHub,
    private val alerts: DeviceInfo,
    private val preferences: Preferences
) {
    private val tag = "DetailPageDataSource"

    /**
     * Starts as a ChangeNotice with an empty message and waitingForTable true, so a new collector
     * sees a waiting state before any edit or save happens. As a StateFlow it keeps only the
     * latest value, and emitting a value equal to the current one does not notify collectors
     * again.
     */
    private val changes =
        MutableStateFlow<PageUpdate>(ChangeNotice(message = "", waitingForTable = true))

    /**
     * Each emitted item comes from api.driver.show for the latest PageUpdate, so the page is
     * rebuilt by the backend rather than patched locally. The label is passed through unchanged
     * and may be null.
     */
    fun detailsFlow(jobId: JobId, tableType: StorageType, label: String?): Flow<Result<out DetailPageState>> {
        // Store events for this table, combined with the local value changes
        val tableEvents = store.events.filter { event ->
            tableType.equals(event)
        }
        // The mapped table events carry no data that is used here, because the lambda drops its
        // first argument and always returns the current change value.
        val pageUpdates = combine(
            tableEvents.map { tableType }.onStart { emit(tableType) },
            changes
        ) { _, change ->
            change
        }
        return pageUpdates.transform { change ->
            emit(api.driver.show(jobId = jobId, tableType = tableType, label = label, change = change))
        }
    }

    /**
     * Field edits go through applyChange and always yield Handled. A ShowFileEvent instead fetches
     * a file from the backend, writes it locally and returns where it was written.
     */
    suspend fun handleAction(action: FormEvent, jobId: ConfigEntry, tableType: StorageType): FormResult {
        return when (action) {
            is FieldChangeEvent -> applyChange(action, jobId, tableType)
            is ShowFileEvent -> {
                // The request carries the whole page request as pageRequest, together with the
                // event's file type, and the response supplies both the filename and the data.
                val res = api.callbacks.call(
                    requestId = "GetDetailsFile",
                    request = DetailsGetFileRequest(
                        jobId = jobId,
                        type = action.type
                    ),
                    DetailsGetFileRequest.ADAPTER,
                    DetailsGetFileResponse.ADAPTER
                )
                val file = preferences.writeFile(res.filename, res.data_.toByteArray())
                // The result reports the backend's filename alongside the local path that
                // Preferences gave the written file.
                FileResult(
                    fileName = res.filename,
                    file = file.path
                )
            }
        }
    }

    /**
     * Builds a DetailsValueChangeRequest that sets only the field matching the event, sends it,
     * shows any alert from the reply, and then emits Refresh. Refresh is emitted even when nothing
     * was sent, as with a canceled upload, so the page redraws in either case.
     */
    private suspend fun applyChange(change: FieldChangeEvent, jobId: ConfigEntry, tableType: StorageType): Handled {
        val action = when (change) {
            is ShortTextChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    shortText = EditModelShortTextValue(value_ = change.value)
                )
            }
            is LargeTextChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    longText = EditModelLongTextValue(value_ = change.value)
                )
            }
            is FloatTextChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    float = EditModelFloatValue(value_ = change.value)
                )
            }
            is IntegerTextChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    integer = EditModelIntegerValue(value_ = change.value)
                )
            }
            is BooleanTextChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    boolean = EditModelBoolValue(value_ = change.value)
                )
            }
            is DropDownChangedEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    dropdown = EditModelDropdownValue(chosenValue = change.value)
                )
            }
            is SearchChangedEvent -> {
                // The search mode, the displayed text and the id are sent together, so the backend
                // receives the whole search state and not just one value.
                DetailsValueChangeRequest(
                    source = change.source,
                    search = EditModelSearchField(
                        searchMode = change.searchMode,
                        currentDisplayValue = change.displayValue,
                        currentId = change.fieldId
                    )
                )
            }
            is ButtonClickEvent -> {
                DetailsValueChangeRequest(
                    source = change.source,
                    button = EditModelButtonField(
                        id = change.buttonId,
                        value_ = change.value
                    )
                )
            }
            is UploadFileButtonClickEvent -> {
                val picked = FilePicker.pickFile()
                val path = picked?.path
                // A null pick and a null path both lead to the canceled branch.
                if (path != null) {
                    val file = File(path)
                    // Only the file's name is sent, not its path. The contents are read completely
                    // into memory with readBytes before the request is built.
                    DetailsValueChangeRequest(
                        source = change.source,
                        uploadFileButton = EditModelUploadFileButtonField(
                            type = change.fileType,
                            filename = file.name,
                            data_ = file.readBytes().toByteString()
                        )
                    )
                } else {
                    Logger.info(tag, "User canceled file upload")
                    null
                }
            }
            is DateChangedEvent -> {
                // Milliseconds are converted to fractional seconds as a Double; for example, 1500
                // ms becomes 1.5.
                DetailsValueChangeRequest(
                    source = change.source,
                    date = EditModelDateField(change.dateMillis / 1000.0)
                )
            }
        }
        if (action != null) {
            // The requests built above leave pageRequest unset, and copy adds the page's job id
            // and table type so that every edit is tied to its page.
            val resp = api.callbacks.call(
                requestId = "DetailsValueChanged",
                request = action.copy(
                    pageRequest = DetailsPageRequest(
                        jobId = jobId,
                        tableType = tableType
                    )
                ),
                requestAdapter = DetailsValueChangeRequest.ADAPTER,
                responseAdapter = EmptyResponse.ADAPTER
            )
            // Only a reply that carries an alert produces visible feedback. The alert is logged
            // first and then sent, by its type, to the matching show method on alerts.
            resp.alert?.let { alert ->
                Logger.info(tag, "Alert from go: ${alert.message}")
                when (alert.type) {
                    AlertType.Info -> {
                        alerts.showInfo(alert.message)
                    }
                    AlertType.Caution -> {
                        alerts.showCaution(alert.message)
                    }
                    AlertType.Error -> {
                        alerts.showError(alert.message)
                    }
                }
            }
        }
        changes.emit(Refresh())
        return Handled
    }

    /**
     * Tells the backend that editing is finished. The returned message is then published with
     * waitingForTable false, which moves detailsFlow out of the waiting state it started in.
     */
    suspend fun sendValueDone(jobId: ConfigEntry, tableType: StorageType) {
        val res = api.callbacks.call(
            requestId = "DetailsValueDone",
            request = DetailsPageRequest(
                jobId = jobId,
                tableType = tableType
            ),
            requestAdapter = DetailsPageRequest.ADAPTER,
            responseAdapter = DetailsPageSaveResponse.ADAPTER
        )

        changes.emit(ChangeNotice(message = res.globalIdForChild, waitingForTable = false))
    }

    /**
     * Sends the job's config entry as the request and ignores the empty response. Nothing is
     * emitted on changes, so this method alone does not refresh the page.
     */
    suspend fun deleteJob(jobId: ConfigEntry) {
        api.callbacks
            .call(
                requestId = "DeleteJob",
                request = jobId,
                requestAdapter = ConfigEntry.ADAPTER,
                responseAdapter = EmptyResponse.ADAPTER
            )
    }

    companion object {
        private val counter = 0
        private val moduleId = GoInitializer::class.simpleName
    }
}
