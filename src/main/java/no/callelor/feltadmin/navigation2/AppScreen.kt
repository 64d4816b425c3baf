/*
 * Sealed root for the screen objects, so a when over them can be exhaustive.
 */
package no.callelor.feltadmin.navigation2

sealed interface AppScreen
