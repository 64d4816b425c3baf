/*
 * The state of the admin users screen's organisation picker: its texts, the search text and the
 * list section (loading, empty, failed, or the matches).
 */
package no.callelor.feltadmin.navigation.search

import no.callelor.common.model.DetailModel

data class AdminUsersPickOrgState(
    val title: String,
    val searchKey: String,
    val placeholder: String,
    val addNewLabel: String,
    val addNewDescription: String,
    val nextState: DetailModel<SearchSection>,
)
