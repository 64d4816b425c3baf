/*
 * Exercises the map view model on a whole StandInApp. The tests cover showing a job, identifying
 * by clicked coordinates, drawing, saving and deleting polygons, editing feature attributes,
 * capturing a map section for a report, and choosing a base layer. Most tests start from map(),
 * which signs in, picks an organisation and sets a ShowJob mode on FeltDataSource before taking
 * the MapViewModel from Koin. Actions go in through identify as wrapped events, and every check
 * waits on the state flow for a matching MapUiModel, mostly by reading the labels of its bottom
 * menu bar.
 */
package no.callelor.feltadmin.identify

import kotlin.test.AfterTest
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.feltadmin.datasources.preferences.PreferenceFile
import no.callelor.feature.map.store.LayerStore
import no.callelor.feltadmin.maplayers.model.OpacityChanged
import no.callelor.feltadmin.maplayers.model.LayerSelected
import no.callelor.feltadmin.maplayers.MapLayersViewModel
import no.callelor.feltadmin.mapadd.MapAddViewModel
import no.callelor.feltadmin.navigation.AddFeature
import javax.imageio.ImageIO
import no.callelor.feltadmin.report.document.ImageIntent
import no.callelor.feltadmin.report.document.ReportResult
import no.callelor.feltadmin.report.document.OpenMapSection
import no.callelor.feltadmin.report.document.ItemsContent
import no.callelor.feltadmin.report.document.DeleteImageAttachment
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.messages.Target
import no.callelor.feltadmin.jobdetail.load.JobDetailViewModel
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feature.map.ui.captureSection
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.map.SourceItemEvent
import no.callelor.common.model.map.ReportType
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineStart
import androidx.compose.ui.unit.IntSize
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.CommandRequest
import no.callelor.common.model.map.FeatureEvent
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.ShowLabel
import no.callelor.feature.map.ui.Drawing
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.common.model.map.IdentifyEvent
import no.callelor.common.model.map.MapPoint
import no.callelor.common.model.map.ScreenPoint
import no.callelor.feature.map.mapfeatures.items.ItemMarker
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.ShowJob
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.toast.ToastMessage
import no.callelor.feltadmin.identify.form.IdentityFormViewModel
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltadmin.formpage.viewmodel.FormPageViewModel
import no.callelor.feltadmin.mapactions.ArcGISIntentWrapper
import no.callelor.feltadmin.mapactions.EventPayload
import no.callelor.feltadmin.navigation.MapIdentityDetail
import no.callelor.feltadmin.notify.ToastController
import org.koin.core.parameter.parametersOf
import no.callelor.feltadmin.mapactions.MapUiModel
import no.callelor.feltadmin.mapactions.MenuBar
import org.junit.jupiter.api.Timeout

/** The map through its view model, repository and data sources, on the native library's stand-in. */
@Timeout(60)
class MapTest {
    private val app = StandInApp()
    /**
     * The job whose map most tests open; its features and attributes are asserted by name below.
     */
    private val nordasen = JobId("3f2a6c1e-5b7d-4e21-9a0c-1d2e3f405161", "PSkogkultur", "Planting")

    @AfterTest
    fun stop() = app.close()

    /** The map of one job, opened as the job list's "show in map" opens it. */
    private suspend fun map(job: JobId): MapViewModel {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        // The job goes into FeltDataSource's navigation before the view model is fetched; callers
        // then wait on the view model's state for the job's features.
        app.koin.get<FeltDataSource>().navigate(ShowJob(job, GeometriesModel(emptyList())))
        return app.koin.get()
    }

    /**
     * Waits up to ten seconds for a content state whose model passes the predicate, and returns
     * that model; the data is asserted non-null.
     */
    private suspend fun MapViewModel.shows(predicate: (MapUiModel) -> Boolean): MapUiModel = withTimeout(10_000) {
        (state.first { it is ContentState && predicate(it.data!!) } as ContentState).data!!
    }

