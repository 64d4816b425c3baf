/* Stand-in for the maker's navigator: the session state, which takes the navigation actions. */
package no.callelor.common.model.navigation

typealias Navigator = no.callelor.common.model.session.SessionState
