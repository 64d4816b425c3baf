/*
 * Stand-in for the maker's screen state of a load that succeeded but found nothing: the message
 * to show in place of the content.
 */
package no.callelor.common.model

class EmptyResult(val message: String) : Success<String>(message), DetailModel<String>
