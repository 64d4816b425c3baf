/*
 * What a job detail menu's card sends when clicked, under the name the card uses.
 */
package no.callelor.feltadmin.ui.screens.main.sheet.items.model

typealias ItemAction = no.callelor.feltadmin.geometrysummary.ItemAction
