/*
 * Menu item wrapping a SettingUiItem, with optional intent and buttonIntent MenuActions that are
 * null by default.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.design.core.ui.components.settings.model.SettingUiItem

data class Setting(
    val uiItem: SettingUiItem,
    val intent: MenuAction? = null,
    val buttonIntent: MenuAction? = null
): MenuItem()
