/*
 * Stores app settings as string key-value rows and exposes each one as a Flow. Every read goes
 * through observeSetting, which emits again when the query result changes and supplies a default
 * when no row exists. Every write goes through writeSetting on the IO dispatcher. Theme and
 * density values are wrapped in ThemeMode or FontSize.
 */
package no.callelor.feltadmin.datasources.settings

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import no.callelor.design.ui.theme.density.FontSize
import no.callelor.feature.contactsupport.ContactSupportSettings
import no.callelor.feltadmin.database.SettingsEntry
import no.callelor.feltadmin.database.SettingsStore

class SettingsRepository(
    private val store: SettingsStore
) : ContactSupportSettings {
    /**
     * These are the row keys. Renaming one hides previously saved values, because reads then fall
     * back to defaults.
     */
    private val themeKey = "theme"
    private val densityKey = "density"
    private val contactEmailKey = "contact_support_email"
    private val contactMobileKey = "contact_support_mobile_number"

    /**
     * Built once when the repository is created. It emits ThemeModel.defaultMode until a theme row
     * is saved.
     */
    val themeFlow: Flow<ThemeMode> = observeSetting(
        key = themeKey,
        defaultValue = ThemeModel.defaultMode.value
    ).map { entry -> ThemeMode(entry.value) }

    val densityFlow: Flow<FontSize> = observeSetting(
        key = densityKey,
        defaultValue = FontSize.Default.value
    ).map { entry -> FontSize(entry.value) }

    /**
     * Unlike themeFlow, this getter builds a new query flow every time the property is read.
     */
    override val contactEmail: Flow<String>
        get() = observeSetting(key = contactEmailKey, defaultValue = "")
            .map { it.value }

    override val contactMobile: Flow<String>
        get() = observeSetting(key = contactMobileKey, defaultValue = "")
            .map { it.value }

    suspend fun saveTheme(mode: ThemeMode) {
        writeSetting(themeKey, mode.value)
    }

    suspend fun saveDensity(density: FontSize) {
        writeSetting(densityKey, density.value)
    }

    override suspend fun saveContactEmail(value: String) {
        writeSetting(contactEmailKey, value)
    }

    override suspend fun saveContactMobile(value: String) {
        writeSetting(contactMobileKey, value)
    }

    /** Emits the stored entry for [key], or an entry holding [defaultValue] when none is stored. */
    private fun observeSetting(key: String, defaultValue: String): Flow<SettingsEntry> {
        // mapToOneOrNull turns a missing row into null. The default entry that replaces it is
        // emitted but never written to the store.
        return store.settingsQueries
            .getSetting(key)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .map { entry ->
                entry ?: SettingsEntry(key, defaultValue)
            }
    }

    private suspend fun writeSetting(key: String, value: String) {
        // Runs the database write off the caller's dispatcher, so the write does not block a
        // main-thread caller.
        withContext(Dispatchers.IO) {
            store.settingsQueries.upsertSetting(key, value)
        }
    }
}
