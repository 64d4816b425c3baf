/*
 * Pairs a display model with the boolean value it represents.
 */
package no.callelor.feltadmin.form.element

import no.callelor.core.ui.component.model.UiModel

data class BooleanItem(val uiModel: UiModel, val value: Boolean)
