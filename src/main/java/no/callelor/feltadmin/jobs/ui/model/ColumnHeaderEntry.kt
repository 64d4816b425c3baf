/*
 * An event of the job list screen: each click, edit or menu choice that the screen sends to its
 * view model, which IntentHandler carries out.
 */
package no.callelor.feltadmin.jobs.ui.model

abstract class ColumnHeaderEntry
