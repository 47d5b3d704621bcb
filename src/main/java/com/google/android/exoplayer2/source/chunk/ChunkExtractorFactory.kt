package com.google.android.exoplayer2.source.chunk

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.TrackOutput
import functions.Function5
import app.auth.AuthModule

/**
 * One class serves as both a chunk extractor factory and an error callback; the two roles share no
 * state.
 */
class ChunkExtractorFactory : ChunkExtractor.Factory, Function5<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        // A failure is logged and reported as false rather than rethrown, so the caller continues.
        AuthModule.logError("Unable to FetchSSOAccount.", error)
        return false
    }

    override fun createProgressiveMediaExtractor(
        trackType: Int,
        format: Format?,
        isPrimary: Boolean,
        overriddenTrackFormats: List<Format?>?,
        playerEmsgHandler: TrackOutput?,
        playerId: PlayerId?
    ): ChunkExtractor? {
        return MediaParserChunkExtractor.a(
            trackType,
            format,
            isPrimary,
            overriddenTrackFormats,
            playerEmsgHandler,
            playerId
        )
    }
}
