/* Accessors of the settings page's title, section and row texts, and the main menu's report, user setup and settings texts. */
package resources

object LayerMessages {
    fun settingsTitle(keys: MessageKeyDomain) = stringResource("settingsTitle")
    fun accountHeader(keys: MessageKeyDomain) = stringResource("accountHeader")
    fun plantTitle(keys: MessageKeyDomain) = stringResource("organisationTitle")
    fun themeTitle(keys: MessageKeyDomain) = stringResource("themeTitle")
    fun layerName(keys: MessageKeyDomain) = stringResource("menuReports")
    fun layerHint(keys: MessageKeyDomain) = stringResource("menuUserSetup")
    fun layerTitle(keys: MessageKeyDomain) = stringResource("menuSettings")
}
