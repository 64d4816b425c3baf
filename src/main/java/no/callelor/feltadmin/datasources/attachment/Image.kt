/*
 * Singleton MediaType built with true, where Document passes false.
 */
package no.callelor.feltadmin.datasources.attachment

object Image : MediaType(true)
