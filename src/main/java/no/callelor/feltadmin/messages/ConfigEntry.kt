/*
 * A job's key (globalId, collection, subCollection) as the job RPCs send it: the JobId message.
 */
package no.callelor.feltadmin.messages

typealias ConfigEntry = JobId
