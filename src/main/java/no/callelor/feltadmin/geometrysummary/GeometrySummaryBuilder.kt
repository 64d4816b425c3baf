/*
 * Turns one job's detail response, the session's feature flags and the job's geometries into a
 * side-panel summary. The summary has a heading of title, subtitle and area lines and an ordered
 * list of navigable items. Each item records whether it matches the page now shown, where tapping
 * it navigates, and what trailing content it shows. Map-button entries compare the current feature
 * operation's geometries with their own, so a button is active only when an offline source already
 * shows exactly those geometries.
 */
package no.callelor.feltadmin.geometrysummary

import appresources.Res
import appresources.billing
import appresources.documents
import appresources.end_report
import appresources.forest_owner_contract
import appresources.forest_owner_work_order
import appresources.silviculture_job
import appresources.silviculture_jobs
import appresources.skogfond
import appresources.sub_jobs
import commonresources.area
import commonresources.Res as CommonRes
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.theme.ThemeColor
import no.callelor.design.system.components.badge.IconSource
import no.callelor.design.system.foundation.icons.Icon
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.navigation.JobDetailPage
import no.callelor.feltadmin.navigation.JobDocument
import no.callelor.feltadmin.messages.BadgeColor
import no.callelor.feltadmin.messages.JobDetailResponse
import no.callelor.feltadmin.messages.SessionInfo
import no.callelor.feltadmin.messages.StorageType

/**
 * Builds the GeometrySummary data model from job detail data.
 */
