/*
 * Opening a job's detail menu, under the name the job list uses.
 */
package no.callelor.feltadmin.core.navigation

import no.callelor.feltadmin.navigation.JobDetailMenu

typealias JobDetails = JobDetailMenu
