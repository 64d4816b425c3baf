/*
 * Lists sixteen icon kinds, numbered 0 through 15 in declaration order, each exposing its number
 * as value. fromValue maps a number back to its constant and returns null for anything outside 0
 * to 15. As with AlertType, the companion's ADAPTER is a ProtoAdapterIconType.
 */
package no.callelor.feltadmin.messages

import kotlin.jvm.JvmStatic
import com.squareup.wire.WireEnum
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax

@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
  enum class IconType constructor(
          override val value: Int
  ) : WireEnum {
	
	NO_ICON(0),
	
	PLANTING(1),
	
	PLANTESALG(2),
	
	UNGSKOGPLEIE(3),
	
	MARKBEREDNING(4),
	
	FORHANDSRYDDING(5),
	
	GROFTERENSK(6),
	
	PLANTESALGPLANTING(7),
	
	SAING(8),
	
	INFRASTRUKTUR(9),
	
	SKOGSKADE(10),
	
	GJODSLING(11),
	
	GRAVEARBEID(12),
	
	SPORSKADERETTING(13),
	
	SPROYTING(14),
	
	STAMMEKVISTING(15);
	
	companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IconType> = ProtoAdapterIconType(IconType::class, Syntax.PROTO_3, NO_ICON)

        @JvmStatic
        fun fromValue(value: Int): IconType? = when (value) {
              0 -> NO_ICON
              1 -> PLANTING
              2 -> PLANTESALG
              3 -> UNGSKOGPLEIE
              4 -> MARKBEREDNING
              5 -> FORHANDSRYDDING
              6 -> GROFTERENSK
              7 -> PLANTESALGPLANTING
              8 -> SAING
              9 -> INFRASTRUKTUR
              10 -> SKOGSKADE
              11 -> GJODSLING
              12 -> GRAVEARBEID
              13 -> SPORSKADERETTING
              14 -> SPROYTING
              15 -> STAMMEKVISTING
              else -> null
        }
    }
}
