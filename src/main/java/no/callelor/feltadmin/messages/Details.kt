/*
 * Request and answer of the DetailsPage and DetailsPageOngoing RPCs under the names their callers use.
 */
package no.callelor.feltadmin.messages

typealias DetailsRequest = DetailsPageRequest

typealias DetailsPayload = EditModelPage
