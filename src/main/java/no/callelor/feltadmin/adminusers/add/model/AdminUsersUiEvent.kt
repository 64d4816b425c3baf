/*
 * What the add-admin-users screen sends its view model: a navigation ([NavigateTo]) or the form's
 * fields to save as the organisation's new admin.
 */
package no.callelor.feltadmin.adminusers.add.model

import no.callelor.common.model.form.FormField

sealed class AdminUsersUiEvent

data class EditorSubmission(
    val orgNum: String,
    val orgName: String,
    val firstName: FormField,
    val lastName: FormField,
    val mobile: FormField,
) : AdminUsersUiEvent()
