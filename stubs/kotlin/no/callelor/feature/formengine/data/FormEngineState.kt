/* Stand-in for the maker's form engine: its form state under the name Definitions registers. */
package no.callelor.feature.formengine.data

typealias FormEngineState = no.callelor.feature.formengine.ui.FormEngineState
