/*
 * Holds three tables, each filled once in `init`, that turn an enum ordinal into a fixed case
 * number. `SortOrder` maps to 1–2, `StatusColor` to 1–5 and `ActivityIcon` to 1–16. Look a
 * constant up as `table[constant.ordinal]`; a 0 entry means no number was assigned.
 */
package no.callelor.feltadmin.ui.status

import no.callelor.feltadmin.messages.IconType as ActivityIcon
import no.callelor.feltadmin.messages.BadgeColor as StatusColor
import no.callelor.feltadmin.table.model.ColumnType as SortOrder

/** Maps enum ordinals to the case numbers used by `when` branches in this package. */
object SwitchMappings {
    /**
     * `Ascending` gives 1 and `Descending` gives 2, so `sortOrder[SortOrder.Descending.ordinal]`
     * is 2.
     */
    @JvmField
    val sortOrder: IntArray

    /**
     * `NONE`, `RED`, `YELLOW`, `GREEN` and `GRAY` give 1 through 5, in that order.
     */
    @JvmField
    val statusColor: IntArray

    /**
     * The sixteen activity constants give 1 through 16, in the order they are listed in `init`.
     */
    @JvmField
    val activityIcon: IntArray

    // A constant missing at runtime is skipped and keeps the case number 0.
    init {
        // The array is sized from `values()`, so every ordinal is a valid index and unlisted
        // constants stay 0.
        val sortOrders = IntArray(SortOrder.values().size)
        try {
            sortOrders[SortOrder.Ascending.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            sortOrders[SortOrder.Descending.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        // The field is assigned only after every entry is written, so readers never see a
        // half-filled table.
        sortOrder = sortOrders

        val statusColors = IntArray(StatusColor.values().size)
        try {
            statusColors[StatusColor.NONE.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            statusColors[StatusColor.RED.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            statusColors[StatusColor.YELLOW.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        try {
            statusColors[StatusColor.GREEN.ordinal] = 4
        } catch (e: NoSuchFieldError) {
        }
        try {
            statusColors[StatusColor.GRAY.ordinal] = 5
        } catch (e: NoSuchFieldError) {
        }
        statusColor = statusColors

        // Numbers follow the listing order here, not ordinal order. If `GRAY` had ordinal 0 in
        // `StatusColor`, its entry would still read 5; the same holds for these icons.
        val activityIcons = IntArray(ActivityIcon.values().size)
        try {
            activityIcons[ActivityIcon.NO_ICON.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.PLANTING.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.UNGSKOGPLEIE.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.MARKBEREDNING.ordinal] = 4
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.FORHANDSRYDDING.ordinal] = 5
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.GROFTERENSK.ordinal] = 6
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.PLANTESALGPLANTING.ordinal] = 7
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.SAING.ordinal] = 8
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.INFRASTRUKTUR.ordinal] = 9
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.SKOGSKADE.ordinal] = 10
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.PLANTESALG.ordinal] = 11
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.GJODSLING.ordinal] = 12
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.GRAVEARBEID.ordinal] = 13
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.SPORSKADERETTING.ordinal] = 14
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.SPROYTING.ordinal] = 15
        } catch (e: NoSuchFieldError) {
        }
        try {
            activityIcons[ActivityIcon.STAMMEKVISTING.ordinal] = 16
        } catch (e: NoSuchFieldError) {
        }
        // The last table is published once all sixteen entries are set, completing initialisation
        // of the object.
        activityIcon = activityIcons
    }
}
