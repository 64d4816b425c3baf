/* String keys of the home screen's texts. */
package resources

object ActionKeys

object CommandKeys {
    fun itemsTitle(keys: ActionKeys) = stringResource("itemsTitle")

    fun homeTitle(keys: ActionKeys) = stringResource("homeTitle")
}
