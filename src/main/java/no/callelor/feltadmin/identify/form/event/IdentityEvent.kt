/* What the feature info pane sends its view model: a navigation (close the pane, open a link). */
package no.callelor.feltadmin.identify.form.event

sealed class IdentityEvent