    /**
     * Texts of the bottom menu bar's items, in order. Throws ClassCastException when the bottom
     * menu is not a MenuBar or an item is not an ItemMarker, so it suits only states where a menu
     * bar is expected.
     */
    private fun MapUiModel.menu() = (bottomMenu as MenuBar).items.map { (it.item as ItemMarker).text }

    /**
     * Titles of the drawn features in map order, which the assertions compare as whole lists.
     */
    private fun MapUiModel.titles() = arcGISMapUiModel.features.map(IdentityItemEvent::title)

    @Test
    fun `the map of a job draws its area and features, and a click on a feature offers its actions`() = runBlocking<Unit> {
        val vm = map(nordasen)
        // The first state with any features: the job's own area comes first, then its two
        // features.
        val shown = vm.shows { it.titles().isNotEmpty() }
        assertEquals(listOf("Nordåsen", "Felt A", "Felt B"), shown.titles())
        assertEquals(listOf("Kartlag", "Legg til objekt"), shown.menu())

        // Felt A lies at 5.3318–5.3350 E, 60.3925–60.3945 N.
        vm.identify(ArcGISIntentWrapper(IdentifyEvent(ScreenPoint(0f, 0f), MapPoint(5.3330, 60.3935), emptyList(), 1.0)))
        // The menu switches to the feature's actions once the click is resolved.
        val identified = vm.shows { "Rediger egenskaper" in it.menu() }
        assertEquals(listOf("Lukk", "Rediger egenskaper", "Rediger geometri", "Klipp", "Ny fra polygon"), identified.menu())
    }

    @Test
    fun `a click on empty ground finds nothing and says so, and a job's area offers its info pane`() = runBlocking<Unit> {
        val vm = map(nordasen)
        vm.shows { it.titles().isNotEmpty() }
        val toasts = (app.koin.get<DeviceInfo>() as ToastController).state
        // A point well south-west of the job's area, where nothing lies.
        vm.identify(ArcGISIntentWrapper(IdentifyEvent(ScreenPoint(0f, 0f), MapPoint(5.30, 60.30), emptyList(), 1.0)))
        // The empty click brings no menu change to wait for, so its result is read from the
        // ToastController behind DeviceInfo.
        withTimeout(10_000) { toasts.first { it is ToastMessage && it.text == "Fant ingenting her" } }

        // West in Nordåsen's area, outside its features.
        vm.identify(ArcGISIntentWrapper(IdentifyEvent(ScreenPoint(0f, 0f), MapPoint(5.3310, 60.3950), emptyList(), 1.0)))
        val identified = vm.shows { "Info" in it.menu() }
        assertEquals(listOf("Lukk", "Info", "Ny fra polygon"), identified.menu())
        // The second menu item is Info; its payload's event is the MapIdentityDetail whose item
        // opens the pane.
        val info = (identified.bottomMenu as MenuBar).items[1].payload as EventPayload
        val item = assertIs<MapIdentityDetail>(info.event).item

        val pane = app.koin.get<IdentityFormViewModel> { parametersOf(item) }
        val page = withTimeout(10_000) { pane.state.first { it is ContentState } }.data!!.identityDetailUiModel
        assertEquals("Nordåsen", page.title)
        // The area's attributes come as display strings keyed by label.
        assertEquals(mapOf("Areal (daa)" to "14.2", "Navn" to "Nordåsen", "Status" to "Utført"), page.items.single().attributes)
    }

