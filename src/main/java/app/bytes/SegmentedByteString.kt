package app.bytes

import app.bytes.index.SegmentIndex
import java.security.MessageDigest

/**
 * Bytes live in `segments`, not in the base data, which is only the empty array. `directory` holds
 * two runs of segments.size ints: first the running end offset of each segment, then each
 * segment's start index inside its array. For example, 3 bytes from index 2 and 5 bytes from index
 * 0 give [3, 8, 2, 0].
 */
class SegmentedByteString internal constructor(
  @Transient @JvmField
  internal val segments: Array<ByteArray>,
  @Transient @JvmField
  internal val directory: IntArray
) : ByteString(EMPTY.data) {
  override val size: Int
    get() {
      // The last running end offset is the total length, so this indexes from 0 when the array is
      // empty.
      return directory[segments.size - 1]
    }

  override fun utf8(): String {
    return ByteString(toByteArray()).utf8()
  }

  override fun base64(): String {
    return ByteString(toByteArray()).base64()
  }

  /**
   * Segments are fed to the digest in place without flattening. So the result matches digesting
   * the contiguous bytes.
   */
  override fun digest(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)

    var segmentOffset = 0
    var s = 0
    val segmentsCount = segments.size
    while (s < segmentsCount) {
      val pos = directory[segmentsCount + s]
      val limit = directory[s]
      // limit minus the previous end offset is this segment's length. With [3, 8, ...] that is 3,
      // then 5.
      messageDigest.update(segments[s], pos, limit - segmentOffset)
      segmentOffset = limit
      s++
    }

    return ByteString(messageDigest.digest())
  }

  override fun getByte(pos: Int): Byte {
    // The check runs before the segment search, so a position outside 0 until size fails here.
    ByteChecks.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val s = SegmentIndex.findSegment(this, pos)
    val segmentOffset = if (s == 0) 0 else directory[s - 1]
    val segmentPos = directory[segments.size + s]
    // The position relative to the segment start, plus where the segment begins in its array.
    return segments[s][pos - segmentOffset + segmentPos]
  }

  override fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var segmentOffset = 0
    var s = 0
    val segmentsCount = segments.size
    while (s < segmentsCount) {
      val pos = directory[segmentsCount + s]
      val limit = directory[s]
      val segmentSize = limit - segmentOffset
      // Each segment's range lands right after the bytes already copied.
      segments[s].copyInto(result, segmentOffset, pos, pos + segmentSize)
      segmentOffset += segmentSize
      s++
    }
    return result
  }

  /**
   * Writes the contents of this byte string to `buffer`.
   */
  override fun write(buffer: Buffer, byteCount: Int) {
    var pos = 0
    var remaining = byteCount
    // The first segment is always the one holding byte 0.
    var s = SegmentIndex.findSegment(this, 0)
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // directory[s] minus pos is what is left in this segment. This caps each step at the segment
      // end.
      val useSegmentSize = minOf(remaining, segmentSize + segmentOffset - pos)
      // The new segment references the existing array instead of copying it.
      val head = Segment(
        data = segments[s],
        pos = segmentPos + pos - segmentOffset,
        limit = segmentPos + pos - segmentOffset + useSegmentSize,
        shared = true,
        owner = false
      )

      // An empty buffer gets a one-element circular list. Otherwise the segment is pushed after
      // the tail, which is head.prev.
      if (buffer.head == null) {
        head.prev = head
        head.next = head
        buffer.head = head
      } else {
        buffer.head!!.prev!!.push(head)
      }
      pos += useSegmentSize
      remaining -= useSegmentSize
      s++
    }

    // The size is updated once, after all segments are linked.
    buffer.size += byteCount
  }

  override fun rangeEquals(byteCount: Int, other: ByteString): Boolean {
    // A prefix longer than this string cannot match.
    if (size - byteCount < 0) return false

    var otherOffset = 0
    var pos = 0
    var remaining = byteCount
    var s = SegmentIndex.findSegment(this, 0)
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // The same per-segment stepping as in write, comparing against other from offset 0.
      val stepSize = minOf(remaining, segmentSize + segmentOffset - pos)
      if (!other.rangeEquals(otherOffset, segments[s], pos - segmentOffset + segmentPos, stepSize)) {
        return false
      }
      otherOffset += stepSize
      pos += stepSize
      remaining -= stepSize
      s++
    }

    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    // Out-of-range arguments return false instead of throwing.
    if (offset < 0 || offset > size - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }

    var argumentOffset = otherOffset
    var pos = offset
    var remaining = byteCount
    var s = SegmentIndex.findSegment(this, offset)
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val stepSize = minOf(remaining, segmentSize + segmentOffset - pos)
      if (!ByteChecks.arrayRangeEquals(
          pos - segmentOffset + segmentPos, argumentOffset,
          stepSize, segments[s], other
        )
      ) {
        return false
      }
      argumentOffset += stepSize
      pos += stepSize
      remaining -= stepSize
      s++
    }

    return true
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // This compares by content with any ByteString of equal size, whatever its storage.
    return other is ByteString && other.size == size && rangeEquals(size, other)
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The cached value 0 means "not yet computed". Content that hashes to 0 is recomputed on every
    // call.
    if (result != 0) return result

    result = 1
    var segmentOffset = 0
    var s = 0
    val segmentsCount = segments.size
    while (s < segmentsCount) {
      val pos = directory[segmentsCount + s]
      val limit = directory[s]
      val segment = segments[s]
      val segmentLimit = limit - segmentOffset + pos
      var segmentPos = pos
      while (segmentPos < segmentLimit) {
        // The same formula as java.util.Arrays.hashCode over the flattened bytes, starting at 1.
        result = 31 * result + segment[segmentPos]
        segmentPos++
      }
      segmentOffset = limit
      s++
    }
    hashCode = result
    return result
  }

  override fun toString(): String {
    // Text conversions work on a flattened copy, paying one full copy per call.
    return ByteString(toByteArray()).toString()
  }

  override fun toAsciiLowercase(): ByteString {
    return ByteString(toByteArray()).toAsciiLowercase()
  }

  override fun flatten(): ByteArray {
    return toByteArray()
  }


}
