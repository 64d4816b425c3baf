/*
 * The table's footer: the sum of each summable column over the shown rows, by column position;
 * null where a column is not summed.
 */
package no.callelor.feltadmin.table.model

data class FooterSumRow(val sums: List<String?>)
