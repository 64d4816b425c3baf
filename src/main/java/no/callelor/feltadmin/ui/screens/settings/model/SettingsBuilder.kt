/*
 * Builds the settings page model from the sign-in state, theme mode, current organisation state
 * and font size, resolving each visible string through the localizer. build resolves the page
 * title, then calls addAccountItems and addAppearanceItems in that order. Each helper appends one
 * section to a shared mutable list, so the account section always comes before the appearance
 * section. Every row pairs ListRowProps with either a click action or a secondary action. The
 * appearance rows carry the next value in a fixed cycle, not the current one.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.common.model.login.LoginIdentifierType as IdentifierType
import no.callelor.common.model.data.DataSource
import no.callelor.designsystem.compose.ui.components.list.row.ListRowProps
import no.callelor.designsystem.compose.ui.components.list.row.RowIcon
import no.callelor.designsystem.compose.ui.components.list.row.RowStyle
import no.callelor.designsystem.compose.ui.components.list.row.TrailingText
import no.callelor.design.ui.theme.density.FontSize
import no.callelor.feltadmin.navigation.PickFeltAdmin as PlantPickerNav
import no.callelor.feltadmin.navigation.ContactSupport as HeatmapPickerNav
import no.callelor.feltadmin.datasources.login.ShowState as AuthState
import no.callelor.feltadmin.datasources.login.ShownState as SignedIn
// This version's "plant" row is FeltAdmin's organisation row: the current organisation, picked among the user's.
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationState as PlantState
import no.callelor.feltadmin.datasources.loading.CurrentOrganisation as PlantsAvailable
import no.callelor.feltadmin.datasources.settings.ThemeMode
// The page, section, row and action names of MenuScreen's version of this model.
import no.callelor.feltadmin.ui.screens.settings.model.MenuGroup as SettingsPage
import no.callelor.feltadmin.ui.screens.settings.model.MenuUiState as SettingsGroup
import no.callelor.feltadmin.ui.screens.settings.model.SettingEntry as SettingsItem
import no.callelor.feltadmin.ui.screens.settings.model.SetThemeMode as ThemeAction
import no.callelor.feltadmin.ui.screens.settings.model.SetDensityScale as DensityAction
import no.callelor.feltadmin.ui.screens.settings.model.NavigateTo as PlantStorageAction
import resources.FeatureMessages
import resources.LayerMessages
import resources.MessageKeyDomain

/**
 * The localizer is the only field; each call to build starts a fresh section list, so nothing
 * carries over between builds.
 */
internal class SettingsBuilder(private val localizer: DataSource) {

    suspend fun build(
        auth: AuthState,
        theme: ThemeMode,
        plant: PlantState,
        fonts: FontSize,
    ): SettingsPage {
        // The add helpers fill this list in call order, and the page receives it as built.
        val sections = mutableListOf<SettingsGroup>()

        val title = localizer.getString(LayerMessages.settingsTitle(MessageKeyDomain.keys))

        addAccountItems(sections, auth, plant)
        addAppearanceItems(sections, theme, fonts)

        return SettingsPage(
            title,
            sections
        )
    }

