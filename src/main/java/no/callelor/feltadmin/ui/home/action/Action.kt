/*
 * The actions of the home screen.
 */
package no.callelor.feltadmin.ui.home.action

sealed class Action
