// The roles of TaggedHolder.kt other than the playlists' drag callback (type 0: its constructor and
// clearItemView stay in TaggedHolder.kt; the rest of type 0 is ItemTouchHelper.Callback's own defaults,
// inlined), kept verbatim out of the build (see README).
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.RemoteException
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.View
import androidx.media3.decoder.DecoderInputBuffer
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.player.PlayerActivity
import com.dorbelix.leone.ui.playlist.PlaylistFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale
import java.util.PriorityQueue
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One class plays many roles, chosen by type. Each constructor fixes type and fills data and
 * value, and each method casts data to the object its own role needs, so a method called on a
 * holder of another role fails at that cast. For example, type 7 holds a JsonReaderImpl and uses
 * value as the object nesting depth, type 16 holds a BoundedList and uses value as the hash limit,
 * and types 6 and 14 give toString its own output.
 */
class TaggedHolder : ImageTranscoder, SheetListener, AdapterFactory, SampleReader,
    JsonWritable, ErrorReporter, FailureListener, TaskContinuation {

    /**
     * Fixed when the holder is built; toString, reportEvent and reportError branch on it.
     */
    @JvmField
    val type: Int

    @JvmField
    var data: Any? = null

    /**
     * Its meaning depends on the role: used chars of a buffer, JPEG quality, track index, nesting
     * depth, bytes consumed, a limit, an event code or a per-frame scroll cap.
     */
    @JvmField
    var value: Int = 0

    /**
     * Type 16: value is the limit that hashLines gives to its priority queue and to
     * SupplierPair.offer.
     */
    constructor(value: Int) {
        this.type = 16
        this.data = BoundedList(14)
        this.value = value
    }
    /**
     * Type 9 sets value to 255 and leaves data null. Types 11 and 13 get an 8-byte scratch buffer
     * for readVarInt and readVarIntFromInput, which is room for a lead byte plus up to seven more.
     * Type 6 keeps data null and value 0. Every other type is set up for transcodeBitmap with JPEG
     * at quality 100.
     */
    constructor(type: Int, flag: Byte) {
        this.type = type
        if (type != 6) {
            if (type != 9) {
                if (type == 11) {
                    this.data = ByteHolder(8)
                } else if (type != 13) {
                    this.data = Bitmap.CompressFormat.JPEG
                    this.value = 100
                } else {
                    this.data = ScratchBytes(8)
                }
            } else {
                this.value = 255
                this.data = null
            }
        }
    }
    /**
     * General role: type, payload and value are stored as given, with no check that the payload
     * fits the methods that this type will use.
     */
    constructor(value: Int, type: Int, payload: Any?) {
        this.type = type
        this.data = payload
        this.value = value
    }
    /**
     * Type 15 needs exactly four ints and keeps the array itself as the key that encryptBlock
     * indexes with "and 3"; any other length throws IllegalArgumentException. Other types copy the
     * array into a BrandList, so later changes to the caller's array do not reach it, and null
     * becomes BrandList.EMPTY.
     */
    constructor(value: Int, type: Int, values: IntArray?) {
        this.type = type
        when (type) {
            15 -> {
                val length = values!!.size
                if (length != 4) {
                    throw IllegalArgumentException(
                        StringBuilder(TextSizes.plusDigits(length, 44))
                            .append(StringDecoder.decode(""))
                            .append(length)
                            .append(StringDecoder.decode(""))
                            .toString()
                    )
                }
                this.value = value
                this.data = values
            }
            else -> {
                this.value = value
                this.data = if (values != null) {
                    val copy = Arrays.copyOf(values, values.size)
                    BrandList(copy, copy.size)
                } else BrandList.EMPTY
            }
        }
    }
    /**
     * Type 21, used by writeParams: value is the code and params holds the extra entries.
     */
    constructor(value: Int, params: Map<*, *>?) {
        this.type = 21
        this.value = value
        this.data = params
    }
    /**
     * Type 4, used by createMediaCodecAdapter: the activity serves as the Context for the feature
     * check, and value 0 selects the automatic mode.
     */
    constructor(activity: PlayerActivity?) {
        this.type = 4
        this.data = activity
        this.value = 0
    }
    /**
     * Type 12 passes subject to NullChecks.checkNotNull before storing it.
     */
    constructor(subject: Subject, value: Int) {
        this.type = 12
        NullChecks.checkNotNull(subject)
        this.data = subject
        this.value = value
    }
    /**
     * Type 7 reader: only the lexer is kept, and value starts at 0 as the object nesting depth.
     */
    constructor(config: FallbackAdapterFactory, lexer: JsonReaderImpl) {
        this.type = 7
        this.data = lexer
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Compresses into memory using data as the format and value as the quality, and recycles the
     * source resource only after compression has read the bitmap. The returned resource holds only
     * the encoded bytes.
     */
    override fun transcodeBitmap(resource: ImageResource, options: TranscodeOptions): ImageResource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat?, value, stream)
        resource.recycle()
        return ByteArrayResource(stream.toByteArray())
    }
    override fun toString(): String {
        when (this.type) {
            // Type 6 is a char buffer: only the first value chars are text, and the rest is spare
            // room left by ensureCapacity.
            6 -> return String(this.data as CharArray, 0, this.value)
            // Type 14 prints the major brand from value and every compatible brand from the
            // BrandList. The loop rereads brands.size on each pass and runs
            // Checks.checkElementIndex before it reads values.
            14 -> {
                val brands = this.data as BrandList
                val list = ArrayList<String>(brands.size)
                var i = 0
                while (true) {
                    val size = brands.size
                    if (i >= size) {
                        break
                    }
                    Checks.checkElementIndex(i, size)
                    list.add(TimeFormat.append2(brands.values[i]))
                    i++
                }
                val major = TimeFormat.append2(this.value)
                val compatible = list.toString()
                val capacity = EnumCodec.capacity(compatible, major.length + 37, 1)
                return StringBuilder(capacity).append("UnsupportedBrands{major=").append(major)
                    .append(", compatible=").append(compatible).append("}").toString()
            }
            else -> return super.toString()
        }
    }
    /**
     * Dispatches on the next token without consuming it. Token 1 reads a quoted literal, 0 an
     * unquoted one, 6 an object and 8 an array; any other token fails with the token's name.
     * Objects count their depth in value, while arrays recurse through readJsonArray and leave the
     * counter alone.
     */
    fun readJsonValue(): JsonValue {
        val lexer = this.data as JsonReaderImpl
        val token = lexer.peek()
        if (token == 1.toByte()) {
            return readLiteral(true)
        }
        if (token == 0.toByte()) {
            return readLiteral(false)
        }
        if (token == 6.toByte()) {
            val result: JsonValue
            // The counter rises once per object, and only the 200th level of nesting leaves plain
            // recursion for the trampoline. Example: objects nested 199 deep are read by ordinary
            // recursive calls, while the 200th opening token builds a ReadRecursiveStep. Both
            // paths reach the decrement below.
            if (++this.value != 200) {
                // Consumes the opening token. lastToken keeps it, so an object with no entries is
                // recognised below as token 6 and closed by consuming 7.
                var lastToken = lexer.nextByte(6.toByte())
                if (lexer.peek() == 4.toByte()) {
                    JsonReaderImpl.fail(lexer, "Unexpected leading comma", 0, null, 6)
                    throw NullPointerException()
                }
                val linkedHashMap = LinkedHashMap<String, JsonValue>()
                // Each entry is a quoted key, the separator token 5, then a value read
                // recursively. A duplicate key overwrites the earlier value but keeps its first
                // position in the LinkedHashMap.
                while (lexer.hasNext()) {
                    val key: String = lexer.nextQuoted()
                    lexer.nextByte(5.toByte())
                    linkedHashMap[key] = readJsonValue()
                    lastToken = lexer.nextSeparator()
                    // A comma (4) goes on to the next entry; 7, the end of the object, is already
                    // consumed by nextSeparator; any other token fails.
                    if (lastToken == 4.toByte()) {
                        continue
                    }
                    if (lastToken != 7.toByte()) {
                        JsonReaderImpl.fail(lexer, "Expected end of the object or comma", 0, null, 6)
                        throw NullPointerException()
                    }
                    break
                }
                // With no entries read, the closing 7 is consumed here. A last separator that is a
                // comma means hasNext turned false right after it, which is a trailing comma, and
                // that fails.
                if (lastToken == 6.toByte()) {
                    lexer.nextByte(7.toByte())
                } else if (lastToken == 4.toByte()) {
                    ObserverKt.fail(lexer)
                    throw NullPointerException()
                }
                result = JsonObjectValue(linkedHashMap)
            } else {
                // Deep nesting: keep reading on a trampoline instead of the call stack
                val step = ReadRecursiveStep(this, null)
                val scope = RecursiveScope()
                scope.function = step
                scope.continuation = scope
                val suspended = COROUTINE_SUSPENDED
                scope.result = suspended
                // Each pass does one of three things. When continuation is null, the read is over
                // and result holds the value or the failure. When result is the marker, a new
                // ReadRecursiveStep runs for the current continuation, and either suspends after
                // parseObject has stored the next continuation or returns a value that is passed
                // on. Otherwise a stored value goes to the waiting continuation after result has
                // been reset to the marker.
                while (true) {
                    val pending = scope.result
                    val cont = scope.continuation
                    if (cont == null) {
                        ResultSupport.throwOnFailure(pending)
                        result = pending as JsonValue
                        break
                    }
                    if (suspended == pending) {
                        val next: Any? = try {
                            val current = scope.function
                            val call = ReadRecursiveStep(current.reader, cont)
                            call.scope = scope
                            call.runStep(Unit)
                        } catch (e: Throwable) {
                            cont.resumeWith(Result.failure(e))
                            continue
                        }
                        if (next === suspended) {
                            continue
                        }
                        cont.resumeWith(Result.success(next))
                        continue
                    }
                    scope.result = suspended
                    cont.resumeWith(Result.success(pending))
                }
            }
            // Brings the depth back to this level after the object has been read.
            this.value--
            return result
        }
        if (token != 8.toByte()) {
            JsonReaderImpl.fail(
                lexer,
                "Cannot read Json element because of unexpected " + JsonTypes.name(token),
                0,
                null,
                6
            )
            throw NullPointerException()
        }
        return readJsonArray()
    }
    /**
     * The first nextSeparator consumes the opening 8 that readJsonValue only peeked at. Values are
     * then read until hasNext turns false, each followed by a comma (4) or the closing 9. Example:
     * an empty array leaves nextSeparator at 8, so the closing 9 is consumed explicitly; an array
     * whose last separator is a comma fails.
     */
    fun readJsonArray(): JsonArrayValue {
        val lexer = this.data as JsonReaderImpl
        var nextSeparator = lexer.nextSeparator()
        if (lexer.peek() == 4.toByte()) {
            JsonReaderImpl.fail(lexer, "Unexpected leading comma", 0, null, 6)
            throw NullPointerException()
        }
        val arrayList = ArrayList<JsonValue>()
        while (lexer.hasNext()) {
            arrayList.add(readJsonValue())
            nextSeparator = lexer.nextSeparator()
            // After an element, any separator other than a comma or the closing 9 fails, and the
            // error reports the lexer's current position.
            if (nextSeparator != 4.toByte() && nextSeparator != 9.toByte()) {
                JsonReaderImpl.fail(lexer, "Expected end of the array or comma", lexer.position, null, 4)
                throw NullPointerException()
            }
        }
        if (nextSeparator == 8.toByte()) {
            lexer.nextByte(9.toByte())
        } else if (nextSeparator == 4.toByte()) {
            ObserverKt.failArray(lexer, "array")
            throw NullPointerException()
        }
        return JsonArrayValue(arrayList)
    }

    /**
     * The StreamPeriod track picked by value is ready only while reads are not suppressed and its
     * channel reports ready for the entry's format.
     */
    override fun isReady(): Boolean {
        val period = this.data as StreamPeriod
        val track: Int = this.value
        if (!period.readSuppressed) {
            val entry = period.tracks.get(track) as TrackEntry
            if (entry.channel.isReady(entry.format)) {
                return true
            }
        }
        return false
    }
    /**
     * Rethrows the period's stored error; nothing happens while no error is pending.
     */
    override fun maybeThrowError() {
        val error = (this.data as StreamPeriod).pendingError
        if (error != null) {
            throw error
        }
    }

    /**
     * Writes a params member into the object the writer is already inside: first a firstline
     * object holding code from value, then whatever ParamWriter writes for the map, then the close
     * of params. Example: value 7 gives "params":{"firstline":{"code":7}, …}.
     */
    @Throws(IOException::class)
    override fun writeParams(writer: JsonWriter) {
        val code: Int = this.value
        val params = this.data as Map<*, *>
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("code").value(code.toLong())
        writer.endObject()
        ParamWriter.write(writer, params)
        writer.endObject()
    }

    /**
     * Type 17 puts the EnumCodec name of value into a bundle, using the global clock. Every other
     * type sends the string at once when the tracker is not deferred. When it is deferred, the
     * code builds a PendingPing from the owner's name, the string, the current time and value, and
     * posts a StoreTask for it to the recorder's executor.
     */
    override fun reportEvent(o: Any?) {
        if (this.type != 17) {
            val target = this.data as EventTarget
            val s = o as String?
            val value: Int = this.value
            val tracker = target.tracker
            if (!tracker.deferred) {
                val dispatcher = target.dispatcher
                val sender = target.sender
                dispatcher.send(s, tracker.trackingId, sender, null)
            } else {
                val recorder = target.recorder
                val ownerName: String = target.owner.name
                val currentTimeMillis = System.currentTimeMillis()
                val ping = PendingPing(ownerName, s, currentTimeMillis, value)
                val executor = recorder.executor
                executor.post(StoreTask(14, executor, ping, false))
            }
        } else {
            val value: Int = this.value
            val bundle = ((this.data as SupplierPairWrapper).payload as BundleHolder).bundle
            val name = EnumCodec.name(value)
            EnumCodec.put(AdGlobals.instance.clock, bundle, name)
        }
    }

    /**
     * The mode comes from value. Mode 1 always gives the asynchronous adapter. Mode 0 gives it on
     * API 31 and up, or on API 28 to 30 when data is an activity whose package manager reports the
     * feature named here. Every other case, any other mode included, builds the synchronous
     * adapter through FallbackAdapterFactory(28). Example: mode 0 on API 29 without the feature
     * falls back.
     */
    override fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdk: Int = Build.VERSION.SDK_INT
        val mode: Int = this.value
        if (mode != 1) {
            var asynchronous = false
            if (mode == 0) {
                if (sdk >= 31) {
                    asynchronous = true
                } else {
                    // A null activity skips the feature check, so asynchronous stays false.
                    val context: Context? = this.data as PlayerActivity?
                    if (context != null && sdk >= 28 &&
                        context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
                    ) {
                        asynchronous = true
                    }
                }
            }
            if (!asynchronous) {
                return FallbackAdapterFactory(28).createMediaCodecAdapter(configuration)
            }
        }
        // The track type is taken from the format's sample MIME type; both TrackAdapters get that
        // same type and differ only in their second argument.
        val trackType = TrackTypes.toTrackType((configuration.format as TrackFormat).sampleMimeType)
        LoggerHelper.log(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + Searches.trackTypeName(trackType)
        )
        return AsyncAdapterFactory(5, TrackAdapter(trackType, 0), TrackAdapter(trackType, 1))
            .createMediaCodecAdapter(configuration)
    }
    /**
     * Passes value to the bottom-sheet behavior held in data and always reports the touch as
     * handled.
     */
    override fun dismissBottomSheet(view: View): Boolean {
        (this.data as BottomSheetBehavior<*>).胡松华骨灰都给你扬咯(this.value)
        return true
    }

    /**
     * A failed task returns false without touching the provider. A successful one reads bytes from
     * the provider and, only while the sink is enabled, fills the service with value as the event
     * code and dispatches it. The result is true even when the sink is disabled or the service
     * call throws RemoteException, which is swallowed.
     */
    override fun sendBytes(task: ResultTask): Any {
        if (task.isSuccessful()) {
            val eventCode: Int = this.value
            val provider: ProviderBase = this.data as MutableProvider
            val sink = task.getResult() as Sink
            val bytes: ByteArray = (provider.provide() as Holder).bytes()
            try {
                if (sink.enabled) {
                    val service = sink.service
                    service.setPayload(bytes)
                    service.setFlags(0)
                    service.setEventCode(eventCode)
                    service.build()
                    service.dispatch()
                }
            } catch (e: RemoteException) { /* no-op */
            }
            return true
        }
        return false
    }

    /**
     * Returns -3 while reads are suppressed, the same as readSampleData does. Otherwise it skips
     * the entry's channel toward positionUs, advances by the count that skip reports and returns
     * that count. Example: if skip reports 12 samples, the channel moves on by 12 and 12 is
     * returned.
     */
    override fun seekToPosition(positionUs: Long): Int {
        val period = this.data as StreamPeriod
        val track: Int = this.value
        if (period.readSuppressed) {
            return -3
        }
        val entry = period.tracks.get(track) as TrackEntry
        val queue = entry.channel
        val skipped: Int = queue.skip(positionUs, entry.format)
        queue.advance(skipped)
        return skipped
    }

    /**
     * Reads track value from the entry's channel with the entry's format and returns the channel's
     * result code unchanged.
     */
    override fun readSampleData(formatHolder: InputFormatHolder, buffer: DecoderInputBuffer?, flags: Int): Int {
        val period = this.data as StreamPeriod
        val track = this.value
        if (period.readSuppressed) {
            return -3
        }
        val entry = period.tracks.get(track) as TrackEntry
        return entry.channel.read(formatHolder, buffer, flags, entry.format)
    }

    /**
     * Grows the char buffer unless it can hold used plus extra with at least one slot to spare;
     * the new size is double the used length or the required size, whichever is larger. Example: a
     * 16-char buffer with used 10 and extra 6 requires 16, which the size does not exceed, so it
     * grows to max(20, 16) = 20; with extra 5 it stays as it is.
     */
    fun ensureCapacity(used: Int, extra: Int) {
        val required = used + extra
        val chars = this.data as CharArray
        if (chars.size <= required) {
            val copyOf = Arrays.copyOf(chars, kotlin.math.max(used * 2, required))
            this.data = copyOf
        }
    }

    /**
     * True when data holds a HeldValue and false when data is null.
     */
    fun hasValue(): Boolean {
        return (this.data as HeldValue?) != null
    }

    /**
     * Scroll step for one frame while a dragged item is outside the list's bounds. It grows with
     * how far out the item is relative to viewSize and with how long the drag has lasted, and both
     * factors are shaped by the shared interpolators.
     */
    fun computeScrollDelta(
        view: RecyclerView,
        viewSize: Int,
        outOfBounds: Int,
        elapsedMs: Long
    ): Int {
        // value -1 marks the per-frame cap as not yet loaded; the first call reads it from
        // resources and caches it in value.
        if (this.value == -1) {
            this.value = view.getResources().getDimensionPixelSize(
                R.dimen.item_touch_helper_max_drag_scroll_per_frame
            )
        }
        val maxScroll: Int = this.value
        val abs: Int = kotlin.math.abs(outOfBounds)
        val direction: Int = kotlin.math.sign(outOfBounds.toFloat()).toInt()
        // The ratio is capped at 1. Example: 300 pixels out in a 200-pixel view gives 1, so the
        // cap interpolation is applied to the full maxScroll with the sign of outOfBounds.
        val ratio: Float = kotlin.math.min(1.0f, (abs * 1.0f) / viewSize)
        val cappedScroll: Int =
            (SCROLL_CAP_INTERPOLATOR.getInterpolation(ratio) * (direction * maxScroll)).toInt()
        // Time reaches full weight at 2000 ms. Example: 500 ms gives 0.25 before interpolation,
        // and 5000 ms gives 1.
        val timeRatio: Float =
            if (elapsedMs > 2000) 1.0f else elapsedMs.toFloat() / 2000.0f
        val scroll: Int =
            (SCROLL_TIME_INTERPOLATOR.getInterpolation(timeRatio) * cappedScroll.toFloat()).toInt()
        // A zero result becomes 1 or -1 so the list always moves; outOfBounds of 0 gives -1.
        return if (scroll == 0) {
            if (outOfBounds > 0) 1 else -1
        } else scroll
    }

    /**
     * Reads a length-prefixed integer. The leading zero bits of the first byte count how many more
     * bytes follow; the marker bit is cleared, and the extra bytes are appended big-endian. value
     * grows by the bytes consumed. Example: 0x41 has one leading zero, so one more byte follows;
     * 0x41 without its marker is 1, and with next byte 0x02 the number is 1 * 256 + 2 = 258, and
     * value grows by 2. A zero first byte has no marker, returns Long.MIN_VALUE and leaves value
     * unchanged.
     */
    fun readVarInt(input: ByteInput): Long {
        val result: Long
        val holder = this.data as ByteHolder
        input.readFully(holder.buffer, 0, 1, false)
        val firstByte: Int = holder.buffer[0].toInt() and 255
        if (firstByte == 0) {
            result = Long.MIN_VALUE
        } else {
            var extraBytes = 0
            var mask = 128
            while ((firstByte and mask) == 0) {
                mask = mask shr 1
                extraBytes++
            }
            var number = firstByte and (mask.inv())
            input.readFully(holder.buffer, 1, extraBytes, false)
            for (i in 0 until extraBytes) {
                number = (holder.buffer[i + 1].toInt() and 255) + (number shl 8)
            }
            this.value += extraBytes + 1
            result = number.toLong()
        }
        return result
    }

    /**
     * Same decoding and counting as readVarInt, but it reads from an ExtractorSource into the
     * ScratchBytes of type 13. Example: 0x81 has no leading zero, so it is the whole number 1 and
     * value grows by 1. Read errors propagate as IOException.
     */
    @Throws(IOException::class)
    fun readVarIntFromInput(input: ExtractorSource): Long {
        val result: Long
        val holder = this.data as ScratchBytes
        input.readFully(holder.buffer, 0, 1, false)
        val firstByte: Int = holder.buffer[0].toInt() and 255
        if (firstByte == 0) {
            result = Long.MIN_VALUE
        } else {
            var extraBytes = 0
            var mask = 128
            while ((firstByte and mask) == 0) {
                mask = mask shr 1
                extraBytes++
            }
            var number = firstByte and (mask.inv())
            input.readFully(holder.buffer, 1, extraBytes, false)
            for (i in 0 until extraBytes) {
                number = (holder.buffer[i + 1].toInt() and 255) + (number shl 8)
            }
            this.value += extraBytes + 1
            result = number.toLong()
        }
        return result
    }

    /**
     * Type 17 drops errors; every other type logs them through the global logger under the tag
     * given here.
     */
    override fun reportError(e: Throwable?) {
        if (this.type != 17) {
            AdGlobals.instance.logger.error("BufferingUrlPinger.attributionReportingManager", e)
        }
    }

    /**
     * isString picks the lexer call. Quoted text always stays a string literal, the unquoted word
     * null becomes JsonNull, and any other unquoted text is kept as a literal that is not a
     * string.
     */
    fun readLiteral(isString: Boolean): JsonPrimitiveValue {
        val lexer = this.data as JsonReaderImpl
        val s: String =
            if (!isString) lexer.nextUnquoted() else lexer.nextQuoted()
        if (!isString && Logger2.areEqual(s, "null")) {
            return JsonNull
        }
        return JsonLiteral(s, isString)
    }
    /**
     * Under the pool's lock, returns the char buffer to the shared pool, but only while the pool's
     * total char count plus this buffer stays below Limits.MAX; otherwise the pool does not keep
     * the buffer.
     */
    fun recycle() {
        val pool = PoolHolder.pool
        val chars = this.data as CharArray
        synchronized(pool) {
            val total = pool.size
            if (chars.size + total < Limits.MAX) {
                pool.size = total + chars.size
                (pool.arrays as ArrayQueue).addLast(chars)
            }
        }
    }
    /**
     * Writes at offset value, growing the buffer first through ensureCapacity, then moves value
     * past the new text; an empty string changes nothing.
     */
    fun append2(s: String) {
        val length = s.length
        if (length != 0) {
            ensureCapacity(this.value, length)
            val chars = this.data as CharArray
            val offset = this.value
            s.toCharArray(chars, offset, 0, s.length)
            this.value += length
        }
    }

    /**
     * Lowercases each element with the US locale, joins the elements with line breaks and splits
     * them again, so an element that holds line breaks becomes several lines. Each line's words
     * are hashed in six-word windows, or as one piece when the line is shorter, and offered
     * through SupplierPair.offer with limit to a priority queue sized by limit. The queued hashes
     * are then encoded by the BoundedList and written as Base64 into a single string.
     */
    fun hashLines(list: ArrayList<String>): String {
        val sb = StringBuilder()
        val size = list.size
        for (i in 0 until size) {
            sb.append(list[i].lowercase(Locale.US))
            sb.append('\n')
        }
        val lines = Pattern.compile("\n").split(sb.toString())
        // split drops trailing empty strings, so a list of only empty strings yields no lines and
        // an empty result.
        if (lines.size == 0) return ""

        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        val base64OutputStream =
            Base64OutputStream(byteArrayOutputStream, 10) // Base64.URL_SAFE | Base64.NO_WRAP

        val limit = this.value
        val priorityQueue = PriorityQueue<Any>(limit, IndexComparator(24))

        for (i in lines.indices) {
            val words = Logger2.split(lines[i], false)
            // Lines that split into no words add nothing.
            if (words.isEmpty()) {
                continue
            }
            val numWords = words.size

            // If the line has enough words, form all six-word shingles (aka n-grams) from the line
            if (numWords >= 6) {
                // The initial shingle hash
                var hash: Long = SupplierPair.computeHash(6, words)
                SupplierPair.offer(limit, hash, SupplierPair.join(words, 0, 6), 6, priorityQueue)
                var j = 1
                while (j < words.size - 5) {
                    // Signature of the removed word (letting it fall out of the shingle)
                    val removedWordSignature: Int = Logger2.hash(words[j - 1])
                    // Signature of the new word (adding it into the shingle)
                    val newWordSignature: Int = Logger2.hash(words[j + 5])
                    val dependents: String = SupplierPair.join(words, j, 6)
                    // Each later window's hash is rolled from the previous one rather than
                    // recomputed. The leaving word's term is removed using 16785407 raised to the
                    // power 5, what remains is multiplied by 16785407, and the entering word's
                    // term is added, all modulo 1073807359. Each word's Int hash is shifted up by
                    // 2147483647 before its modulo, and the modulus is added before the
                    // subtraction so the difference stays positive.
                    val power: Long = SupplierPair.power(16785407L, 5)
                    // mod and filter to prevent overflow
                    val shifted = (hash + 1073807359L -
                            (removedWordSignature + 2147483647L) % 1073807359L * power % 1073807359L) %
                            1073807359L * 16785407L % 1073807359L
                    hash = ((newWordSignature + 2147483647L) % 1073807359L + shifted) % 1073807359L
                    SupplierPair.offer(limit, hash, dependents, words.size, priorityQueue)
                    j++
                }
            } else {
                // A line of one to five words becomes a single piece hashed over all its words.
                SupplierPair.offer(
                    limit,
                    SupplierPair.computeHash(numWords, words),
                    SupplierPair.join(words, 0, numWords),
                    numWords,
                    priorityQueue
                )
            }
        }

        // Write bytes and Base64 encode for transit
        val it: Iterator<*> = priorityQueue.iterator()
        // A PriorityQueue iterator walks the heap's internal order, so the hashes are written in
        // that order, not sorted.
        try {
            while (it.hasNext()) {
                val entry = it.next() as HashEntry
                base64OutputStream.write((this.data as BoundedList).encode(entry.hashBytes))
            }
        } catch (e: IOException) {
            LaunchHelper.logError("Error while writing hash to byteStream", e)
        }
        try {
            // Closing the Base64 stream flushes its last partial group into the byte stream, so it
            // must happen before the bytes are read below.
            base64OutputStream.close()
        } catch (e: IOException) {
            LaunchHelper.logError("HashManager: Unable to convert to Base64.", e)
        }
        var result = ""
        try {
            byteArrayOutputStream.close()
            // toString uses the platform default charset; Base64 output is ASCII, so the text does
            // not depend on that charset.
            result = byteArrayOutputStream.toString()
        } catch (e: IOException) {
            LaunchHelper.logError("HashManager: Unable to convert to Base64.", e)
        }
        return result
    }

    /**
     * Encrypts one 64-bit block whose left word is value and right word is right, using the
     * four-int key of type 15. Both words are written big-endian into the first eight bytes of
     * out. Example: a final v0 of 0x01020304 becomes out[0..3] = 1, 2, 3, 4.
     */
    fun encryptBlock(right: Int, out: ByteArray) {
        val key = this.data as IntArray
        var v0 = this.value
        var v1 = right
        var sum = 0
        // XTEA rounds; the sum reaches -64255200 after 32 rounds of the delta 1340169305
        while (sum != -64255200) {
            // The loop stops on equality, and because the delta is odd, no fewer than 32 additions
            // can wrap to the stop value. Before each addition, v0 takes the key word chosen by
            // the low two bits of sum; after it, v1 takes the word chosen by bits 11 and 12.
            v0 += (((v1 shl 4) xor (v1 ushr 5)) + v1) xor (sum + key[sum and 3])
            sum += 1340169305
            v1 += (key[(sum ushr 11) and 3] + sum) xor (((v0 shl 4) xor (v0 ushr 5)) + v0)
        }
        out[0] = (v0 shr 24).toByte()
        out[1] = (v0 shr 16).toByte()
        out[2] = (v0 shr 8).toByte()
        out[3] = v0.toByte()
        out[4] = (v1 shr 24).toByte()
        out[5] = (v1 shr 16).toByte()
        out[6] = (v1 shr 8).toByte()
        out[7] = v1.toByte()
    }

    companion object {
        /**
         * Shared by every computeScrollDelta call; it shapes the time ramp.
         */
        @JvmField
        val SCROLL_TIME_INTERPOLATOR = ScrollInterpolator(0)

        /**
         * Shared by every computeScrollDelta call; it shapes the out-of-bounds ratio.
         */
        @JvmField
        val SCROLL_CAP_INTERPOLATOR = ScrollInterpolator(1)

        /**
         * While active, and only once until the elevation tag is cleared, lifts the item 1 above
         * the highest elevation among its sibling children and stores its own elevation in the tag
         * for later restoring. The translation is applied on every call, whether active or not.
         * Example: siblings at 2 and 6 put the dragged item at 7.
         */
        @JvmStatic
        fun drawItemTranslation(
            view: RecyclerView,
            holder: ItemViewHolder,
            dx: Float,
            dy: Float,
            active: Boolean
        ) {
            val itemView = holder.itemView
            if (active && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val floatValue: Float = ElevationCompat.getElevation(itemView)
                val childCount = view.getChildCount()
                // Starting at 0 puts the item at 1 when no sibling is raised.
                var maxElevation = 0.0f
                for (i in 0 until childCount) {
                    val childAt = view.getChildAt(i)
                    if (childAt !== itemView) {
                        val elevation = ElevationCompat.getElevation(childAt)
                        if (elevation > maxElevation) {
                            maxElevation = elevation
                        }
                    }
                }
                ElevationCompat.setElevation(itemView, maxElevation + 1.0f)
                itemView.setTag(R.id.item_touch_helper_previous_elevation, floatValue)
            }
            itemView.translationX = dx
            itemView.translationY = dy
        }

        /**
         * Trampolined form of readJsonValue's object branch, with the same key, separator,
         * empty-object and trailing-comma rules. Each value comes from suspending after storing
         * the continuation in scope; the loop in readJsonValue runs the next step and resumes this
         * frame with the element.
         */
        @JvmStatic
        suspend fun parseObject(reader: TaggedHolder, scope: RecursiveScope): JsonObjectValue {
            val lexer = reader.data as JsonReaderImpl
            var lastToken: Byte = lexer.nextByte(6.toByte())
            if (lexer.peek() == 4.toByte()) {
                JsonReaderImpl.fail(lexer, "Unexpected leading comma", 0, null, 6)
                throw NullPointerException()
            }
            val linkedHashMap = LinkedHashMap<String, JsonValue>()
            while (lexer.hasNext()) {
                val key: String = lexer.nextQuoted()
                lexer.nextByte(5.toByte())
                // Hand the continuation to the trampoline and suspend until it delivers the element
                val element = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    scope.continuation = cont
                    COROUTINE_SUSPENDED
                }
                linkedHashMap[key] = element as JsonValue
                lastToken = lexer.nextSeparator()
                if (lastToken != 4.toByte()) {
                    if (lastToken != 7.toByte()) {
                        JsonReaderImpl.fail(lexer, "Expected end of the object or comma", 0, null, 6)
                        throw NullPointerException()
                    }
                    break
                }
            }
            if (lastToken == 6.toByte()) {
                lexer.nextByte(7.toByte())
            } else if (lastToken == 4.toByte()) {
                ObserverKt.fail(lexer)
                throw NullPointerException()
            }
            return JsonObjectValue(linkedHashMap)
        }

        /**
         * Moves the bits of mask 0x303030 (two bits in each of three bytes) down two places into
         * 0x0C0C0C and leaves every other bit untouched. Direction 0 keeps each bit's order within
         * its pair, and any other direction swaps the pair. Example: flags 0x10 give 0x04 with
         * direction 0 and 0x08 otherwise; flags with no masked bit come back unchanged.
         */
        @JvmStatic
        fun shiftMaskRight(flags: Int, layoutDirection: Int): Int {
            val masked = flags and 3158064
            if (masked == 0) {
                return flags
            }
            val rest = flags and (masked.inv())
            return if (layoutDirection == 0) {
                rest or ((masked and 3158064) shr 2)
            } else {
                // Shifting right by one drops the higher bit of a pair onto the lower masked bit,
                // which then moves two more places down, while the lower bit lands just outside
                // the mask and stays there.
                rest or (((masked shr 1) and (3158064.inv())) or (((masked shr 1) and 3158064) shr 2))
            }
        }

        /**
         * The reverse move: bits of 0x0C0C0C go up two places into 0x303030, swapped within each
         * pair when direction is not 0. Example: 0x04 gives 0x10 with direction 0 and 0x20
         * otherwise.
         */
        @JvmStatic
        fun shiftMaskLeft(flags: Int, layoutDirection: Int): Int {
            val masked = flags and 789516
            if (masked == 0) {
                return flags
            }
            val rest = flags and (masked.inv())
            return if (layoutDirection == 0) {
                rest or ((masked and 789516) shl 2)
            } else {
                // Shifting left by one lifts the lower bit of a pair onto the higher masked bit,
                // which then moves two more places up, while the higher bit lands just outside the
                // mask and stays there.
                rest or (((masked shl 1) and (789516.inv())) or (((masked shl 1) and 789516) shl 2))
            }
        }

    }
}
