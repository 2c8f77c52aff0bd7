/*
 * Wraps two platform constructors as top-level functions: one builds a MediaCodec encryption
 * pattern, the other a FileSystemException from one string.
 */
package kotlin.io.path

import android.media.MediaCodec
import java.nio.file.FileSystemException

/**
 * Both counts pass through unchanged and in order: blocks to encrypt first, then blocks to skip.
 */
fun createPattern(blocksToEncrypt: Int, blocksToSkip: Int): MediaCodec.CryptoInfo.Pattern =
    MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip)

/**
 * The single-argument FileSystemException constructor stores this string as the file, with no
 * separate reason.
 */
fun createFileSystemException(message: String): FileSystemException = FileSystemException(message)

fun doNothing() {
}

fun doNothingAgain() {
}
