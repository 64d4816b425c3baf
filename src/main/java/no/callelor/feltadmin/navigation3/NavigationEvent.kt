/*
 * An event from a screen that its view model's handler turns into navigation or a side effect.
 */
package no.callelor.feltadmin.navigation3

abstract class NavigationEvent
