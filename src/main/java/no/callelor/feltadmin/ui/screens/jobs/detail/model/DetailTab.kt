/*
 * The pane that a job's detail menu opens beside it, under the name the job list uses.
 */
package no.callelor.feltadmin.ui.screens.jobs.detail.model

import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode

typealias DetailTab = SplitScreenMode
