/*
 * Assembles the admin app's navigation menu as a flat list of section headers and action entries,
 * each entry pairing a fetched title, an icon and a NavigateTo destination. The caller passes the
 * login display state, the admin and Skogbruksplan flags and the current destination. invoke
 * appends entries in display order, gating two of them on those flags, and returns the list plus a
 * separate settings entry wrapped in ContentState.
 */
package no.callelor.feltadmin.filters

import labels.ResourceIds
import resources.StringKeys
import resources.FeatureMessages
import resources.LayerMessages
import resources.MessageKeyDomain
import resources.default
import no.callelor.common.model.ContentState
import no.callelor.feltadmin.navigation.AdminUsers as AdminPanel
import no.callelor.feltadmin.navigation.FeltKultur as Documents
import no.callelor.feltadmin.navigation.FeltKulturJobs as FeltKultur
import no.callelor.feltadmin.navigation.LogReports
import no.callelor.feltadmin.navigation.NavigationAction
import no.callelor.feltadmin.navigation.PlantStoragesList
import no.callelor.feltadmin.navigation.Settings
import no.callelor.feltadmin.navigation.Skogsbruksplan as Skogbruksplan
import no.callelor.feltadmin.navigation.UserSetup
import no.callelor.feltadmin.app.ui.datasource.ActionItem
import no.callelor.feltadmin.app.ui.datasource.DatasourceHeaderItem
import no.callelor.feltadmin.app.ui.datasource.DatasourceListItem
import no.callelor.feltadmin.app.ui.datasource.FeltAdminAppUiModel
import no.callelor.feltadmin.app.ui.datasource.NavigateTo
import no.callelor.feltadmin.datasources.login.ShowState
import no.callelor.feltadmin.datasources.login.ShownState
import resources.ActionKeys
import app.resources.*
import resources.CommandKeys
import app.resources.ResourceScope

/**
 * Builds the navigation menu UI model.
 *
 * FeltKultur is shown at the top of the menu.
 */
internal class MenuBuilderLambda(private val holder: AppStateHolder) {
    /**
     * The order of the add calls is the on-screen order. Each entry is marked selected when its
     * destination equals selectedDestination, so passing a destination that matches no entry
     * leaves nothing selected.
     */
    suspend operator fun invoke(showState: ShowState, isAdmin: Boolean, hasSkogbruksplan: Boolean, selectedDestination: NavigationAction): ContentState<FeltAdminAppUiModel> {
        // Headers use literal text, while entry titles are looked up through holder.preferences,
        // so only entry titles follow the fetched strings.
        val items = mutableListOf<DatasourceListItem>()

        // FeltKultur section at the top
        items.add(DatasourceHeaderItem("FeltKultur"))
        // Feltkultur - always shown
        items.add(
            ActionItem(
                title = holder.preferences.getString(FeatureMessages.featureTitle(MessageKeyDomain.default)),
                icon = ResourceScope.default.feltkultur,
                action = NavigateTo(FeltKultur),
                isSelected = FeltKultur == selectedDestination
            )
        )

        // Plantelagre (PlantStorages) list
        items.add(
            ActionItem(
                title = holder.preferences.getString(CommandKeys.editCommand(ActionKeys.default)),
                icon = ResourceScope.default.warehouse,
                action = NavigateTo(PlantStoragesList),
                isSelected = PlantStoragesList == selectedDestination
            )
        )

        // The admin panel entry is added unconditionally, unlike user setup further down, which
        // requires isAdmin.
        items.add(
            ActionItem(
                title = holder.preferences.getString(StringKeys.label(ResourceIds.primary)),
                icon = ResourceScope.default.adminPanelSettings,
                action = NavigateTo(AdminPanel),
                isSelected = AdminPanel == selectedDestination
            )
        )
        // This entry and the log reports entry below fetch the same title key and use the same
        // icon, so only their NavigateTo destination tells them apart.
        items.add(
            ActionItem(
                title = holder.preferences.getString(LayerMessages.layerName(MessageKeyDomain.default)),
                icon = ResourceScope.default.documents,
                action = NavigateTo(Documents),
                isSelected = Documents == selectedDestination
            )
        )


        // FeltLogg section
        items.add(DatasourceHeaderItem("FeltLogg"))
        items.add(
            ActionItem(
                title = holder.preferences.getString(LayerMessages.layerName(MessageKeyDomain.default)),
                icon = ResourceScope.default.documents,
                action = NavigateTo(LogReports),
                isSelected = LogReports == selectedDestination
            )
        )
        // Skogbruksplan - only shown in the shown state and when available
        if (showState is ShownState && hasSkogbruksplan) {
            // The header is added inside the same check as its entry, so this section never
            // appears empty. If hasSkogbruksplan is false or the state is not shown, neither the
            // header nor the entry is added.
            items.add(DatasourceHeaderItem("Skogbruksplan"))
            items.add(
                ActionItem(
                    title = holder.preferences.getString(CommandKeys.saveCommand(ActionKeys.default)),
                    icon = ResourceScope.default.pencilBox,
                    action = NavigateTo(Skogbruksplan),
                    isSelected = Skogbruksplan == selectedDestination
                )
            )
        }

        // System section
        items.add(DatasourceHeaderItem("Fieldmap"))

        // User setup (admin only, in the shown state)
        if (showState is ShownState && isAdmin) {
            // Both conditions must hold, so an admin whose showState is not ShownState gets no
            // user setup entry. In that case the Fieldmap header ends the list with no entries
            // under it, because settings is not in items.
            items.add(
                ActionItem(
                    title = holder.preferences.getString(LayerMessages.layerHint(MessageKeyDomain.default)),
                    icon = ResourceScope.default.supervisedUserCircle,
                    action = NavigateTo(UserSetup),
                    isSelected = UserSetup == selectedDestination
                )
            )
        }

        // Settings
        val settingsAction = ActionItem(
            title = holder.preferences.getString(LayerMessages.layerTitle(MessageKeyDomain.default)),
            icon = ResourceScope.default.settings,
            action = NavigateTo(Settings),
            isSelected = Settings == selectedDestination
        )

        // settingsAction is kept out of items and handed to FeltAdminAppUiModel separately, so it
        // sits under no header. This method only ever returns a ContentState.
        return ContentState(FeltAdminAppUiModel(items, settingsAction))
    }
}
