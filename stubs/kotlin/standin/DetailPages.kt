/*
 * Stand-in for the native Go library's job page (the job's, sub-job's or Skogfond form): "DetailsPage"
 * (and "DetailsPageOngoing") answers a page of the current organisation's seed job, with sections of
 * fields (name, date, status, area, contractor, team and for a planting plant storage by search, and the
 * job's file); a sub-job's page (SilviCultureJobsChild, the request's child id) answers the sub-job's
 * name and whether it is done (seed `subjob` rows), the Skogfond page (SilviCultureSkogfond) the job's
 * Skogfond sum (seed `skogfond` rows); neither can be deleted. "DetailsValueChanged"
 * applies a change to a pending copy of the page; "DetailsValueDone" checks that the required name is
 * filled in and stores the pending copy (or stores nothing and makes the page answer the error);
 * "DeleteJob" deletes the job; "GetDetailsFile" answers the uploaded file. After a save or delete
 * the jobs' collection is reported updated by a library event, as "SetPrio" does. Jobs, JobDetails
 * and MapFeatures read the jobs through [jobs] (JobDetails the sub-jobs through [subJobs] and the sum
 * through [skogfond]), so the list, the menu and the map show what was saved and leave out what was
 * deleted.
 */
package standin

import com.squareup.wire.Message
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.concurrent.Executors
import no.callelor.common.PbCallback
import no.callelor.common.SyncCollectionUpdate
import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.DetailsGetFileRequest
import no.callelor.feltadmin.messages.DetailsGetFileResponse
import no.callelor.feltadmin.messages.DetailsPageRequest
import no.callelor.feltadmin.messages.DetailsPageSaveResponse
import no.callelor.feltadmin.messages.DetailsValueChangeRequest
import no.callelor.feltadmin.messages.EditModelBoolValue
import no.callelor.feltadmin.messages.EditModelDateField
import no.callelor.feltadmin.messages.EditModelDropdownOption
import no.callelor.feltadmin.messages.EditModelDropdownValue
import no.callelor.feltadmin.messages.EditModelField
import no.callelor.feltadmin.messages.EditModelFloatValue
import no.callelor.feltadmin.messages.EditModelPage
import no.callelor.feltadmin.messages.EditModelSearchField
import no.callelor.feltadmin.messages.EditModelSection
import no.callelor.feltadmin.messages.EditModelShortTextValue
import no.callelor.feltadmin.messages.EditModelShowFileButtonField
import no.callelor.feltadmin.messages.EditModelUploadFileButtonField
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.FileType
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.messages.SectionTypeCard
import no.callelor.feltadmin.messages.StorageType
import okio.ByteString.Companion.toByteString

internal class DetailPages(private val store: () -> Store) {
    private val accounts = Accounts(store)

    /** The job of the current organisation as stored now (seed row with saved values). */
    private fun job(id: JobId?): List<String> {
        val orgNum = accounts.currentOrganisation().orgnum
        return jobs(store()).firstOrNull { it[0] == id?.globalId && it[1] == orgNum }
            ?: throw IllegalStateException("fant ikke jobben ${id?.globalId}")
    }

    /** The job with its pending changes (field id → value). */
    private fun edited(row: List<String>): List<String> =
        row.mapIndexed { ix, value -> FIELDS.entries.firstOrNull { it.value == ix }?.let { pending[row[0]]?.get(it.key) } ?: value }

    /** The job's sub-job as stored now: parent globalId | globalId | name | done (yes/no) | polygon. */
    private fun subJob(job: List<String>, id: String): List<String> =
        subJobs(store(), job[0]).firstOrNull { it[1] == id } ?: throw IllegalStateException("fant ikke deljobben $id")

    /** The key that a page's pending changes and failure are kept under: the job's or sub-job's id, or the job's Skogfond. */
    private fun pageKey(type: StorageType?, globalId: String) = if (type == StorageType.SilviCultureSkogfond) "skogfond.$globalId" else globalId

