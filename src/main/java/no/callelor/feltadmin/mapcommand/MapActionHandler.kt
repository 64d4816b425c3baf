/*
 * Turns a map action into a short localized text, sometimes with details, for display.
 * MapActionHandler.handle picks a branch by the action's type, looks up labels through the
 * LocalizationService and wraps the text in an ActionResult. Document actions go through
 * fetchReport to name the report type. Actions matching none of the listed types are described by
 * the item source passed in. Because handle is suspending, it must be called from a coroutine.
 */
package no.callelor.feltadmin.mapcommand

import actionstrings.ActionStrings
import actionstrings.addLabel
import actionstrings.cachedItemSourceLabel
import actionstrings.cutLabel
import actionstrings.documentLabel
import actionstrings.editDetailsLabel
import actionstrings.editLabel
import actionstrings.fileItemSourceLabel
import actionstrings.localItemSourceLabel
import actionstrings.remoteItemSourceLabel
import actionstrings.selectionLabel
import actionstrings.sharedItemSourceLabel
import documentstrings.DocumentStrings
import documentstrings.billingReportLabel
import documentstrings.documentListLabel
import documentstrings.endReportLabel
import documentstrings.forestOwnerContractLabel
import documentstrings.forestWorkerWorkOrderLabel
import sharedstrings.SharedStrings
import sharedstrings.noItemSourceLabel

import no.callelor.common.model.localization.LocalizationService
import no.callelor.common.model.map.DocumentAction
import no.callelor.common.model.map.DocumentListCommand
import no.callelor.common.model.map.EditAction
import no.callelor.common.model.map.EditType
import no.callelor.common.model.map.InfoAction
import no.callelor.common.model.map.MapAction
import no.callelor.common.model.map.NewReportCommand
import no.callelor.common.model.map.OpenReportCommand
import no.callelor.common.model.map.OpenReportEntryCommand
import no.callelor.common.model.map.ReportType
import no.callelor.common.model.map.SelectionAction
import no.callelor.common.model.map.UnsupportedAction
import no.callelor.feltadmin.datasources.item.CachedItemSource
import no.callelor.feltadmin.datasources.item.FileItemSource
import no.callelor.feltadmin.datasources.item.ItemSource
import no.callelor.feltadmin.datasources.item.LocalItemSource
import no.callelor.feltadmin.datasources.item.NoItemSource
import no.callelor.feltadmin.datasources.item.RemoteItemSource
import no.callelor.feltadmin.datasources.item.SharedItemSource

/**
 * Keeps no state of its own beyond the localization service it reads every label from.
 */
class MapActionHandler(
    private val repository: LocalizationService
) {
    /**
     * Only the edit and info branches fill the details field; every other branch passes the
     * message alone.
     */
    suspend fun handle(mapAction: MapAction, itemSource: ItemSource): ActionResult {
        return when (mapAction) {
            is EditAction -> {
                // Joins the verb label for the edit type with the item title; if the add label
                // reads Add and the title is Stand 4, the message is Add Stand 4.
                val message = "%s %s".format(
                    when (mapAction.editType) {
                        EditType.Add -> repository.getString(ActionStrings.addLabel)
                        EditType.Edit -> repository.getString(ActionStrings.editLabel)
                        EditType.Cut -> repository.getString(ActionStrings.cutLabel)
                    },
                    mapAction.item.title
                )
                // The same details label is used for all three edit types.
                val details = repository.getString(ActionStrings.editDetailsLabel)
                return ActionResult(
                    message,
                    details
                )
            }

            is SelectionAction -> {
                val message = repository.getString(ActionStrings.selectionLabel)
                return ActionResult(
                    message,
                )
            }

            is InfoAction -> {
                // The item's own title and description are shown as they are, without going
                // through the localization service.
                val message = mapAction.item.title
                val details = mapAction.item.description
                return ActionResult(
                    message,
                    details
                )
            }

            is DocumentAction -> {
                // The three report commands are named by their report type through fetchReport, so
                // a report type of Export makes this branch throw instead of returning.
                var messageName = when (val command = mapAction.command) {
                    is DocumentListCommand -> repository.getString(DocumentStrings.documentListLabel)
                    is OpenReportCommand -> fetchReport(command.reportType)
                    is OpenReportEntryCommand -> fetchReport(command.entry.reportType)
                    is NewReportCommand -> fetchReport(command.reportType)
                }

                // With a document label of Document and a document list command, this gives
                // Document: followed by the document list label.
                val message = "%s: %s".format(
                    repository.getString(ActionStrings.documentLabel),
                    messageName
                )
                return ActionResult(
                    message,
                )
            }

            is UnsupportedAction -> {
                // This text is fixed and does not go through the localization service.
                return ActionResult("Not impl")
            }

            // Any other action is described by the current item source
            else -> {
                // NoItemSource is matched by equality as a single value, while the other sources
                // are matched by type; adding a new source kind needs a case here.
                val message = when (itemSource) {
                    is LocalItemSource -> repository.getString(ActionStrings.localItemSourceLabel)
                    is RemoteItemSource -> repository.getString(ActionStrings.remoteItemSourceLabel)
                    is CachedItemSource -> repository.getString(ActionStrings.cachedItemSourceLabel)
                    is FileItemSource -> repository.getString(ActionStrings.fileItemSourceLabel)
                    is SharedItemSource -> repository.getString(ActionStrings.sharedItemSourceLabel)
                    NoItemSource -> repository.getString(SharedStrings.noItemSourceLabel)
                }
                return ActionResult(
                    message,
                )
            }
        }
    }

    /**
     * Maps a report type to its localized name for document messages. Export has no name here and
     * throws IllegalStateException, which handle does not catch.
     */
    private suspend fun fetchReport(reportType: ReportType): String {
        return when (reportType) {
            ReportType.ForestOwnerContract -> repository.getString(DocumentStrings.forestOwnerContractLabel)
            ReportType.ForestWorkerWorkOrder -> repository.getString(DocumentStrings.forestWorkerWorkOrderLabel)
            ReportType.EndReport -> repository.getString(DocumentStrings.endReportLabel)
            ReportType.BillingReport -> repository.getString(DocumentStrings.billingReportLabel)
            ReportType.Export -> throw IllegalStateException("Not supported in FeltAdmin")
        }
    }
}
