/*
 * Column header entry with no fields of its own.
 */
package no.callelor.feltadmin.jobs.ui.model

class ResetMapView : ColumnHeaderEntry() {
    override fun equals(other: Any?): Boolean {
        // The same instance compares equal, and any object that is not a ResetMapView compares
        // unequal.
        if (this === other) return true
        if (other !is ResetMapView) return false
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
