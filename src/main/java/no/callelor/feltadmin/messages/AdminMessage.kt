/*
 * The library's alert as the message presenter names it: its text at a level (info, caution, error).
 */
package no.callelor.feltadmin.messages

typealias AdminMessage = PBAlertMessage

typealias MessageLevel = AlertType
