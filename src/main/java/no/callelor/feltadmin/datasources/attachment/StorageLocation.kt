/*
 * Where a created document is written: the temporary files, or the folder the person shares from.
 */
package no.callelor.feltadmin.datasources.attachment

enum class StorageLocation { Temp, Share }
