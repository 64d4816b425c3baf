/*
 * What CurrentOrganisationDataSource knows of the user's organisations: the current one with all
 * that can be chosen, a list to choose from when none is current yet, or none at all.
 */
package no.callelor.feltadmin.datasources.loading

sealed interface CurrentOrganisationState

data class CurrentOrganisation(val current: Organisation, val list: List<Organisation>) : CurrentOrganisationState

data class OrganisationChoices(val list: List<Organisation>) : CurrentOrganisationState

data object NoOrganisations : CurrentOrganisationState

data class Organisation(val orgNum: String, val orgName: String)
