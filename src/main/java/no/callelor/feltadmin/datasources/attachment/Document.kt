/*
 * Singleton MediaType built with false, where Image passes true.
 */
package no.callelor.feltadmin.datasources.attachment

object Document : MediaType(false)