class GeometrySummaryBuilder(
    private val dataSource: DataSource,
    private val geometryMapper: GeometryCommonMapper
) {
    /**
     * Items are added in a fixed order: the jobs item, then the optional skogfond item, then a
     * documents header and group, then a sub-jobs header followed by one entry per sub-job in the
     * order of jobDetail.subJobs. The sub-jobs header is added even when the job has no sub-jobs.
     */
    suspend fun buildSummary(
        target: SummaryPage,
        jobId: JobId,
        feature: FeatureOperation,
        session: SessionInfo,
        jobDetail: JobDetailResponse,
        geometries: GeometriesModel
    ): GeometrySummary {
        // The area line is the localized area label, a colon, and jobDetail.area in its plain
        // string form, with no unit or formatting added here.
        val heading = listOf(
            SummaryTitle(heading = dataSource.getString(Res.string.silviculture_job), description = jobDetail.name),
            SummaryIconText(icon = Icon.Tree, description = jobDetail.subtitle),
            SummaryIconText(
                icon = Icon.Area,
                description = "${dataSource.getString(CommonRes.string.area)}: ${jobDetail.area}"
            )
        )

        val items = buildList {
            add(buildJobsItem(target, jobId, geometries, feature, jobDetail))

            if (session.skogfondEnabled) {
                // Added only when the session enables it, and placed directly after the jobs item.
                add(buildSkogfondItem(target, jobId, jobDetail.skogfondDescription))
            }

            add(SectionHeader(dataSource.getString(Res.string.documents)))
            // The document entries are wrapped into one SectionGroup item, unlike sub-jobs, which
            // are added flat after their header. Work order and end report are always present, and
            // contract and billing depend on session flags. The group therefore holds two to four
            // entries, in the order work order, contract, end report, billing.
            add(SectionGroup(buildList {
                add(buildWorkOrderItem(target, jobId, geometries))
                if (session.contractEnabled) add(buildContractItem(target, jobId, geometries))
                add(buildEndReportItem(target, jobId, geometries))
                if (session.billingEnabled) add(buildBillingItem(target, jobId, geometries))
            }))

            add(SectionHeader(dataSource.getString(Res.string.sub_jobs)))

            // isActive compares target with a new SubJobPage built from this sub-job's id.
            jobDetail.subJobs.forEach { subJob ->
                val subTarget = SubJobPage(subJob.id)
                val geo = geometryMapper.map(subJob.location.geometry)
                // The sub-job's single location geometry gets its own GeometriesModel. Its map
                // button then opens, and compares against, only that sub-job rather than the
                // job-wide geometries.
                val subGeometries = GeometriesModel(mutableListOf(geo))
                // Completed sub-jobs show a check icon with Highlight importance, and others a
                // tree icon with Normal importance. Navigation uses the SilviCultureJobsChild
                // storage type with the parent jobId and the sub-job id as the child id.
                add(
                    ActionItem(
                        isActive = target == subTarget,
                        label = subJob.name,
                        icon = if (subJob.isCompleted) Icon.CheckCircle else Icon.Tree,
                        importance = if (subJob.isCompleted) ItemImportance.Highlight else ItemImportance.Normal,
                        action = NavigateAction(
                            target = JobDetailPage(
                                type = StorageType.SilviCultureJobsChild,
                                jobId = jobId,
                                globalIdChild = subJob.id
                            ),
                            operation = subTarget
                        ),
                        content = MapButtonAction(
                            mapButtonActive = (feature as? OfflineSource)?.geometries == subGeometries,
                            action = OpenMapAction(jobId, subGeometries)
                        )
                    )
                )
            }
        }

        return GeometrySummary(heading = heading, items = items)
    }

    /**
     * Active when target is JobsPage. When feature is not an OfflineSource, the safe cast yields
     * null, and comparing null with the non-null geometries gives false, so the map button is
     * inactive. A badge is built only when jobDetail.status is non-null.
     */
    private suspend fun buildJobsItem(
        target: SummaryPage,
        jobId: JobId,
        geometries: GeometriesModel,
        feature: FeatureOperation,
        jobDetail: JobDetailResponse
    ): ActionItem = ActionItem(
        isActive = target == JobsPage,
        label = dataSource.getString(Res.string.silviculture_jobs),
        icon = Icon.Leaf,
        action = NavigateAction(
            target = JobDetailPage(
                type = StorageType.SilviCultureJobs,
                jobId = jobId
            ),
            operation = JobsPage
        ),
        content = MapButtonAction(
            mapButtonActive = (feature as? OfflineSource)?.geometries == geometries,
            action = OpenMapAction(jobId, geometries)
        ),
        badge = jobDetail.status?.let { badge ->
            IconSource(
                badge.text,
                "",
                // Status color of the job mapped to the theme's semantic colors
                when (badge.color) {
                    BadgeColor.GREEN -> ThemeColor.Success
                    BadgeColor.YELLOW -> ThemeColor.Warning
                    BadgeColor.RED -> ThemeColor.Danger
                    // GRAY and NONE share the soft container surface, so they look the same. The
                    // when has no else branch, so a new BadgeColor value must be mapped here
                    // before this compiles.
                    BadgeColor.GRAY, BadgeColor.NONE -> ThemeColor.ContainerSurfaceSoft
                },
                null
            )
        }
    )

    /**
     * Unlike the jobs and sub-job items, this item shows plain description text instead of a map
     * button and takes no geometries.
     */
    private suspend fun buildSkogfondItem(
        target: SummaryPage,
        jobId: JobId,
        description: String
    ): ActionItem = ActionItem(
        isActive = target == SkogfondPage,
        label = dataSource.getString(Res.string.skogfond),
        icon = Icon.Calculator,
        action = NavigateAction(
            target = JobDetailPage(
                type = StorageType.SilviCultureSkogfond,
                jobId = jobId
            ),
            operation = SkogfondPage
        ),
        content = ItemText(description = description)
    )

    /**
     * The four document builders share one shape. Each is active when target equals its page
     * object, takes its icon from the DocumentType and navigates to a JobDocument carrying the
     * type, jobId and job-wide geometries. Each shows DocumentContent as trailing content.
     */
    private suspend fun buildWorkOrderItem(
        target: SummaryPage,
        jobId: JobId,
        geometries: GeometriesModel
    ): ActionItem = ActionItem(
        isActive = target == WorkOrderPage,
        label = dataSource.getString(Res.string.forest_owner_work_order),
        icon = DocumentType.ForestOwnerWorkOrder.icon,
        action = NavigateAction(
            target = JobDocument(DocumentType.ForestOwnerWorkOrder, jobId, geometries),
            operation = WorkOrderPage
        ),
        content = DocumentContent
    )

    /**
     * Always added, after the optional contract entry.
     */
    private suspend fun buildEndReportItem(
        target: SummaryPage,
        jobId: JobId,
        geometries: GeometriesModel
    ): ActionItem = ActionItem(
        isActive = target == EndReportPage,
        label = dataSource.getString(Res.string.end_report),
        icon = DocumentType.EndReport.icon,
        action = NavigateAction(
            target = JobDocument(DocumentType.EndReport, jobId, geometries),
            operation = EndReportPage
        ),
        content = DocumentContent
    )

    /**
     * Added only when session.contractEnabled is true.
     */
    private suspend fun buildContractItem(
        target: SummaryPage,
        jobId: JobId,
        geometries: GeometriesModel
    ): ActionItem = ActionItem(
        isActive = target == ContractPage,
        label = dataSource.getString(Res.string.forest_owner_contract),
        icon = DocumentType.ForestOwnerContract.icon,
        action = NavigateAction(
            target = JobDocument(DocumentType.ForestOwnerContract, jobId, geometries),
            operation = ContractPage
        ),
        content = DocumentContent
    )

    /**
     * Added only when session.billingEnabled is true, as the last document entry.
     */
    private suspend fun buildBillingItem(
        target: SummaryPage,
        jobId: JobId,
        geometries: GeometriesModel
    ): ActionItem = ActionItem(
        isActive = target == BillingPage,
        label = dataSource.getString(Res.string.billing),
        icon = DocumentType.Billing.icon,
        action = NavigateAction(
            target = JobDocument(DocumentType.Billing, jobId, geometries),
            operation = BillingPage
        ),
        content = DocumentContent
    )
}
