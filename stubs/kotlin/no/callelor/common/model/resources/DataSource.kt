/* The text source under the package that the report builder imports. */
package no.callelor.common.model.resources

typealias DataSource = no.callelor.common.model.data.DataSource
