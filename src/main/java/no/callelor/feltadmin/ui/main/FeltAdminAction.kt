/*
 * An action of the main screen's menu, handled by AppStateHolder.onAction.
 */
package no.callelor.feltadmin.ui.main

interface FeltAdminAction
