/*
 * A stored column width: the record that the width store's rows become.
 */
package no.callelor.feltadmin.datasources.tablecache

typealias DataRecord = ColumnWidthPixels
