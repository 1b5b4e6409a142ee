/*
 * Adapts a long-valued checksum to ChecksumBase's byte-oriented steps. update folds each buffer
 * into the running value through the subclass's updateState. finish applies finishValue and turns
 * the result into bytes, which compute reads back as a long.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.crypto.ChecksumBase;

public abstract class Checksum extends ChecksumBase {

  protected Checksum(long initialValue) {
    this.initialValue = initialValue;
    // Runs here so the running value starts at initialValue before any update.
    this.reset();
  }

  public final long compute(byte[] bytes, int start, int count) {
    return BinaryUtil.bytesToLong(this.computeBytes(bytes, start, count), 0);
  }

  public final long compute(byte[] bytes) {
    return this.compute(bytes, 0, bytes.length);
  }

  public final boolean matches(byte[] bytes, int start, int count, long checksum) {
    return this.compute(bytes, start, count) == checksum;
  }

  public boolean matches(byte[] bytes, long checksum) {
    return this.matches(bytes, 0, bytes.length, checksum);
  }

  @Override
  public final void reset() {
    // Restores the running value to the seed given to the constructor.
    this.value = this.initialValue;
  }

  @Override
  protected final void update(byte[] buffer, int offset, int bytesToUpdate) {
    this.value = this.updateState(buffer, offset, bytesToUpdate, this.value);
  }

  @Override
  protected final byte[] finish() {
    return toBytes(finishValue(this.value));
  }

  protected abstract long updateState(byte[] buffer, int offset, int bytesToUpdate, long value);

  protected long finishValue(long value) {
    return value;
  }

  private static byte[] toBytes(long value) {
    return BinaryUtil.longToBytes(value);
  }

  private final long initialValue;

  private long value;
}
