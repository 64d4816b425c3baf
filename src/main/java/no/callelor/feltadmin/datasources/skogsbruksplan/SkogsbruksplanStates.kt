/*
 * The Skogsbruksplan visibility and its states under the package that filters/' flow pieces import;
 * they are the login data source's (datasources/login/).
 */
package no.callelor.feltadmin.datasources.skogsbruksplan

typealias ShowState = no.callelor.feltadmin.datasources.login.ShowState
typealias ShownState = no.callelor.feltadmin.datasources.login.ShownState
typealias HiddenState = no.callelor.feltadmin.datasources.login.HiddenState
typealias SkogsbruksplanVisibility = no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
