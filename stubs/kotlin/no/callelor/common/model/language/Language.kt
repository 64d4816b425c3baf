/* Stand-in for the maker's language model: the languages that the program's texts come in. */
package no.callelor.common.model.language

import java.util.Locale

interface ChildFeature {
    fun displayName(): String
    fun locale(): Locale
}

enum class Language(private val tag: String) : ChildFeature {
    Norwegian("nb-NO"),
    English("en-GB");

    override fun displayName(): String = locale().getDisplayLanguage(locale())
    override fun locale(): Locale = Locale.forLanguageTag(tag)
}
