package no.callelor.feltadmin.editor

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.details.FilePicker
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.editor.intent.DeleteIntent
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.editor.intent.SaveIntent
import no.callelor.feltadmin.editor.intent.ValueChangedIntent
import no.callelor.feltadmin.form.element.Date
import no.callelor.feltadmin.form.element.DropDown
import no.callelor.feltadmin.form.element.DropDownChanged
import no.callelor.feltadmin.form.element.FormField
import no.callelor.feltadmin.form.element.Input
import no.callelor.feltadmin.form.element.SearchChanged
import no.callelor.feltadmin.form.element.SearchInput
import no.callelor.feltadmin.form.element.ShortInput
import no.callelor.feltadmin.form.element.ShortTextChanged
import no.callelor.feltadmin.form.element.ShowFile
import no.callelor.feltadmin.form.element.ShowFileButton
import no.callelor.feltadmin.form.element.UploadFileButton
import no.callelor.feltadmin.form.element.UploadFileButtonClick
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.messages.TableRequest
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.navigation.ShareFile
import no.callelor.feltadmin.admin.screen.loadItems
import no.callelor.feltadmin.admin.screen.observeItems
import no.callelor.feltadmin.navigation2.JobDetailPageKey
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.OrgSearchItem
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** A job's page through EditorViewModel, FormPageRepository and DetailPageDataSource, on the native library's stand-in. */
@Timeout(60)
class JobDetailPageTest {
    private val app = StandInApp()
    private val sorli = JobId("9e0f1a2b-3c4d-4e5f-b6a7-c8d9e0f1a2b3", "PSkogkultur", "Clearing")

    @AfterTest
    fun stop() = app.close()

    private suspend fun page(job: JobId = sorli): EditorViewModel {
        app.signIn("92345678")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("912345678", "Plantefelt AS")
        return app.koin.get { parametersOf(JobDetailPageKey(StorageType.SilviCultureJobs, job, null, true)) }
    }

    /**
     * The default condition takes the first page that has loaded or failed. Callers pass their own
     * condition to wait for the state that follows an intent. Each wait gives up after ten
     * seconds.
     */
    private suspend fun EditorViewModel.shown(until: (DetailModel<FormPageUiModel>) -> Boolean = { it is ContentState || it is ErrorState }) =
        withTimeout(10_000) { stateFlow.first(until) }

    /**
     * Gives an empty list for any state other than ContentState, so value returns null instead of
     * failing while the page is still loading.
     */
    private fun DetailModel<FormPageUiModel>.fields(): List<FormField> =
        (this as? ContentState<FormPageUiModel>)?.data?.formFieldUiModel?.section.orEmpty().flatMap { it.fieldList }

    /**
     * Only Input, DropDown and SearchInput yield a value. DropDown and SearchInput keep their
     * title and value on selectedItem, and the first field whose title matches wins.
     */
    private fun DetailModel<FormPageUiModel>.value(title: String) =
        fields().firstNotNullOfOrNull { field ->
            when (field) {
                is Input -> field.value.takeIf { field.title == title }
                is DropDown -> field.selectedItem.value.takeIf { field.selectedItem.title == title }
                is SearchInput -> field.selectedItem.value.takeIf { field.selectedItem.title == title }
                else -> null
            }
        }

    /**
     * Reads the table through GoInitializer's callbacks with a default TableRequest, so it shows
     * what the back end stored rather than the page's own state.
     */
    private suspend fun names() = app.koin.get<GoInitializer>().callbacks.getTable(TableRequest()).rows.map { it.cells.first().pretty }

    @Test
    fun `two changed fields, names typed key by key, are saved and shown again, and the job list shows them`() = runBlocking<Unit> {
        val vm = page()
        val first = vm.shown()
        // Each field type keeps its title in a different place, and Date's is on dateText. The
        // upload button counts as Fil whenever its title is non-null.
        assertEquals(listOf("Navn", "Dato", "Status", "Areal (daa)", "Entreprenør", "Lag", "Fil"), first.fields().mapNotNull {
            (it as? Input)?.title ?: (it as? Date)?.dateText?.title ?: (it as? DropDown)?.selectedItem?.title ?: (it as? SearchInput)?.selectedItem?.title ?: (it as? UploadFileButton)?.title?.let { "Fil" }
        })
        val name = first.fields().filterIsInstance<ShortInput>().first()
        val status = first.fields().filterIsInstance<DropDown>().first()
        val jobId = assertIs<ContentState<FormPageUiModel>>(first).data.jobId
        // Status is changed once, before any name is typed. It goes out with the first SaveIntent
        // below together with the first name.
        vm.dispatch(ValueChangedIntent(DropDownChanged(status.source, "Utført"), jobId))
        // Three names as typed, a change a key, each saved at once: the changes reach the back end in order.
        var stored = "Sørli"
        listOf("Sørli øvre", "Sørli nedre", "Sørli ved bekken").forEach { typed ->
            typed.indices.forEach { vm.dispatch(ValueChangedIntent(ShortTextChanged(name.source, typed.take(it + 1)), jobId)) }
            vm.dispatch(SaveIntent(jobId))
            // Polls the table every 100 ms until the previous name is gone, which shows this save
            // landed before the new name is checked.
            withTimeout(10_000) { while (stored in names()) kotlinx.coroutines.delay(100) }
            assertEquals(true, typed in names())
            stored = typed
        }
        // A second view model reloads the page, so both values must come from storage and not from
        // the first model's state.
        val again = page().shown()
        assertEquals("Sørli ved bekken" to "Utført", again.value("Navn") to again.value("Status"))
    }

