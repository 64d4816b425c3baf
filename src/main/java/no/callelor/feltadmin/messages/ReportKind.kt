/*
 * Kind of job report; the numbers are the ones ReportTypeCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ReportKind(override val value: Int) : WireEnum {
    Egenkontroll(0),
    Incident(1),
    Sluttrapport(2),
    PlantingSeason(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportKind> = ReportTypeAdapter(ReportKind::class, Syntax.PROTO_3, ReportKind.Egenkontroll)
    }
}
