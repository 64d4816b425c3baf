/*
 * No column visibility stored yet for the table.
 */
package no.callelor.feltadmin.datasources.tablecache

data object DataSourceEmpty : HiddenColumnsResult()
