/* Stand-in for the maker's cache service, which the program registers and no job calls. */
package no.callelor.cache.data.service

import no.callelor.common.model.language.Language

class CacheService(val storage: Any, val defaultLanguage: () -> Language)