    private fun page(request: DetailsPageRequest): EditModelPage = when (request.tableType) {
        StorageType.SilviCultureJobsChild -> subJobPage(job(request.jobId), request.globalIdChild)
        StorageType.SilviCultureSkogfond -> skogfondPage(job(request.jobId))
        else -> jobPage(request)
    }

    /** A sub-job's page: its name and whether it is done, with pending changes. */
    private fun subJobPage(job: List<String>, id: String): EditModelPage {
        val stored = subJob(job, id)
        val changes = pending[id].orEmpty()
        val source = { field: Int -> listOf(DataSource(globalId = id, collection = job[3], fieldId = field)) }
        val fields = listOf(
            EditModelField(title = "Navn", shortText = EditModelShortTextValue(value_ = changes[NAME] ?: stored[2]), editable = true, source = source(NAME)),
            EditModelField(title = "Utført", boolean = EditModelBoolValue(value_ = (changes[DONE] ?: stored[3]) == "yes"), editable = true, source = source(DONE)),
        )
        return EditModelPage(
            title = stored[2],
            failure = failures.remove(id).orEmpty(),
            sections = listOf(EditModelSection(title = "Deljobb", card = SectionTypeCard(), fields = fields)),
        )
    }

    /** The job's Skogfond page: its sum, with a pending change. */
    private fun skogfondPage(job: List<String>): EditModelPage {
        val key = pageKey(StorageType.SilviCultureSkogfond, job[0])
        val sum = pending[key]?.get(SUM) ?: skogfond(store(), job[0])
        val source = listOf(DataSource(globalId = job[0], collection = job[3], fieldId = SUM))
        return EditModelPage(
            title = "Skogfond",
            failure = failures.remove(key).orEmpty(),
            sections = listOf(
                EditModelSection(
                    title = "Skogfond", card = SectionTypeCard(),
                    fields = listOf(EditModelField(title = "Sum", shortText = EditModelShortTextValue(value_ = sum), editable = true, source = source)),
                ),
            ),
        )
    }

    private fun jobPage(request: DetailsPageRequest): EditModelPage {
        val stored = job(request.jobId)
        val row = edited(stored)
        val source = { field: Int -> listOf(DataSource(globalId = row[0], collection = row[3], fieldId = field)) }
        val contractor = store().rows("organisation").firstOrNull { it[0] == row[2] }?.get(1) ?: row[2]
        val fileName = store().saved("jobfile.${row[0]}.name")
        val fields = listOf(
            EditModelField(title = "Navn", shortText = EditModelShortTextValue(value_ = row[5]), editable = true, source = source(NAME)),
            EditModelField(
                title = "Dato", editable = true, source = source(DATE),
                date = EditModelDateField(LocalDate.parse(row[6]).atStartOfDay(ZoneOffset.UTC).toEpochSecond().toDouble()),
            ),
            EditModelField(
                title = "Status", editable = true, source = source(STATUS),
                dropdown = EditModelDropdownValue(
                    chosenValue = row[7],
                    possibleValues = STATUSES.map { EditModelDropdownOption(value_ = it, pretty = it) },
                ),
            ),
        )
        val work = listOf(
            EditModelField(title = "Areal (daa)", float = EditModelFloatValue(value_ = row[8].toDouble()), editable = true, source = source(AREA)),
            EditModelField(
                title = "Entreprenør", editable = true, source = source(CONTRACTOR),
                search = EditModelSearchField(searchMode = SearchMode.Contractor, currentDisplayValue = contractor, currentId = row[2]),
            ),
            searchField(row, TEAM, "Lag", SearchMode.ContractorTeam) { id ->
                Administration(store).teams().machineTeams.firstOrNull { it.id.toString() == id }?.machineTeamName
            },
        ) + listOfNotNull(
            searchField(row, PLANT_STORAGE, "Planter fra", SearchMode.PlantStorage) { id ->
                store().rows("plant-storage").firstOrNull { it[0] == id }?.get(1)
            }.takeIf { row[4] == "Planting" },
        )
        val files = listOfNotNull(
            EditModelField(title = "Fil", source = source(FILE), uploadFileButton = EditModelUploadFileButtonField(title = "Last opp fil", type = FileType.INVOICE)),
            fileName?.let { EditModelField(title = "Fil", source = source(FILE), showFileButton = EditModelShowFileButtonField(title = "Åpne", type = FileType.INVOICE, filename = it)) },
        )
        return EditModelPage(
            title = stored[5],
            deletable = true,
            failure = failures.remove(row[0]).orEmpty(),
            sections = listOf(
                EditModelSection(title = "Jobb", card = SectionTypeCard(), fields = fields),
                EditModelSection(title = "Utførelse", card = SectionTypeCard(), fields = work),
                EditModelSection(title = "Filer", fields = files),
            ),
        )
    }

