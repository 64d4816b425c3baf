/*
 * Carries a list of ColumnFilter values as one MapItem subtype.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.feltadmin.jobs.ui.model.ColumnFilter

data class ColumnFilters(
    val columnFilterList: List<ColumnFilter>,
) : MapItem()
