/*
 * Form state for one org's new admin user; errorMessage null means none shown.
 */
package no.callelor.feltadmin.adminusers.add.model

import no.callelor.common.model.form.FormField

data class Contractor(
    val orgNum: String,
    val orgName: String,
    val errorMessage: String?,
    val firstName: FormField,
    val lastName: FormField,
    val mobile: FormField
)