    /** A search field whose choice is kept by its id (not a column of the job row). */
    private fun searchField(row: List<String>, field: Int, title: String, mode: SearchMode, name: (String) -> String?): EditModelField {
        val id = pending[row[0]]?.get(field) ?: store().saved("jobvalue.${row[0]}.$field").orEmpty()
        return EditModelField(
            title = title, editable = true, source = listOf(DataSource(globalId = row[0], collection = row[3], fieldId = field)),
            search = EditModelSearchField(searchMode = mode, currentDisplayValue = name(id).orEmpty(), currentId = id),
        )
    }

    private fun change(request: DetailsValueChangeRequest): EmptyResponse {
        val row = job(request.pageRequest?.jobId)
        val field = request.source.firstOrNull()?.fieldId ?: throw IllegalStateException("feltet mangler")
        val type = request.pageRequest?.tableType
        // A sub-job's fields name the sub-job; the Skogfond page's and the job page's name the job.
        val key = if (type == StorageType.SilviCultureJobsChild) subJob(row, request.source.first().globalId)[1] else pageKey(type, row[0])
        val value = when {
            request.shortText != null -> request.shortText.value_
            request.boolean != null -> if (request.boolean.value_ == true) "yes" else "no"
            request.float != null -> request.float.value_.toString()
            request.dropdown != null -> request.dropdown.chosenValue
            request.search != null -> request.search.currentId
            request.date != null -> Instant.ofEpochSecond(request.date.dateAsEpochSeconds.toLong()).atZone(ZoneOffset.UTC).toLocalDate().toString()
            request.uploadFileButton != null -> {
                // Uploaded files are kept at once, as the library does.
                store().save("jobfile.${row[0]}.name", request.uploadFileButton.filename)
                store().save("jobfile.${row[0]}.data", request.uploadFileButton.data_.base64())
                return EmptyResponse(success = true)
            }
            else -> throw IllegalStateException("ukjent endring")
        }
        pending.getOrPut(key) { mutableMapOf() }[field] = value
        return EmptyResponse(success = true)
    }

    private fun done(request: DetailsPageRequest): DetailsPageSaveResponse {
        val row = job(request.jobId)
        // The request names the job and the page's kind: a sub-job page saves the sub-job with pending changes.
        val saved = when (request.tableType) {
            StorageType.SilviCultureJobsChild -> subJobs(store(), row[0]).map { it[1] }.filter { it in pending }
                .map { id -> save(id) { field -> "subjobvalue.$id.$field" } }.all { it }
            StorageType.SilviCultureSkogfond -> save(pageKey(request.tableType, row[0])) { "skogfondvalue.${row[0]}" }
            else -> save(row[0]) { field -> "jobvalue.${row[0]}.$field" }
        }
        if (saved) announce(row[3])
        return DetailsPageSaveResponse()
    }

    /** Stores the page's pending copy, each field under [storeKey], unless the name is blank: then the page answers the error. */
    private fun save(key: String, storeKey: (Int) -> String): Boolean {
        val changes = pending[key].orEmpty()
        if (changes[NAME]?.isBlank() == true) {
            failures[key] = "Navn må fylles ut"
            return false
        }
        changes.forEach { (field, value) -> store().save(storeKey(field), value) }
        pending.remove(key)
        return true
    }

