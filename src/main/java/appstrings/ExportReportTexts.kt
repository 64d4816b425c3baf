/* The export reports screen's texts (keys of composeResources/resources/values/strings.cvr). */
package appstrings

import app.resources.ActionKeys
import resources.stringResource

/**
 * These accessors extend ActionKeys, which is an empty object, so callers read
 * ActionKeys.titleText. Each read calls stringResource again with a key that has an export prefix.
 */
val ActionKeys.titleText get() = stringResource("exportTitle")
val ActionKeys.infoText get() = stringResource("exportInfo")
val ActionKeys.helpText get() = stringResource("exportHelp")
val ActionKeys.statusText get() = stringResource("exportStatus")
val ActionKeys.summaryLabel get() = stringResource("exportSummary")
val ActionKeys.selectedDaysLabel get() = stringResource("exportSelectedDays")
val ActionKeys.columnsLabel get() = stringResource("exportColumns")
val ActionKeys.filterLabel get() = stringResource("exportFilter")
val ActionKeys.clearFilterLabel get() = stringResource("exportClearFilter")
/**
 * There are two separate empty messages: this one reads exportEmptySeasons, while
 * emptyReportsMessage reads exportEmpty.
 */
val ActionKeys.emptySeasonsMessage get() = stringResource("exportEmptySeasons")
val ActionKeys.plantingSeasonLabel get() = stringResource("exportPlantingSeason")
/**
 * This label keeps the key's own word: sluttrapportLabel reads exportSluttrapport.
 */
val ActionKeys.sluttrapportLabel get() = stringResource("exportSluttrapport")
val ActionKeys.emptyReportsMessage get() = stringResource("exportEmpty")
/**
 * The date labels drop the Date suffix in their keys: fromDateLabel reads exportFrom, and
 * toDateLabel reads exportTo.
 */
val ActionKeys.fromDateLabel get() = stringResource("exportFrom")
val ActionKeys.toDateLabel get() = stringResource("exportTo")
