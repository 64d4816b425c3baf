/* Stand-in for the maker's form engine: the kinds of form that it opens. */
package no.callelor.feature.formengine.model

sealed interface FormEngineTypes
