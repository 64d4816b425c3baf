/* Accessors of the data table's texts. */
package resources

/**
 * Every member is a getter, so a key missing from strings.cvr fails only when that text is read.
 */
object TableTexts {
    val empty get() = stringResource("tableEmpty")
    val open get() = stringResource("tableOpen")
    val showInMap get() = stringResource("tableShowInMap")
    val moveUp get() = stringResource("tableMoveUp")
    val moveDown get() = stringResource("tableMoveDown")
    val menu get() = stringResource("tableMenu")
}
