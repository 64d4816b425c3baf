/*
 * Menu action that carries the FontSize to apply as density scale.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.design.ui.theme.density.FontSize

data class SetDensityScale(val densityScale: FontSize) : MenuAction()
