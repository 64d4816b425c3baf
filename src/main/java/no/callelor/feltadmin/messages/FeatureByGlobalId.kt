/*
 * Request and answer of the FeatureForGlobalId RPC under the names its callers use.
 */
package no.callelor.feltadmin.messages

typealias FeatureByGlobalIdRequest = FeatureForGlobalIdRequest

typealias FeatureByGlobalIdResponse = FeatureForGlobalIdResponse
