/* Accessors of the plant storage list's texts: its title, the search field's label and the add button. */
package resources

object PlantStorageTexts {
    val title = stringResource("plantStoragesTitle")
    val search = stringResource("plantStoragesSearch")
    val add = stringResource("plantStoragesAdd")
}
