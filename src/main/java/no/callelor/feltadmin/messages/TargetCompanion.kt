/*
 * Maps protobuf numbers 0 through 4 to Target constants and returns null for any other number,
 * marking it as unknown to callers.
 */
package no.callelor.feltadmin.messages

import kotlin.jvm.JvmStatic

object TargetCompanion {
    @JvmStatic
    fun fromValue(value: Int): Target? = when (value) {
        0 -> Target.None_
        1 -> Target.ForestOwnerContract_
        2 -> Target.ForestWorkOrder_
        3 -> Target.EndReport_
        4 -> Target.BillingReport_
        else -> null
    }
}
