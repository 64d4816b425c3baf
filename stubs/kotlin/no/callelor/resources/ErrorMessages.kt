/* The error texts under the package that the export screen imports. */
package no.callelor.resources

typealias ErrorMessages = no.callelor.util.ErrorMessages
