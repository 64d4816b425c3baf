/* Stand-in for the maker's navigation target: anything a session can navigate to. */
package no.callelor.common.model.navigation

interface ActionTarget
