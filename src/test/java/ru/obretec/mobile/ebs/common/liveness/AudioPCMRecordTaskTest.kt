/*
 * Runs the recording task against Robolectric's AudioRecord shadow and reads the written file back
 * byte by byte. The shadow's source is scripted chunk by chunk. The feed helper queues PCM chunks
 * and ends the recording with an error code once they run out, and the le helper reads
 * little-endian header fields. The tests check the full 44-byte header with its payload, an
 * immediate error that leaves only the header, and the result array for a path that cannot be
 * written. The shadow source is global, so it is cleared after each test.
 */
package ru.obretec.mobile.ebs.common.liveness

import android.media.AudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The voice recording: what the microphone gives is written out as a 16-bit mono WAV file.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPCMRecordTaskTest {

    /**
     * One fixed path in the app cache, which each test writes and then reads back.
     */
    private val file = File(RuntimeEnvironment.getApplication().cacheDir, "voice.wav")

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    /** Feeds the chunks in turn, then the recorder's error code, which ends the recording. */
    private fun feed(vararg chunks: ByteArray) {
        val queue = ArrayDeque(chunks.toList())
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, block: Boolean): Int {
                // An empty queue is what ends the task's reading loop, so the chunks are consumed
                // strictly in order.
                val chunk = queue.removeFirstOrNull() ?: return AudioRecord.ERROR_INVALID_OPERATION
                // The chunk must fit the buffer from offset on, or copyInto throws; returning
                // chunk.size tells the reader how many bytes are valid.
                chunk.copyInto(audioData, offset)
                return chunk.size
            }
        })
    }

    /**
     * Reads a 32-bit little-endian int at a byte offset, the byte order of RIFF header fields;
     * offset 4 holds the RIFF size and 40 the data size.
     */
    private fun le(bytes: ByteArray, at: Int) = ByteBuffer.wrap(bytes, at, 4).order(ByteOrder.LITTLE_ENDIAN).int

    @Test
    fun theFedAudioBecomesAWavFileWithItsSizesFilledIn() {
        val first = ByteArray(100) { it.toByte() }
        val second = ByteArray(60) { (it * 3).toByte() }
        feed(first, second)

        val result = AudioPCMRecordTask().execute(file).get(5, TimeUnit.SECONDS)

        val wav = file.readBytes()
        // 44 header bytes plus 100 + 60 payload bytes gives 204.
        assertEquals(44 + 160, wav.size)
        assertEquals(wav.size.toLong(), result[0])
        assertTrue((result[1] as Long) >= 0)
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals("WAVE", String(wav, 8, 4))
        // The RIFF size counts everything after its first 8 bytes: 204 - 8 = 196.
        assertEquals(wav.size - 8, le(wav, 4))
        assertEquals(160, le(wav, 40))
        // Mono, 44100 Hz, 16 bits: 88200 bytes a second in blocks of 2.
        assertEquals(1, wav[22].toInt())
        assertEquals(44100, le(wav, 24))
        assertEquals(88200, le(wav, 28))
        // The payload is the two chunks joined in read order, unchanged.
        assertArrayEquals(first + second, wav.copyOfRange(44, wav.size))
    }

    @Test
    fun aRecorderErrorAtOnceLeavesAnEmptyButValidWav() {
        // With no chunks at all, the very first read returns the error.
        feed()
        AudioPCMRecordTask().execute(file).get(5, TimeUnit.SECONDS)
        val wav = file.readBytes()
        assertEquals(44, wav.size)
        // With no data, the RIFF size is just the 36 header bytes that follow the first 8.
        assertEquals(36, le(wav, 4))
        assertEquals(0, le(wav, 40))
    }

    @Test
    fun anUnwritableFileIsReportedAsTheIOException() {
        feed(ByteArray(10))
        // A path under a regular file cannot be created, so opening it for writing fails.
        val result = AudioPCMRecordTask().execute(File(file, "not-a-dir/voice.wav")).get(5, TimeUnit.SECONDS)
        // On failure the result holds only the exception, without the size and time entries.
        assertEquals(1, result.size)
        assertTrue(result[0] is java.io.IOException)
    }
}
