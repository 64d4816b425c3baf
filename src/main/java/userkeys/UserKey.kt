/* Accessors of the job list's texts (titles, search label, priority mode). */
package userkeys

import resources.stringResource

/**
 * An empty object whose only job in this file is to be the receiver of the getters below, giving
 * calls such as UserKey.priorityTitle.
 */
object UserKey

val UserKey.priorityTitle get() = stringResource("jobsPriorityTitle")
val UserKey.localTitle get() = stringResource("jobsTitle")
val UserKey.priorityLabel get() = stringResource("jobsPriorityLabel")
/**
 * Names and keys differ here: geometriesStatus reads jobsSearch, noGeometriesStatus reads
 * jobsNoneFound and settingsLabel reads jobsColumns, so go by the key when changing a text.
 */
val UserKey.geometriesStatus get() = stringResource("jobsSearch")
val UserKey.noGeometriesStatus get() = stringResource("jobsNoneFound")
val UserKey.settingsLabel get() = stringResource("jobsColumns")
val UserKey.showInMap get() = stringResource("jobsShowInMap")
val UserKey.prioritise get() = stringResource("jobsPrioritise")
val UserKey.timeWindow get() = stringResource("jobsTimeWindow")
val UserKey.lastMonth get() = stringResource("jobsLastMonth")
val UserKey.last3Months get() = stringResource("jobsLast3Months")
val UserKey.last6Months get() = stringResource("jobsLast6Months")
val UserKey.lastYear get() = stringResource("jobsLastYear")
val UserKey.allTime get() = stringResource("jobsAllTime")
