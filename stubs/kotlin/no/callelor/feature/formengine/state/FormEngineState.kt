/* Stand-in for the maker's form engine: its form state under the name the form page reads. */
package no.callelor.feature.formengine.state

typealias FormEngineState = no.callelor.feature.formengine.ui.FormEngineState
