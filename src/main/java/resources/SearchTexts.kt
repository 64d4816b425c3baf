/* Accessors of the search dropdown's texts: each search mode's header, the search field and the empty result. */
package resources

fun CommandKeys.contractor(keys: ActionKeys) = stringResource("searchContractor")

fun CommandKeys.contractorTeam(keys: ActionKeys) = stringResource("searchContractorTeam")

fun CommandKeys.plantStorage(keys: ActionKeys) = stringResource("searchPlantStorage")

fun LayerMessages.searchTitle(keys: MessageKeyDomain) = stringResource("searchTitle")

fun LayerMessages.noResults(keys: MessageKeyDomain) = stringResource("searchNoResults")
