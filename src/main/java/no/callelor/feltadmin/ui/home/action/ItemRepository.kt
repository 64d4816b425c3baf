/*
 * Builds home screen content: fetchItems pairs a title string from the data source with one
 * HomeItem per row. Each HomeItem carries an ItemClicked action built from that row's name and
 * value.
 */
package no.callelor.feltadmin.ui.home.action

import resources.ActionKeys
import resources.CommandKeys
import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.datasources.items.remote.RemoteItem

class ItemRepository constructor(
    private val remote: DataSource,
) {
    suspend fun fetchItems(rows: List<RemoteItem>): HomeContent {
        return HomeContent(
            remote.getString(CommandKeys.itemsTitle(ActionKeys)),
            rows.map { row ->
                HomeItem(row.name, row.value, ItemClicked(row.name, row.value))
            },
        )
    }

    /**
     * Reads the home title string using the same key scheme as fetchItems.
     */
    suspend fun fetchLabel(): String {
        return remote.getString(CommandKeys.homeTitle(ActionKeys))
    }
}
