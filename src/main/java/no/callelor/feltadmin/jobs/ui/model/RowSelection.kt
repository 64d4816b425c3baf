/*
 * The job list's chosen time window, under the name GeometryRepository uses.
 */
package no.callelor.feltadmin.jobs.ui.model

typealias RowSelection = RepositoryState
