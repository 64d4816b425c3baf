/*
 * The job detail menu's open page and its items' actions, under the names its repository uses.
 */
package no.callelor.feltadmin.ui.screens.job.jobdetail.repository.geometrysummary

import no.callelor.feltadmin.geometrysummary.ItemAction
import no.callelor.feltadmin.geometrysummary.NoSummaryPage
import no.callelor.feltadmin.geometrysummary.SummaryPage

typealias MenuContent = SummaryPage

typealias MenuIntent = ItemAction

val NoMenuContent: MenuContent = NoSummaryPage
