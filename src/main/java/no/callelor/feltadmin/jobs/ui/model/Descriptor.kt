/*
 * The job list's top bar: its title, and the event of its back button where it has one.
 */
package no.callelor.feltadmin.jobs.ui.model

data class Descriptor(val title: String, val backAction: ColumnHeaderEntry?)