    @Test
    fun `a feature's attributes are edited in its form and kept`() = runBlocking<Unit> {
        map(nordasen)
        // The feature is reached by its id and layer name, with editing allowed; map() still runs
        // first, for the sign-in and organisation it sets.
        val feltB = FormEngineTypes.MapFeature("9b2e1d3c-4a5f-4b6e-9c7d-1e2f3a4b5c62", "Planteflater", "", "", allowEdit = true)
        val form = app.koin.get<FormPageViewModel> { parametersOf(feltB) }.state
        // Fields arrive asynchronously, so the edits are made only after the list is non-empty.
        withTimeout(10_000) { form.fields.first { it.isNotEmpty() } }
        form.change("Treslag", "Lerk")
        form.change("Antall planter", "950")
        form.save()
        assertEquals("Lagret", withTimeout(10_000) { form.message.first { it != null } })

        // A second FormPageViewModel for the same feature reads the saved values back, and the
        // untouched Merknad stays empty.
        val again = app.koin.get<FormPageViewModel> { parametersOf(feltB) }.state
        val fields = withTimeout(10_000) { again.fields.first { it.isNotEmpty() } }.associate { it.key to it.value }
        assertEquals(mapOf("Treslag" to "Lerk", "Antall planter" to "950", "Merknad" to ""), fields)
    }

    /**
     * Like menu(), but with safe casts: it gives false rather than an exception when there is no
     * menu bar, and only enabled items count.
     */
    private fun MapUiModel.canPress(text: String) =
        (bottomMenu as? MenuBar)?.items.orEmpty().any { (it.item as? ItemMarker)?.let { item -> item.text == text && item.enabled } == true }

    /**
     * Returns the payload of the first enabled item with that text, to pass back into identify; it
     * throws if there is no such item or its payload is null.
     */
    private fun MapUiModel.press(text: String): ActionPayload =
        (bottomMenu as MenuBar).items.first { (it.item as ItemMarker).text == text && (it.item as ItemMarker).enabled }.payload!!

    /** Draws the corners as the map view does (a click each), then takes back the last one. */
    private fun MapViewModel.draw(command: CommandRequest, label: String, vararg corners: MapPoint) {
        // Each corner is added and the last one is then taken back, so four points make a
        // three-corner polygon and five make four, as the later assertions expect. The label
        // carries both the title and a trailing colour.
        val drawing = Drawing().apply { corners.forEach(::add); undo(); this.label = label }
        // The drawing's report for the map's command goes back through identify as a ShowLabel
        // event.
        identify(ArcGISIntentWrapper(ShowLabel(drawing.report(command))))
    }

