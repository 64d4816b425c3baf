/*
 * What a job's detail view shows beside its menu: the job on the map, or its end report.
 */
package no.callelor.feltadmin.jobdetail.repository

enum class SplitScreenMode { Map, EndReport }
