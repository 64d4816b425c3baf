/*
 * The search field's event, under the name the job list screen uses.
 */
package no.callelor.feltadmin.ui.screens.jobs.list.model

import no.callelor.feltadmin.jobs.ui.model.IntentMessage

typealias SearchChanged = IntentMessage
