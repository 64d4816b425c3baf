package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.defaultContentKey

/**
 * Mapper function for SettingsKey content keys.
 */
val contentKeyMapper: (SettingsKey) -> Any = { defaultContentKey(it) }
