/*
 * The Skogsbruksplan check that ShouldShowFunctionReference refers to, under the name it uses.
 */
package no.callelor.feltadmin.filters

import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility

/** Whether the Skogsbruksplan menu item shows: the gateway's answer, as [SkogsbruksplanVisibility.checkLoggedIn] gives it. */
suspend fun SkogsbruksplanVisibility.checkSkogsbruksplanShouldShow(): Boolean = checkLoggedIn()
