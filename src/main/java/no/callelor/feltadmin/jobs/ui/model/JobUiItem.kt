/*
 * Sealed base type for entries of JobsUiModel's filter and button lists.
 */
package no.callelor.feltadmin.jobs.ui.model

sealed class JobUiItem
