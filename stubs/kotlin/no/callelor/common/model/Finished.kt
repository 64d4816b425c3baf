/*
 * Stands for the common model's outcome of a flow that also says when its work is done: a Result,
 * and Finished, which carries no data (a screen treats it as it treats Loading).
 */
package no.callelor.common.model

object Finished : Loading<Nothing>()

typealias Outcome<T> = Result<T>
