/*
 * Assembles the display model for one forest item: a header with title, description and area, then
 * an ordered list of rows for status, an optional skogfond row, a document section and one row per
 * stand. buildItems is the only public entry point, and it calls private helpers that each return
 * one RegularItem. Every row carries a KeyedAction whose key is compared with the incoming itemKey
 * to decide which row is marked selected. Navigable rows are also checked when the source is a
 * SelectableSource whose current selection equals the geometry the row would navigate to. All
 * labels go through the localization service, which is why the builders suspend.
 */
package no.callelor.feltadmin.forestitems

import adminresources.AdminStrings
import adminresources.billingLabel
import adminresources.contractLabel
import adminresources.documentsTitle
import adminresources.endReportLabel
import adminresources.headerTitle
import adminresources.skogfondLabel
import adminresources.standsTitle
import adminresources.statusLabel
import adminresources.workOrderLabel
import commonresources.CommonStrings
import commonresources.areaLabel
import no.callelor.common.model.localization.LocalizationService
import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.icons.common.model.IconKind
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.layers.LayerRef
import no.callelor.feltadmin.layers.loaders.DocumentLoader
import no.callelor.feltadmin.layers.loaders.ItemLoader
import no.callelor.feltadmin.model.ItemFlags
import no.callelor.feltadmin.model.StandInfo
import no.callelor.feltadmin.model.StandJobType
import no.callelor.feltadmin.datasources.selection.ItemSource
import no.callelor.feltadmin.datasources.selection.SelectableSource
import no.callelor.feltadmin.datasources.priority.documents.ForestDocument

/**
 * Service for å bygge skogsobjekter til et [ForestItems]-modell.
 */
