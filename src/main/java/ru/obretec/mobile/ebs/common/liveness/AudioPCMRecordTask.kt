/*
 * Records mono 16-bit PCM from the microphone at 44100 Hz into a WAV file on a background thread.
 * doInBackground writes a 44-byte header with zero size fields, then streams raw samples until the
 * task is cancelled, a read fails or the 32-bit size limit is passed. It then releases the
 * recorder and stream and only afterwards patches the real sizes into the header. The result array
 * holds either one exception or the file length and the recording duration in milliseconds, which
 * onPostExecute and onCancelled only log.
 */
package ru.obretec.mobile.ebs.common.liveness

import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.CHANNEL_IN_STEREO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioFormat.ENCODING_PCM_8BIT
import android.media.AudioFormat.ENCODING_PCM_FLOAT
import android.media.AudioRecord
import android.media.AudioRecord.ERROR
import android.media.AudioRecord.ERROR_BAD_VALUE
import android.media.MediaRecorder.AudioSource.MIC
import android.os.AsyncTask
import android.os.SystemClock
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class AudioPCMRecordTask : AsyncTask<File, Void, Array<Any?>>() {

    companion object {
        private const val  TAG = "AudioPCMRecordTask"
        const val SAMPLE_RATE = 44100
    }

    private var bufferSize = 0

    private fun computeBufferSize() {
        // Doubling the platform minimum leaves headroom between reads. If the doubled value equals
        // ERROR or ERROR_BAD_VALUE, the fallback is 2 * 44100 = 88200 bytes, one second of 16-bit
        // mono audio.
        bufferSize = 2* AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_IN_MONO, ENCODING_PCM_16BIT)
        if (bufferSize==ERROR || bufferSize==ERROR_BAD_VALUE) {
            bufferSize = 2* SAMPLE_RATE
        }
    }


    @Throws(IOException::class)
    private fun patchWavSizes(file: File) {
        // Long.toInt keeps the low 32 bits, which, written little-endian, are the unsigned size;
        // for example, an 88244-byte file gives a RIFF size of 88236 and a data size of 88200.
        val sizes = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt((file.length() - 8).toInt())
            .putInt((file.length() - 44).toInt())
            .array()
        val f = RandomAccessFile(file, "rw")
        try {
            f.seek(4); // Write size to RIFF header
            f.write(sizes, 0, 4)
            f.seek(40) // Write size to Subchunk2Size field
            f.write(sizes, 4, 4)
        } finally {
            try {
                f.close()
            } catch (e: IOException) {
                Log.e(TAG, "Error close file.", e)
            }

        }
    }

    @Throws(IOException::class)
    private fun writeWavHeader(out: OutputStream, channelMask: Int, sampleRate: Int, encoding: Int) {
        val channelCount: Short
        val bitDepth: Short
        when (channelMask) {
            CHANNEL_IN_MONO -> channelCount = 1
            CHANNEL_IN_STEREO -> channelCount = 2
            else -> throw IllegalArgumentException("Unacceptable channel mask")
        }

        when (encoding) {
            ENCODING_PCM_8BIT -> bitDepth = 8
            ENCODING_PCM_16BIT -> bitDepth = 16
            ENCODING_PCM_FLOAT -> bitDepth = 32
            else -> throw IllegalArgumentException("Unacceptable encoding")
        }

        writeWavHeaderBytes(out, channelCount, sampleRate, bitDepth)
    }

    @Throws(IOException::class)
    private fun writeWavHeaderBytes(out: OutputStream,
                                    channelCount: Short,
                                    sampleRate: Int,
                                    bitDepth: Short) {
        // Lays out the 44-byte header: 20 bytes of labels and fmt size, 2 for the format, 14 from
        // the buffer and 8 for the data label and size. For mono 16-bit at 44100 Hz the byte rate
        // is 44100 * 1 * 2 = 88200 and the block align is 2.
        out.write(byteArrayOf(0x52, 0x49, 0x46, 0x46, // RIFF
            0, 0, 0, 0, // Chunk Size
            0x57, 0x41, 0x56, 0x45, // W, A, V, E
            0x66, 0x6D, 0x74, 0x20, // f, m, t, ' '
            16, 0, 0, 0, // Sub Chunk 1 Size
            1, 0, // Audio Format (PCM)
            *ByteBuffer.allocate(2 + 4 + 4 + 2 + 2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(channelCount)
                .putInt(sampleRate)
                .putInt(sampleRate * channelCount * (bitDepth.toInt()/8))
                .putShort((channelCount * (bitDepth.toInt()/8)).toShort())
                .putShort(bitDepth)
                .array(),
            0x64, 0x61, 0x74, 0x61, // Sub Chunk 2 Label
            0, 0, 0, 0))
    }

    // Returns the time the recording was stopped, or 0 if it was not stopped here.
    private fun releaseResources(audioRecord: AudioRecord?, wavOutputStream: FileOutputStream?): Long {
        var endTime = 0L
        if (audioRecord != null) {
            try {
                if (audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop()
                    endTime = SystemClock.elapsedRealtime()
                }
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Error stop audioRecord.", e)
            }

            // Release is attempted even when stop threw, but only for a recorder that reached the
            // initialized state.
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord.release()
            }
        }
        if (wavOutputStream != null) {
            try {
                wavOutputStream.close()
            } catch (e: IOException) {
                Log.e(TAG, "Error close wav file.", e)
            }

        }
        return endTime
    }


    override fun doInBackground(vararg files: File): Array<Any?> {
        var recorder: AudioRecord? = null
        var wavOutputStream: FileOutputStream? = null
        var startTime = 0L
        var endTime = 0L
        try {
            computeBufferSize()
            recorder = AudioRecord(MIC, SAMPLE_RATE, CHANNEL_IN_MONO, ENCODING_PCM_16BIT, bufferSize)

            // execute must be given at least one file; FileOutputStream creates or truncates it.
            val rawOutputStream = FileOutputStream(files[0])
            wavOutputStream = rawOutputStream

            writeWavHeader(rawOutputStream, CHANNEL_IN_MONO, SAMPLE_RATE, ENCODING_PCM_16BIT)

            val buffer = ByteArray(bufferSize)
            var length: Int
            var allRecordSize = 0L
            // startTime is taken just before startRecording and endTime just after stop in
            // releaseResources, so their difference is the returned duration.
            startTime = SystemClock.elapsedRealtime()
            recorder.startRecording()
            var isRecord = true
            while (isRecord && !isCancelled) {
                length = recorder.read(buffer, 0, buffer.size)
                // A negative count is the recorder's error code: the recording ends with what it
                // already holds.
                if (length < 0) {
                    isRecord = false
                    continue
                }
                // 0xFFFFFFFF is the largest value the 32-bit data size field holds. Once this
                // buffer would pass it, its bytes are written one at a time until the running
                // total passes the limit, and recording ends.
                if (allRecordSize+length> 0xFFFFFFFFL) {
                    isRecord = false
                    var lost = 0L
                    for (i in 0 until length) {
                        if (allRecordSize + lost > 0xFFFFFFFFL)
                            break
                        lost++
                        rawOutputStream.write(buffer[i].toInt())
                    }
                    allRecordSize += lost
                } else {
                    rawOutputStream.write(buffer, 0, length)
                    allRecordSize +=  length
                }
            }
        } catch (e: IOException) {
            return arrayOf(e)
        } catch (e: IllegalStateException) {
            // Wrapping turns every failure into an IOException, for example startRecording on a
            // recorder that failed to initialize.
            return arrayOf(IOException(e))
        }finally {
            // Runs on every path, including the early returns above, so the recorder and stream
            // are closed before the header is patched.
            endTime = releaseResources(recorder, wavOutputStream)
        }

        try {
            // Must come after the stream is closed, so that file.length() counts every written
            // byte.
            patchWavSizes(files[0])
        } catch (e: IOException) {
            return arrayOf(e)
        }
        return arrayOf(files[0].length(), endTime-startTime)
    }

    /**
     * AsyncTask calls onCancelled instead of onPostExecute after a cancel, so a cancelled
     * recording is logged the same way.
     */
    override fun onCancelled(result: Array<Any?>) {
        onPostExecute(result)
    }

    override fun onPostExecute(result: Array<Any?>) {
        // A successful result starts with a Long, which the safe cast turns into null.
        val error = if (result.isNotEmpty()) result[0] as? Throwable else null
        if (error!=null){
            Log.e(TAG, "Finish record with errors.", error)
        } else {
            Log.i(TAG, "Finish record.")
        }
    }

}
