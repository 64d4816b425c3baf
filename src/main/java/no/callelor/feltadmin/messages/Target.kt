/*
 * Document target of an attachment request; the numbers are the ones TargetCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Target(override val value: Int) : WireEnum {
    None_(0),
    ForestOwnerContract_(1),
    ForestWorkOrder_(2),
    EndReport_(3),
    BillingReport_(4);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Target> = TargetAdapter(Target::class, Syntax.PROTO_3, Target.None_)
    }
}
