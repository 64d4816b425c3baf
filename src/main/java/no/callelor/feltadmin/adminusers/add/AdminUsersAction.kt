/*
 * What the add-admin form was last asked to show: a new, empty form, or the entered fields again
 * with the message of what was wrong with them.
 */
package no.callelor.feltadmin.adminusers.add

import no.callelor.common.model.form.FormField

sealed class AdminUsersAction

/** No contractor entered yet. */
data object NewContractor : AdminUsersAction()

data class ContractorAction(
    val errorMessage: String?,
    val firstName: FormField,
    val lastName: FormField,
    val mobile: FormField,
) : AdminUsersAction()
