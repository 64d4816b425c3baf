/*
 * Combines an emptiness flag with a label list into one HiddenColumnsResult.
 */
package no.callelor.feltadmin.datasources.tablecache

internal class HiddenColumnsResultLambda : suspend (Boolean, List<String>) -> HiddenColumnsResult {

    override suspend fun invoke(hide: Boolean, labels: List<String>): HiddenColumnsResult {
        return when {
            // Only an empty source with no labels gives DataSourceEmpty; (false, []) still yields
            // HiddenColumns([]).
            hide && labels.isEmpty() -> DataSourceEmpty
            else -> HiddenColumns(labels)
        }
    }

}
