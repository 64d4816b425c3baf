/*
 * The program's string resources, in place of the accessors that Compose's resource generator
 * writes: each key names a line `string|key|base64 text` of composeResources/resources/values/strings.cvr.
 */
package resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val STRINGS = "composeResources/resources/values/strings.cvr"

/** Byte offset and length of each key's line. */
private val lines: Map<String, Pair<Long, Long>> by lazy {
    val bytes = Thread.currentThread().contextClassLoader.getResourceAsStream(STRINGS)!!.use { it.readBytes() }
    var offset = 0L
    String(bytes, Charsets.UTF_8).split('\n').associate { line ->
        val size = line.toByteArray(Charsets.UTF_8).size.toLong()
        (line.split('|').getOrElse(1) { "" } to (offset to size)).also { offset += size + 1 }
    }
}

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal fun stringResource(key: String): StringResource {
    val (offset, size) = lines.getValue(key)
    return StringResource("string:$key", key, setOf(ResourceItem(emptySet(), STRINGS, offset, size)))
}