    @Test
    fun `a polygon drawn for a job is saved, its new shape and style are saved, and deleting it removes it`() = runBlocking<Unit> {
        val storemyr = JobId("0c1d2e3f-4a5b-4c6d-9e7f-8a9b0c1d2e3f", "PSkogkultur", "Clearing")
        val vm = map(storemyr)
        vm.shows { it.titles().isNotEmpty() }
        // The time suffix keeps this run's title from matching features that earlier runs left in
        // the stored data.
        val label = "Ny ${System.nanoTime()}"
        // "Legg til objekt" opens the add-feature pane; its layer row sets the map's drawing context.
        val addFeature = assertIs<AddFeature>((vm.shows { it.canPress("Legg til objekt") }.press("Legg til objekt") as EventPayload).event)
        val pane = app.koin.get<MapAddViewModel> { parametersOf(addFeature.type) }
        val layers = withTimeout(10_000) { pane.state.first { it.dataOrNull != null } }.data
        // For this job, the pane offers one section holding the single layer Ryddeflater.
        assertEquals("Legg til objekt" to listOf("Ryddeflater"), layers.title to layers.sections.single().items.map { it.feature })
        // The drawing command awaited on the next line only appears once this layer intent is
        // sent.
        pane.handleAction(layers.sections.single().items.single().intent)
        // Four corners, of which draw takes back the far north-east one, under a label that ends
        // in the colour to apply.
        vm.draw(vm.shows { it.arcGISMapUiModel.command != null }.arcGISMapUiModel.command!!, "$label #C62828",
            MapPoint(5.3740, 60.4720), MapPoint(5.3760, 60.4720), MapPoint(5.3760, 60.4730), MapPoint(5.3900, 60.4900))
        vm.identify(vm.shows { it.canPress("Lagre") }.press("Lagre"))
        val added = vm.shows { label in it.titles() }.arcGISMapUiModel
        val feature = added.features.first { it.title == label }
        // The corner that was taken back leaves three ring points.
        assertEquals(3, (feature.geometry as GeometryModel.Polygons).rings.single().size)
        // The hex at the end of the label has become the feature's colour, keyed by its id.
        assertEquals("#C62828", added.colors[feature.featureId])

        // Edit its shape and style: identify it, edit its geometry, draw, save.
        vm.identify(ArcGISIntentWrapper(IdentifyEvent(ScreenPoint(0f, 0f), MapPoint(5.3755, 60.4722), emptyList(), 1.0)))
        // The click inside the new triangle must first bring up the feature's menu; pressing
        // Rediger geometri then puts the map into an editing command that offers Angre.
        vm.identify(vm.shows { "Rediger geometri" in it.menu() }.press("Rediger geometri"))
        val edit = vm.shows { "Angre" in it.menu() }.arcGISMapUiModel.command!!
        // Five points, the last one taken back, give a four-corner rectangle; the new label
        // renames the feature and sets a new colour.
        vm.draw(edit, "$label B #6A1B9A", MapPoint(5.3730, 60.4715), MapPoint(5.3770, 60.4715), MapPoint(5.3770, 60.4735), MapPoint(5.3730, 60.4735), MapPoint(5.4, 60.5))
        vm.identify(vm.shows { it.canPress("Lagre") }.press("Lagre"))
        val edited = vm.shows { "$label B" in it.titles() }.arcGISMapUiModel
        assertEquals(4, (edited.features.first { it.title == "$label B" }.geometry as GeometryModel.Polygons).rings.single().size)
        // The colour is looked up by the first feature's id, so the edit must keep the same
        // feature id.
        assertEquals("#6A1B9A", edited.colors[feature.featureId])

        // The map view turns the menu's delete into the feature's delete event.
        vm.identify(ArcGISIntentWrapper(FeatureEvent("${feature.layerId}/${feature.featureId}")))
        // The delete event names the feature as its layer id and feature id joined by a slash. The
        // wait requires other titles to remain, so an empty state during loading does not count as
        // the removal.
        vm.shows { "$label B" !in it.titles() && it.titles().isNotEmpty() }
    }

