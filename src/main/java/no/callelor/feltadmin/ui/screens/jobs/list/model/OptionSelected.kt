/*
 * An organisation chosen in the organisation search, by its number: the contractor whose jobs are
 * to be prioritised.
 */
package no.callelor.feltadmin.ui.screens.jobs.list.model

import no.callelor.feltadmin.jobs.ui.model.NameChanged

typealias OptionSelected = NameChanged
