/*
 * Stand-in for the native Go library's plant storages: the storages of the signed-in user's current
 * organisation and the plants counted in each, from the seed data. "GetTable" answers the plant
 * storages table (SilviCulturePlantStorages, with the template that adds one) and a storage's plant
 * counts (SilviCulturePlantCounts, for the request's job id), narrowed by the request's search text;
 * any other table is the jobs' (Jobs.kt). "NewFeature" with the template "Plantelager" adds a storage
 * to the collection "NTPlantelager" (kept in the store, so a restart keeps it) and answers its id.
 * "DetailsPage" (and "DetailsPageOngoing") answers a storage's form page (name and place to edit, its
 * position), "DetailsValueChanged" keeps a change pending and "DetailsValueDone" saves the pending
 * changes (a blank name is refused, the page answering the error) and reports the collection updated
 * as DetailPages does; the pages of jobs are DetailPages'. A storage's map ("GetMapModel") is
 * MapFeatures', which reads the storage here.
 */
package standin

import com.squareup.wire.Message
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.DetailsPageRequest
import no.callelor.feltadmin.messages.DetailsPageSaveResponse
import no.callelor.feltadmin.messages.DetailsValueChangeRequest
import no.callelor.feltadmin.messages.EditModelField
import no.callelor.feltadmin.messages.EditModelPage
import no.callelor.feltadmin.messages.EditModelSection
import no.callelor.feltadmin.messages.EditModelShortTextValue
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.FeatureRecord
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.JobProperty
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.feltadmin.messages.NewFeatureResponse
import no.callelor.feltadmin.messages.SectionTypeCard
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.messages.TableRequest
import okio.ByteString.Companion.encodeUtf8

internal class PlantStorages(private val store: () -> Store) {
    private val accounts = Accounts(store)
    private val jobs = Jobs(store)
    private val mapFeatures = MapFeatures(store)
    private val detailPages = DetailPages(store)

    /** Seed row: plantstorage | globalId | organisation | name | place | lon lat */
    internal class Storage(row: List<String>) {
        val id = JobId(globalId = row[0], collection = COLLECTION)
        val organisation = row[1]
        val name = row[2]
        val place = row[3]
        val point = row[4].split(" ").map(String::toDouble)
    }

    /** Seed row: plantcount | plant storage globalId | species | plants | date counted */
    private class Count(row: List<String>) {
        val storage = row[0]
        val species = row[1]
        val plants = row[2].toLong()
        val date: LocalDate = LocalDate.parse(row[3])
    }

    private val storageHeaders = listOf(FeatureRecord(0, "Navn"), FeatureRecord(1, "Sted"), FeatureRecord(2, "Planter", summable = true))
    private val countHeaders = listOf(FeatureRecord(0, "Treslag"), FeatureRecord(1, "Planter", summable = true), FeatureRecord(2, "Telt"))

    /** The seed's storages and those added since ("plantstorages" lists their ids, each saved as a row). */
    private fun storages(): List<Storage> {
        val added = store().saved("plantstorages")?.split(",").orEmpty().mapNotNull { id -> store().saved("plantstorage.$id")?.split("|") }
        return (store().rows("plantstorage") + added).map { row -> Storage(saved(row)) }
    }

    /** The storage row with its saved name and place. */
    private fun saved(row: List<String>) =
        row.mapIndexed { ix, value -> FIELDS[ix]?.let { store().saved("plantstoragevalue.${row[0]}.$it") } ?: value }

    internal fun storage(id: JobId?) = ownStorages().firstOrNull { it.id.globalId == id?.globalId }
        ?: throw IllegalStateException("ukjent plantelager ${id?.globalId}")

    /** The storage's form page: its name and place (with pending changes) to edit, and its position. */
    private fun page(request: DetailsPageRequest): EditModelPage {
        val storage = storage(request.jobId)
        val changes = pending[storage.id.globalId].orEmpty()
        val field = { title: String, field: Int?, value: String ->
            EditModelField(
                title = title, shortText = EditModelShortTextValue(value_ = field?.let { changes[it] } ?: value), editable = field != null,
                source = listOf(DataSource(globalId = storage.id.globalId, collection = COLLECTION, fieldId = field ?: 0)),
            )
        }
        return EditModelPage(
            title = storage.name,
            failure = failures.remove(storage.id.globalId).orEmpty(),
            sections = listOf(
                EditModelSection(
                    title = "Plantelager", card = SectionTypeCard(),
                    fields = listOf(field("Navn", NAME, storage.name), field("Sted", PLACE, storage.place), field("Posisjon", null, storage.point.joinToString(" "))),
                ),
            ),
        )
    }

    private fun change(request: DetailsValueChangeRequest): EmptyResponse {
        val storage = storage(request.pageRequest?.jobId)
        val field = request.source.firstOrNull()?.fieldId?.takeIf { it in FIELDS.values } ?: throw IllegalStateException("ukjent felt")
        val value = request.shortText?.value_ ?: throw IllegalStateException("ukjent endring")
        pending.getOrPut(storage.id.globalId) { mutableMapOf() }[field] = value
        return EmptyResponse(success = true)
    }

    private fun done(request: DetailsPageRequest): DetailsPageSaveResponse {
        val id = storage(request.jobId).id.globalId
        val changes = pending[id].orEmpty()
        if (changes[NAME]?.isBlank() == true) {
            failures[id] = "Navn må fylles ut"
            return DetailsPageSaveResponse()
        }
        changes.forEach { (field, value) -> store().save("plantstoragevalue.$id.$field", value) }
        pending.remove(id)
        detailPages.announce(COLLECTION)
        return DetailsPageSaveResponse()
    }

