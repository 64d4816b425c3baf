/*
 * A choice made in the main menu, handed to AppStateHolder.onAction.
 */
package no.callelor.feltadmin.app.ui.datasource

import no.callelor.feltadmin.ui.main.FeltAdminAction

sealed class DatasourceSelection : FeltAdminAction