    private suspend fun addAccountItems(
        sections: MutableList<SettingsGroup>,
        auth: AuthState,
        plant: PlantState
    ) {
        val header = localizer.getString(LayerMessages.accountHeader(MessageKeyDomain.keys))
        val items = mutableListOf<SettingsItem>()
        // Any other auth state adds no account row, which leaves only the optional organisation
        // row and the support row in this section.
        if (auth is SignedIn) {
            val title = localizer.getString(FeatureMessages.signedInTitle(MessageKeyDomain.keys))
            // Shows whichever identifier the user signed in with; this when has no else branch, so
            // a new identifier type will not compile until it is handled here.
            val email = when (auth.loginIdentifierType) {
                IdentifierType.Email -> auth.email
                IdentifierType.MobileNumber -> auth.mobileNumber
            }
            val actionLabel = localizer.getString(FeatureMessages.accountActionLabel(MessageKeyDomain.keys))
            val props = ListRowProps(
                title,
                email,
                trailing = TrailingText(actionLabel),
                primaryIcon = RowIcon.Person
            )
            // The signed-in row only has a trailing action, no row action
            val action = AccountAction
            items.add(SettingsItem(props, secondaryAction = action))
        }
        // The picker row appears only when there is a real choice, so it is skipped for a single
        // organisation or for any state other than PlantsAvailable.
        if (plant is PlantsAvailable && plant.list.size > 1) {
            val description = localizer.getString(LayerMessages.plantTitle(MessageKeyDomain.keys))
            // For example, orgName "North Unit" and orgNum "123" give "North Unit (123)".
            val secondarySubtitle = "%s (%s)".format(plant.current.orgName, plant.current.orgNum)
            val props = ListRowProps(
                description,
                secondarySubtitle,
                primaryIcon = RowIcon.Users,
                kind = RowStyle.Normal,
            )
            val action = PlantStorageAction(PlantPickerNav)
            items.add(SettingsItem(props, clickAction = action))
        }

        // The support row is added unconditionally, so the account section is never empty.
        val title = localizer.getString(FeatureMessages.supportTitle(MessageKeyDomain.keys))
        val props = ListRowProps(
            title,
            primaryIcon = RowIcon.Support,
            kind = RowStyle.Info,
        )
        val action = PlantStorageAction(HeatmapPickerNav)
        items.add(SettingsItem(props, clickAction = action))

        sections.add(SettingsGroup(
            header,
            items = items,
        ))
    }

    private suspend fun addAppearanceItems(
        sections: MutableList<SettingsGroup>,
        theme: ThemeMode,
        fonts: FontSize,
    ) {
        val header = localizer.getString(FeatureMessages.appearanceHeader(MessageKeyDomain.keys))
        val items = mutableListOf<SettingsItem>()

        val title = localizer.getString(LayerMessages.themeTitle(MessageKeyDomain.keys))
        // The row's value names the mode in effect now; the click action below names the next
        // mode.
        val value = when (theme) {
            ThemeMode.Light -> localizer.getString(FeatureMessages.themeLight(MessageKeyDomain.keys))
            ThemeMode.Dark -> localizer.getString(FeatureMessages.themeDark(MessageKeyDomain.keys))
            ThemeMode.Auto -> localizer.getString(FeatureMessages.themeAuto(MessageKeyDomain.keys))
        }
        val props = ListRowProps(
            title,
            value,
            primaryIcon = RowIcon.Theme
        )
        // Light goes to Auto, Auto to Dark, and Dark back to Light, so three taps return to the
        // starting mode.
        val action = ThemeAction(
            when (theme) {
                ThemeMode.Light -> ThemeMode.Auto
                ThemeMode.Dark -> ThemeMode.Light
                ThemeMode.Auto -> ThemeMode.Dark
            }
        )
        items.add(SettingsItem(props, clickAction = action))

        val density = localizer.getString(FeatureMessages.densityTitle(MessageKeyDomain.keys))
        val fontsValue = localizer.getString(fonts.label())
        val fontsProps = ListRowProps(
            density,
            fontsValue,
            primaryIcon = RowIcon.Density
        )
        // Each tap moves one size larger, and Huge wraps to Tiny, so five taps starting from
        // Default return to Default.
        val fontsAction = DensityAction(
            when (fonts) {
                FontSize.Tiny -> FontSize.Small
                FontSize.Small -> FontSize.Default
                FontSize.Default -> FontSize.Large
                FontSize.Large -> FontSize.Huge
                FontSize.Huge -> FontSize.Tiny
            }
        )
        items.add(SettingsItem(fontsProps, clickAction = fontsAction))

        // This section always holds exactly two rows, theme first and then font size.
        sections.add(SettingsGroup(
            header,
            items = items,
        ))
    }

}
