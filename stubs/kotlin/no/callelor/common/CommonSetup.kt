/* Stand-in for the maker's common library: set-up that the program runs first at start. */
package no.callelor.common

import java.util.Locale

object CommonSetup {
    /** Sets the default locale to Norwegian unless [keepLocale]. */
    fun init(keepLocale: Boolean) {
        if (!keepLocale) Locale.setDefault(Locale.forLanguageTag("nb-NO"))
    }
}