    private fun ownStorages(): List<Storage> {
        val orgNum = accounts.currentOrganisation().orgnum
        return storages().filter { it.organisation == orgNum }
    }

    private fun counts(storage: String) = store().rows("plantcount").map(::Count).filter { it.storage == storage }

    private fun geometry(storage: Storage) =
        """{"type":"MultiPoint","coordinates":[[${storage.point[0]},${storage.point[1]}]]}""".encodeUtf8()

    private fun storageRow(storage: Storage): JobRow {
        val plants = counts(storage.id.globalId).sumOf { it.plants }
        return JobRow(
            cells = listOf(
                JobProperty(0, stringContent = storage.name, pretty = storage.name),
                JobProperty(1, stringContent = storage.place, pretty = storage.place),
                JobProperty(2, intContent = plants, pretty = plants.toString()),
            ),
            anyGeometriesJSON = geometry(storage),
            jobId = storage.id,
        )
    }

    private fun countRow(storage: Storage, count: Count) = JobRow(
        cells = listOf(
            JobProperty(0, stringContent = count.species, pretty = count.species),
            JobProperty(1, intContent = count.plants, pretty = count.plants.toString()),
            JobProperty(2, stringContent = count.date.toString(), pretty = count.date.format(DATE)),
        ),
        anyGeometriesJSON = geometry(storage),
        jobId = storage.id,
    )

    private fun JobRow.contains(text: String) =
        text.isBlank() || cells.any { it.pretty.contains(text.trim(), ignoreCase = true) }

    private fun table(request: TableRequest): MapInfo = when (request.pageType) {
        StorageType.SilviCulturePlantStorages -> MapInfo(
            headers = storageHeaders,
            rows = ownStorages().sortedBy { it.name }.map(::storageRow).filter { it.contains(request.searchQuery) },
            newFeatureRequest = NewFeatureRequest(templateName = TEMPLATE, featureCollection = COLLECTION),
        )
        else -> {
            val storage = storage(request.jobId)
            MapInfo(
                headers = countHeaders,
                rows = counts(storage.id.globalId).sortedBy { it.date }.map { countRow(storage, it) }.filter { it.contains(request.searchQuery) },
            )
        }
    }

    /** A new storage of the current organisation, named after the number of its storages. */
    private fun add(request: NewFeatureRequest): JobId {
        if (request.templateName != TEMPLATE || request.featureCollection != COLLECTION) {
            throw IllegalStateException("ukjent mal ${request.templateName} i ${request.featureCollection}")
        }
        val organisation = accounts.currentOrganisation().orgnum
        val id = UUID.randomUUID().toString()
        val name = "Nytt plantelager ${ownStorages().size + 1}"
        store().save("plantstorage.$id", listOf(id, organisation, name, "", "0.0 0.0").joinToString("|"))
        store().save("plantstorages", (store().saved("plantstorages")?.split(",").orEmpty() + id).joinToString(","))
        return JobId(globalId = id, collection = COLLECTION)
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf<String, (ByteArray) -> Message<*, *>>(
        "GetTable" to { bytes ->
            val request = TableRequest.ADAPTER.decode(bytes)
            if (request.pageType in PAGE_TYPES) table(request) else jobs.rpcs.getValue("GetTable")(bytes)
        },
        "NewFeature" to { bytes ->
            val request = NewFeatureRequest.ADAPTER.decode(bytes)
            // The plant storage template adds a storage; any other is a map feature's (MapFeatures.kt).
            if (request.templateName != TEMPLATE) mapFeatures.rpcs.getValue("NewFeature")(bytes)
            else NewFeatureResponse(pbFeature = add(request).encodeByteString())
        },
    ) + listOf("DetailsPage", "DetailsPageOngoing", "DetailsValueChanged", "DetailsValueDone").associateWith<String, (ByteArray) -> Message<*, *>> { name ->
        { bytes ->
            // A storage's page is ours; a job's is DetailPages'.
            val id = if (name == "DetailsValueChanged") DetailsValueChangeRequest.ADAPTER.decode(bytes).pageRequest?.jobId
            else DetailsPageRequest.ADAPTER.decode(bytes).jobId
            when {
                id?.collection != COLLECTION -> detailPages.rpcs.getValue(name)(bytes)
                name == "DetailsValueChanged" -> change(DetailsValueChangeRequest.ADAPTER.decode(bytes))
                name == "DetailsValueDone" -> done(DetailsPageRequest.ADAPTER.decode(bytes))
                else -> page(DetailsPageRequest.ADAPTER.decode(bytes))
            }
        }
    }

    internal companion object {
        val PAGE_TYPES = setOf(StorageType.SilviCulturePlantStorages, StorageType.SilviCulturePlantCounts)
        const val TEMPLATE = "Plantelager"
        const val COLLECTION = "NTPlantelager"
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        const val NAME = 1
        const val PLACE = 2

        /** The storage row's column → field id. */
        val FIELDS = mapOf(2 to NAME, 3 to PLACE)

        /** Changes not yet saved, per storage; and the error the storage's next page answers. */
        val pending = mutableMapOf<String, MutableMap<Int, String>>()
        val failures = mutableMapOf<String, String>()
    }
}
