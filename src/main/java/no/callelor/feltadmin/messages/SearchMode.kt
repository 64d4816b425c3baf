/*
 * Kind of search sent with a search request; the numbers are the ones SearchModeCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SearchMode(override val value: Int) : WireEnum {
    Contractor(0),
    ContractorWithJobs(1),
    PlantStorage(2),
    ContractorTeam(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SearchMode> = ContractorTypeAdapter(SearchMode::class, Syntax.PROTO_3, SearchMode.Contractor)
    }
}
