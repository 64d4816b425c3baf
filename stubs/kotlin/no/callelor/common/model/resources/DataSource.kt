/* The text source under the package that the map's and the report builder's callers import. */
package no.callelor.common.model.resources

typealias DataSource = no.callelor.common.model.data.DataSource
