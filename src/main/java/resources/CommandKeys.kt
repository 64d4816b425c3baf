/* String keys of the home screen's texts. */
package resources

object ActionKeys

object CommandKeys {
    fun itemsTitle(keys: ActionKeys) = stringResource("itemsTitle")

    fun homeTitle(keys: ActionKeys) = stringResource("homeTitle")

    fun editCommand(keys: ActionKeys) = stringResource("menuPlantStorages")

    fun saveCommand(keys: ActionKeys) = stringResource("menuSkogsbruksplan")
}

/** The main menu's texts, read through CommandKeys. */
val ActionKeys.default get() = this