class ForestItemBuilder(
    private val repository: LocalizationService,
    private val geometryMapper: GeometryCommonMapper
) {

    /**
     * Bygger skogsobjekt-listen med alt som skal vises
     */
    suspend fun buildItems(
        itemKey: ItemKey,
        layerRef: LayerRef,
        source: ItemSource,
        itemFlags: ItemFlags,
        standInfo: StandInfo,
        geometriesModel: GeometriesModel
    ): ForestItems {
        // Header entries keep insertion order: the title with the stand name as subtitle, then the
        // description, then the area.
        val header = mutableListOf<HeaderItemModel>()
        header += HeaderItem(
            title = repository.localize(AdminStrings.headerTitle),
            subtitle = standInfo.name
        )
        header += IconItem(
            iconKind = IconKind.Tree,
            label = standInfo.description
        )
        // The area line joins the localized label and the area's toString with a colon. With a
        // label "Area" and an area of 12.5, the text is "Area: 12.5".
        header += IconItem(
            iconKind = IconKind.Area,
            label = String.format(
                "%s: %s",
                repository.localize(CommonStrings.areaLabel),
                standInfo.area.toString()
            )
        )

        // Rows are appended in the order they are shown. The status row is always first.
        val items = mutableListOf<ForestItemModel>()

        // Vis status
        items += buildStatusItem(
            itemKey = itemKey,
            layerRef = layerRef,
            geometriesModel = geometriesModel,
            source = source
        )
        // When the flag is false, the list goes straight from the status row to the documents
        // title.
        if (itemFlags.hasSkogfond) {
            // Vis skogfond
            items += buildSkogfondItem(
                itemKey = itemKey,
                layerRef = layerRef,
                name = standInfo.skogfond
            )
        }

        // Vis dokumenter
        items += TitleItem(repository.localize(AdminStrings.documentsTitle))

        // Document rows are gathered in their own list and added to the main list as a single
        // SectionItem, placed after the documents title.
        val transactionItems = mutableListOf<ForestItemModel>()
        // The resulting order is work order, then contract when flagged, then end report, then
        // billing when flagged. The work order and end report rows are always present.
        transactionItems += buildWorkOrderItem(
            itemKey = itemKey,
            layerRef = layerRef,
            geometriesModel = geometriesModel
        )
        if (itemFlags.hasContract) {
            // Kontrakt
            transactionItems += buildContractItem(
                itemKey = itemKey,
                layerRef = layerRef,
                geometriesModel = geometriesModel
            )
        }
        transactionItems += buildEndReportItem(
            itemKey = itemKey,
            layerRef = layerRef,
            geometriesModel = geometriesModel
        )
        if (itemFlags.hasBilling) {
            // Faktura
            transactionItems += buildBillingItem(
                itemKey = itemKey,
                layerRef = layerRef,
                geometriesModel = geometriesModel
            )
        }
        // The section is added even when only the two unconditional document rows exist, so it
        // never holds fewer than two rows.
        items += SectionItem(transactionItems)

        // Vis flater
        items += TitleItem(
            repository.localize(AdminStrings.standsTitle)
        )
        // An empty stands list leaves the stands title with no rows under it.
        for (stand in standInfo.stands) {
            // The same key is used for the selection test and for the KeyedAction. A stand row is
            // therefore selected when itemKey equals an EntryKey built from this stand's id.
            val standItemKey = EntryKey(stand.id)
            val standGeometry = geometryMapper.toGeometryModel(stand.shape.geometry)
            // The stand geometry is wrapped in its own one-element model. The checked state holds
            // only if the source's selection equals exactly this single-geometry model, not the
            // item's full geometriesModel.
            val standGeometries = GeometriesModel(mutableListOf(standGeometry))

            // Selection and checking are independent. isSelected follows itemKey, while the
            // checked flag follows the map selection. A source that is not a SelectableSource
            // gives null, which never equals the model, so the row stays unchecked.
            items += RegularItem(
                isSelected = itemKey == standItemKey,
                label = stand.name,
                output = CheckableOutput(
                    (source as? SelectableSource)?.selection() == standGeometries,
                    NavigateAction(
                        layerRef = layerRef,
                        geometriesModel = standGeometries
                    )
                ),
                icon = when {
                    // Both whens branch on the same completion flag. A completed stand gets the
                    // check icon together with the highlight emphasis.
                    stand.isCompleted -> IconKind.CheckCircle
                    else -> IconKind.Tree
                },
                emphasis = when {
                    // Stands that are not completed keep the tree icon and normal emphasis.
                    stand.isCompleted -> ItemEmphasis.Highlight
                    else -> ItemEmphasis.Normal
                },
                loadAction = KeyedAction(
                    ItemLoader(
                        jobType = StandJobType.SilviCultureJobsChild,
                        layerRef = layerRef,
                        missionId = stand.id
                    ),
                    standItemKey
                )
            )
        }

        // Header and rows are passed as the mutable lists built above.
        return ForestItems(
            header = header,
            regular = items
        )
    }

    /**
     * Helper-funksjon for å bygge status-data.
     */
    private suspend fun buildStatusItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        geometriesModel: GeometriesModel,
        source: ItemSource
    ): RegularItem {
        // Unlike stand rows, the status row navigates to, and compares the selection against, the
        // full geometriesModel passed into buildItems.
        return RegularItem(
            isSelected = itemKey == StatusKey,
            label = repository.localize(AdminStrings.statusLabel),
            output = CheckableOutput(
                (source as? SelectableSource)?.selection() == geometriesModel,
                NavigateAction(
                    layerRef = layerRef,
                    geometriesModel = geometriesModel
                )
            ),
            icon = IconKind.Leaf,
            loadAction = KeyedAction(
                ItemLoader(
                    jobType = StandJobType.SilviCultureJobs,
                    layerRef = layerRef
                ),
                StatusKey
            )
        )
    }

    /**
     * The skogfond row shows the skogfond name through SkogfondValue instead of a CheckableOutput,
     * so it has no navigation and no checked state. Its loader uses the skogfond job type and no
     * missionId.
     */
    private suspend fun buildSkogfondItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        name: String
    ): RegularItem {
        return RegularItem(
            isSelected = itemKey == SkogfondKey,
            label = repository.localize(AdminStrings.skogfondLabel),
            output = SkogfondValue(name),
            icon = IconKind.Calculator,
            loadAction = KeyedAction(
                ItemLoader(
                    jobType = StandJobType.SilviCultureSkogfond,
                    layerRef = layerRef
                ),
                SkogfondKey
            )
        )
    }

    /**
     * Helper-funksjon for å bygge arbeidsordre-dokument-data.
     */
    private suspend fun buildWorkOrderItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        geometriesModel: GeometriesModel
    ): RegularItem {
        // Document rows have no output. Their icon comes from the ForestDocument type, and the
        // DocumentLoader receives the item's full geometriesModel. The three other document
        // builders follow the same pattern with a different document type and key.
        return RegularItem(
            isSelected = itemKey == WorkOrderKey,
            label = repository.localize(AdminStrings.workOrderLabel),
            output = EmptyOutput,
            icon = ForestDocument.ForestOwnerWorkOrder.icon(),
            loadAction = KeyedAction(
                DocumentLoader(
                    type = ForestDocument.ForestOwnerWorkOrder,
                    layerRef = layerRef,
                    geometriesModel = geometriesModel
                ),
                WorkOrderKey
            )
        )
    }

    /**
     * Helper-funksjon for å bygge sluttrapport-dokument-data.
     */
    private suspend fun buildEndReportItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        geometriesModel: GeometriesModel
    ): RegularItem {
        // This row is added unconditionally, between the optional contract row and the optional
        // billing row.
        return RegularItem(
            isSelected = itemKey == EndReportKey,
            label = repository.localize(AdminStrings.endReportLabel),
            output = EmptyOutput,
            icon = ForestDocument.EndReport.icon(),
            loadAction = KeyedAction(
                DocumentLoader(
                    type = ForestDocument.EndReport,
                    layerRef = layerRef,
                    geometriesModel = geometriesModel
                ),
                EndReportKey
            )
        )
    }

    /**
     * Helper-funksjon for å bygge kontrakt-dokument-data.
     */
    private suspend fun buildContractItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        geometriesModel: GeometriesModel
    ): RegularItem {
        // This builder is called only when itemFlags.hasContract is true.
        return RegularItem(
            isSelected = itemKey == ContractKey,
            label = repository.localize(AdminStrings.contractLabel),
            output = EmptyOutput,
            icon = ForestDocument.ForestOwnerContract.icon(),
            loadAction = KeyedAction(
                DocumentLoader(
                    type = ForestDocument.ForestOwnerContract,
                    layerRef = layerRef,
                    geometriesModel = geometriesModel
                ),
                ContractKey
            )
        )
    }

    /**
     * Helper-funksjon for å bygge faktura-dokument-data.
     */
    private suspend fun buildBillingItem(
        itemKey: ItemKey,
        layerRef: LayerRef,
        geometriesModel: GeometriesModel
    ): RegularItem {
        // This builder is called only when itemFlags.hasBilling is true, and its row is the last
        // one in the document section.
        return RegularItem(
            isSelected = itemKey == BillingKey,
            label = repository.localize(AdminStrings.billingLabel),
            output = EmptyOutput,
            icon = ForestDocument.Billing.icon(),
            loadAction = KeyedAction(
                DocumentLoader(
                    type = ForestDocument.Billing,
                    layerRef = layerRef,
                    geometriesModel = geometriesModel
                ),
                BillingKey
            )
        )
    }
}
