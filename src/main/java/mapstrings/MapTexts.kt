/* Accessors of the map screen's menu texts (FeatureMessages, LayerMessages) under the names that MapActionFactory reads. */
package mapstrings

import resources.stringResource

object MessageKeyDomain {
    val main get() = this
}

object FeatureMessages {
    fun K(keys: MessageKeyDomain) = stringResource("mapWorkOrder")
    fun n(keys: MessageKeyDomain) = stringResource("mapDelete")
    fun J(keys: MessageKeyDomain) = stringResource("mapInfo")
    fun am(keys: MessageKeyDomain) = stringResource("mapNewFromPolygon")
    fun g(keys: MessageKeyDomain) = stringResource("mapClose")
}

object LayerMessages {
    fun p(keys: MessageKeyDomain) = stringResource("mapEndReport")
    fun e(keys: MessageKeyDomain) = stringResource("mapTakeSection")
    fun A(keys: MessageKeyDomain) = stringResource("mapShowImage")
    fun u(keys: MessageKeyDomain) = stringResource("mapSave")
    fun J(keys: MessageKeyDomain) = stringResource("mapUndo")
    fun n(keys: MessageKeyDomain) = stringResource("mapRedo")
}

/** The map's own messages: its top button, a failure, a map section saved or not, an empty identify. */
object MapTexts {
    val closeMap get() = stringResource("mapCloseMap")
    val failed get() = stringResource("mapFailed")
    val sectionSaved get() = stringResource("mapSectionSaved")
    val sectionFailed get() = stringResource("mapSectionFailed")
    val nothingFound get() = stringResource("mapNothingFound")
}
