/* Accessors of the main menu's report, user setup and settings texts. */
package resources

object LayerMessages {
    fun layerName(keys: MessageKeyDomain) = stringResource("menuReports")
    fun layerHint(keys: MessageKeyDomain) = stringResource("menuUserSetup")
    fun layerTitle(keys: MessageKeyDomain) = stringResource("menuSettings")
}