    @Test
    fun `saving with the name emptied shows the page's error and stores nothing`() = runBlocking<Unit> {
        val vm = page()
        val first = vm.shown()
        val before = first.value("Navn")
        val name = first.fields().filterIsInstance<ShortInput>().first()
        val jobId = (first as ContentState<FormPageUiModel>).data.jobId
        vm.dispatch(ValueChangedIntent(ShortTextChanged(name.source, ""), jobId))
        // The emptied name is waited for on the page before saving, so the save acts on the empty
        // value and not on a stale one.
        vm.shown { it.value("Navn") == "" }
        vm.dispatch(SaveIntent(jobId))
        // The error message is the stored name followed by the required-field text. The table must
        // still hold the old name afterwards.
        assertEquals("$before: Navn må fylles ut", assertIs<ErrorState>(vm.shown { it is ErrorState }).message)
        assertEquals(true, before in names())
    }

    @Test
    fun `a contractor chosen in the search and an uploaded file are kept, and the file opens again`() = runBlocking<Unit> {
        val vm = page()
        val first = vm.shown()
        val jobId = (first as ContentState<FormPageUiModel>).data.jobId
        val search = first.fields().filterIsInstance<SearchInput>().first { it.searchMode == SearchMode.Contractor }
        // The chosen contractor is sent as its organisation number, search mode and display name.
        // The page must then show that name under the contractor's title.
        vm.dispatch(ValueChangedIntent(SearchChanged(search.source, "912345678", search.searchMode, "Plantefelt AS"), jobId))
        vm.shown { it.value("Entreprenør") == "Plantefelt AS" }

        val upload = first.fields().filterIsInstance<UploadFileButton>().first()
        // FilePicker.choose is a global hook. It is set to return a temporary file with known
        // text, so the later share can be checked by its contents.
        FilePicker.choose = { File.createTempFile("kart", ".txt").apply { writeText("kartet") } }
        vm.dispatch(ValueChangedIntent(UploadFileButtonClick(upload.source, upload.type), jobId))
        // The upload succeeded once a ShowFileButton appears. Its id, name and type are what
        // ShowFile needs to open the file again.
        val file = vm.shown { page -> page.fields().any { it is ShowFileButton } }.fields().filterIsInstance<ShowFileButton>().first()

        // Collection starts undispatched, before ShowFile is dispatched, so the ShareFile
        // navigation is caught. Its filePath is then read to compare the file's text.
        val share = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<SessionState>().getNavigationFlow().first { it is ShareFile } as ShareFile }
        vm.dispatch(ValueChangedIntent(ShowFile(file.id, file.fileName, file.type), jobId))
        assertEquals("kartet", File(withTimeout(10_000) { share.await() }.filePath).readText())
    }

    @Test
    fun `a deleted job leaves the job list and the page closes`() = runBlocking<Unit> {
        val vm = page(JobId("5d6e7f8a-9b0c-4d1e-a2f3-b4c5d6e7f8a9", "PSkogkultur", "Planting"))
        val jobId = (vm.shown() as ContentState<FormPageUiModel>).data.jobId
        val name = vm.shown().value("Navn")
        // Listens for FinishRightPane before deleting, so the page's close is caught.
        val closed = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<SessionState>().getNavigationFlow().first { it is FinishRightPane } }
        vm.dispatch(DeleteIntent(jobId))
        withTimeout(10_000) { closed.await() }
        // Only after the page has closed must the table no longer hold the deleted job's name.
        assertEquals(false, name in names())
    }

    @Test
    fun `the form's team and plant-storage searches find the current organisation's`() = runBlocking<Unit> {
        // Uses another user and organisation, and queries the search repository directly without
        // opening any page.
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        val search = app.koin.get<SearchDropDownRepository>()
        suspend fun found(mode: SearchMode, text: String): Any? {
            search.loadItems(text)
            // loadItems is called with the text first, then the mode's items are awaited until
            // they reach ContentState. The data of that state is returned.
            return withTimeout(10_000) { search.observeItems(mode).first { it.data?.items is ContentState<*> } }.data!!.items.let { (it as ContentState<*>).data }
        }
        // Each search must return exactly one matching entry, checked by its id and display name.
        assertEquals(listOf(OrgSearchItem("2", "Lag Sør")), found(SearchMode.ContractorTeam, "sør"))
        assertEquals(listOf(OrgSearchItem("ps-2", "Lager Voss")), found(SearchMode.PlantStorage, "lager"))
    }
}
