package compose.util

import runtime.ComposerGroupKey
import runtime.ComposerKey
import runtime.Composer
import text.ParagraphInfo

import kotlin.jvm.internal.Lambda

/**
 * Shift is (key % 10) * 3 + 1, so key 12 shifts default by 7 bits and keys 0..9 give shifts 1..28.
 */
internal fun bitShift(default: Int, key: Int) = default shl (key % 10 * 3 + 1)

/**
 * Returns the lambda remembered in the current group of [composer], creating it on first use,
 * and updates it with [block].
 */
fun rememberComposableLambda(
    composer: Composer,
    key: Int,
    block: Lambda<*>
): ComposableLambdaImpl {
    // The remembered slot is read inside this group, so the group must start first and end only
    // after the update.
    composer.startReplaceableGroup(key)
    val remembered = composer.rememberedValue()
    // Composer.Empty marks the first call for this group; the created lambda is stored so later
    // calls reuse the same instance.
    val cLambda = if (remembered === Composer.Empty) {
        val created = ComposableLambdaImpl(key, true)
        composer.updateRememberedValue(created)
        created
    } else {
        remembered as ComposableLambdaImpl
    }
    // Runs on every call, so the reused instance always holds the latest block.
    cLambda.update(block)
    composer.endReplaceableGroup()
    return cLambda
}

internal fun createComposableLambda(
    key: Int,
    block: Any,
    track: Boolean
): ComposableLambdaImpl {
    val cLambda = ComposableLambdaImpl(key, track)
    cLambda.update(block)
    return cLambda
}

/**
 * Binary search over paragraphs sorted by [startIndex, endIndex), end exclusive. Returns the index
 * holding offset, else -(insertion point + 1); an empty list gives -1. With [0,5),[5,9), offset 9
 * gives -3.
 */
internal fun findParagraphByOffset(offset: Int, paragraphInfoList: List<ParagraphInfo>): Int {
    var low = 0
    var high = paragraphInfoList.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = paragraphInfoList[mid]

        val cmp = when {
            midVal.startIndex > offset -> 1
            midVal.endIndex <= offset -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid // key found
        }
    }
    return -(low + 1) // key not found
}

/**
 * Same contract as findParagraphByOffset, using [startLineIndex, endLineIndex).
 */
internal fun findParagraphByLineOffset(paragraphInfoList: ArrayList<ParagraphInfo>, offset: Int): Int {
    var low = 0
    var high = paragraphInfoList.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = paragraphInfoList[mid]

        val cmp = when {
            midVal.startLineIndex > offset -> 1
            midVal.endLineIndex <= offset -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid // key found
        }
    }
    return -(low + 1) // key not found
}

/**
 * Same contract, using [top, bottom) with bottom exclusive.
 */
internal fun findParagraphByVertical(paragraphInfoList: ArrayList<ParagraphInfo>, offset: Float): Int {
    var low = 0
    var high = paragraphInfoList.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = paragraphInfoList[mid]

        val cmp = when {
            midVal.top > offset -> 1
            midVal.bottom <= offset -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid // key found
        }
    }
    return -(low + 1) // key not found
}

/**
 * True when there is no [old] key, or both keys are group keys and [old] is no longer valid,
 * equals [other] or shares its anchor.
 */
internal fun areEquivalentKeys(old: ComposerKey?, other: ComposerKey): Boolean = old?.let{ first ->
    if (first is ComposerGroupKey && other is ComposerGroupKey) {
        // A null anchor counts as invalid.
        val valid = first.owner != null && (first.anchor?.valid ?: false)
        !valid || first == other || first.anchor == other.anchor
    } else false
} ?: true
