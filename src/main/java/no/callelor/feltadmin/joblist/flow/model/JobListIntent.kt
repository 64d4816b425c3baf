/*
 * An event that the job list's IntentHandler carries out.
 */
package no.callelor.feltadmin.joblist.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry

typealias JobListIntent = ColumnHeaderEntry
