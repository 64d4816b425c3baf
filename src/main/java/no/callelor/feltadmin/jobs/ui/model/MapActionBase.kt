/*
 * An event of the job list that shows jobs in the map.
 */
package no.callelor.feltadmin.jobs.ui.model

abstract class MapActionBase : ColumnHeaderEntry()
