/*
 * What a tap in the settings menu asks for; OrderRepository handles each kind.
 */
package no.callelor.feltadmin.ui.screens.settings.model

sealed class MenuAction