    /** Reports the collection updated, later and from another thread, as the library does. */
    internal fun announce(collection: String) = events.execute {
        val callback = PbCallback(syncCollectionUpdate = SyncCollectionUpdate(collectionId = collection))
        NativeLibrary.emitEvent(Base64.getEncoder().encodeToString(callback.encode()))
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "DetailsPage" to { bytes -> page(DetailsPageRequest.ADAPTER.decode(bytes)) },
        "DetailsPageOngoing" to { bytes -> page(DetailsPageRequest.ADAPTER.decode(bytes)) },
        "DetailsValueChanged" to { bytes -> change(DetailsValueChangeRequest.ADAPTER.decode(bytes)) },
        "DetailsValueDone" to { bytes -> done(DetailsPageRequest.ADAPTER.decode(bytes)) },
        "DeleteJob" to { bytes ->
            val row = job(JobId.ADAPTER.decode(bytes))
            store().save("jobdeleted.${row[0]}", "yes")
            pending.remove(row[0])
            announce(row[3])
            EmptyResponse(success = true)
        },
        "GetDetailsFile" to { bytes ->
            val row = job(DetailsGetFileRequest.ADAPTER.decode(bytes).jobId)
            val name = store().saved("jobfile.${row[0]}.name") ?: throw IllegalStateException("jobben har ingen fil")
            DetailsGetFileResponse(filename = name, data_ = Base64.getDecoder().decode(store().saved("jobfile.${row[0]}.data")).toByteString())
        },
    )

    companion object {
        private const val NAME = 1
        private const val DATE = 2
        private const val STATUS = 3
        private const val AREA = 4
        private const val CONTRACTOR = 5
        private const val FILE = 6
        private const val TEAM = 7
        private const val PLANT_STORAGE = 8
        private const val DONE = 9
        private const val SUM = 10

        /** Field id → the job row's column. */
        private val FIELDS = mapOf(NAME to 5, DATE to 6, STATUS to 7, AREA to 8, CONTRACTOR to 2)

        /** Field id → the sub-job row's column. */
        private val SUB_FIELDS = mapOf(NAME to 2, DONE to 3)
        private val STATUSES = listOf("Planlagt", "Pågår", "Utført")

        /** Changes not yet saved, per job; and the error the job's next page answers. */
        private val pending = mutableMapOf<String, MutableMap<Int, String>>()
        private val failures = mutableMapOf<String, String>()
        private val events = Executors.newSingleThreadExecutor { Thread(it, "standin-page-events").apply { isDaemon = true } }

        /** The seed row with the values saved under [prefix] + field id in the columns that [fields] name. */
        private fun withSaved(store: Store, row: List<String>, fields: Map<Int, Int>, prefix: String): List<String> =
            row.mapIndexed { ix, value -> fields.entries.firstOrNull { it.value == ix }?.let { store.saved("$prefix.${it.key}") } ?: value }

        /** Every seed job row with its saved values, deleted ones left out. */
        fun jobs(store: Store): List<List<String>> = store.rows("job")
            .filter { store.saved("jobdeleted.${it[0]}") == null }
            .map { withSaved(store, it, FIELDS, "jobvalue.${it[0]}") }

        /** The job's seed sub-job rows (parent globalId | globalId | name | done | polygon) with their saved values. */
        fun subJobs(store: Store, job: String): List<List<String>> =
            store.rows("subjob").filter { it[0] == job }.map { row -> withSaved(store, row, SUB_FIELDS, "subjobvalue.${row[1]}") }

        /** The job's Skogfond sum as saved, else the seed's (`skogfond` rows), else empty. */
        fun skogfond(store: Store, job: String): String =
            store.saved("skogfondvalue.$job") ?: store.rows("skogfond").firstOrNull { it[0] == job }?.get(1).orEmpty()
    }
}
