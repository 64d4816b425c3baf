/*
 * Defines the two display styles with their proto3 wire numbers. fromValue maps a wire number back
 * to a constant and returns null for any other number. ADAPTER decodes through it, with CARD as
 * the default.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class DisplayStyle(
  override val `value`: Int
) : WireEnum {
  CARD(0),
  BADGE(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DisplayStyle> = EditModelValueTypeAdapter(
      DisplayStyle::class,
      PROTO_3,
      DisplayStyle.CARD
    )

    @JvmStatic
    public fun fromValue(`value`: Int): DisplayStyle? = when (value) {
      0 -> DisplayStyle.CARD
      1 -> DisplayStyle.BADGE
      else -> null
    }
  }
}
