/* Accessors of the settings page's title, section and row texts. */
package resources

object LayerMessages {
    fun settingsTitle(keys: MessageKeyDomain) = stringResource("settingsTitle")
    fun accountHeader(keys: MessageKeyDomain) = stringResource("accountHeader")
    fun plantTitle(keys: MessageKeyDomain) = stringResource("organisationTitle")
    fun themeTitle(keys: MessageKeyDomain) = stringResource("themeTitle")
}