    @Test
    fun `a map section taken for a job's end report lands among the report's images`() = runBlocking<Unit> {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        // The end report's view model is opened straight from Koin with the job and empty
        // geometries, without map().
        val report = app.koin.get<JobDetailViewModel> { parametersOf(DocumentType.EndReport, nordasen, GeometriesModel(emptyList())) }
        // Each report state's attachment files as ImageIntents, or an empty list when the
        // attachments are not ItemsContent; a file whose action is not an ImageIntent throws.
        fun images() = report.state.filterIsInstance<ContentState<ReportResult>>().map { page ->
            (page.data.attachments?.content as? ItemsContent)?.files.orEmpty().map { it.action as ImageIntent }
        }
        fun List<ImageIntent>.sections() = filter { it.image.hex().startsWith("89504e47") } // PNG; the seed's images are JPEG
        // A section left by an earlier run is deleted first.
        if (withTimeout(10_000) { images().first { it.isNotEmpty() } }.sections().isNotEmpty()) {
            // Before this, the seeded images had to load, so an empty list could not be mistaken
            // for one without sections. Any leftover is deleted by file name, and the list is then
            // awaited without sections, so the check at the end starts from none.
            report.dispatch(DeleteImageAttachment(Target.EndReport_, nordasen, "map_section.png"))
            withTimeout(10_000) { images().first { it.sections().isEmpty() } }
        }
        // The document's "add image" opens the map (Map2) for its report.
        val opened = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<SessionState>().getNavigationFlow().filterIsInstance<Map2>().first() }
        report.dispatch(OpenMapSection(nordasen, GeometriesModel(emptyList()), ReportType.EndReport))
        // The Map2 event's map mode is applied to FeltDataSource before the MapViewModel is taken,
        // as map() does for a job.
        app.koin.get<FeltDataSource>().navigate(withTimeout(10_000) { opened.await() }.mapMode)
        val vm = app.koin.get<MapViewModel>()
        // The map view answers "Ta kartutsnitt" with its drawing as the map section.
        val events = async(start = CoroutineStart.UNDISPATCHED) { vm.events.filterIsInstance<SourceItemEvent>().first() }
        val map = vm.shows { it.canPress("Ta kartutsnitt") }
        // The events listener was started before this press, so it catches the SourceItemEvent,
        // with its capture target, that the press emits.
        vm.identify(map.press("Ta kartutsnitt"))
        // The capture is built from the shown map model at 200 by 150 pixels and the event's
        // target, and is fed back through identify.
        vm.identify(ArcGISIntentWrapper(captureSection(map.arcGISMapUiModel, IntSize(200, 150), withTimeout(10_000) { events.await() }.target)))
        // Lagre is pressed only once the menu offers an enabled Vis bilde.
        vm.identify(vm.shows { it.canPress("Vis bilde") }.press("Lagre"))
        val toasts = (app.koin.get<DeviceInfo>() as ToastController).state
        withTimeout(10_000) { toasts.first { it is ToastMessage && it.text == "Kartutsnittet er lagret" } }
        // Exactly one map section must be among the report's images after saving.
        val section = withTimeout(10_000) { images().first { it.sections().isNotEmpty() } }.sections().single()
        // Its decoded width matches the 200 pixels the capture asked for.
        assertEquals(200, ImageIO.read(section.image.toByteArray().inputStream()).width)
    }

    @Test
    fun `the base layer and its opacity chosen in the layer panel are drawn and last across a restart`() = runBlocking<Unit> {
        val map = map(nordasen)
        val panel = app.koin.get<MapLayersViewModel>()
        // Flyfoto must be exactly one of the panel's base layers.
        val flyfoto = withTimeout(10_000) { panel.state.first { it is ContentState } }.data!!.mapLayerSettingUiModel.baseLayers.single { it.title == "Flyfoto" }
        // When System.nanoTime is positive, this lies from 0.25 to 0.74 and changes between runs,
        // so a value stored by an earlier run will not pass the check; for example, a remainder of
        // 12 gives 37/100 = 0.37.
        val opacity = (System.nanoTime() % 50 + 25) / 100f
        panel.dispatch(LayerSelected(flyfoto))
        // As a slider does, the panel sends the opacity until the map draws it: the panel's view model
        // takes opacity changes only once it listens for them, which may be after its first state.
        val shown = async { map.shows { it.arcGISMapUiModel.baseLayer == "Flyfoto" && it.arcGISMapUiModel.baseOpacity == opacity } }
        // shown is a plain async on runBlocking's thread, so it runs only while this loop suspends
        // in delay. The opacity is resent every 200 ms until the map shows Flyfoto at exactly that
        // value.
        while (!shown.isCompleted) {
            panel.dispatch(OpacityChanged("Flyfoto", opacity))
            delay(200)
        }
        shown.await()

        // A new LayerStore on the same map.db file reads what was persisted, as a restarted app
        // would.
        val restarted = LayerStore(app.koin.get<PreferenceFile>().open(app.koin.get<AppDirectories>().getDatabasePath("map.db")))
        // The stored opacity must equal the float widened to Double, since a Pair with a Float
        // would not be equal.
        assertEquals("Flyfoto" to opacity.toDouble(), restarted.flow().value.let { it.baseLayer to it.opacities["Flyfoto"] })
    }
}
