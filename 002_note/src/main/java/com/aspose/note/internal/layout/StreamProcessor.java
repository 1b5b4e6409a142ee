package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;
import com.aspose.note.internal.io.ByteStream;

/**
 * Named, buffered byte-stream processing with encode and decode support.
 */
public interface StreamProcessor {
    /**
     * isReady and getCount describe the current state. setName and setBuffer supply the input.
     */
    boolean isReady();

    int getCount();

    // <summary>
    // 设置名.
    // </summary>
    // <param name="name">名.
    // </param>
    void setName(String name);

    boolean containsName(String name);

    // <summary>
    // 设置缓冲区.
    // </summary>
    // <param name="buffer">缓冲区.
    // </param>
    void setBuffer(ByteStream buffer);

    // <summary>
    // 值转换字节数组.
    // </summary>
    byte[] toBytes();

    // <summary>
    // 转换.
    // </summary>
    // <param name="dataStream">dataStream.</param>
    ByteStream transform(ByteStream dataStream);

    // <summary>
    // 包装.
    // </summary>
    // <param name="data">data.</param>
    ByteStream wrapFrom(byte[] data);

    /// <summary>
    /// 从指定字节数组偏移位置开始，将其包装到字节流中
    /// </summary>
    /// <param name="data">源字节数组</param>
    /// <param name="offset">偏移起始位置</param>
    /// <returns>包含偏移后数据的字节流</returns>
    ByteStream wrapFromOffset(byte[] data, int offset);

    /**
     * Takes a stream and returns a new stream. The argument is not the result.
     */
    ByteStream compress(ByteStream inputStream);

    // <summary>
    // 解码.
    // </summary>
    // <param name="encodedInput">encodedInput.</param>
    byte[] decode(byte[] encodedInput);

    // <summary>
    // 获取编码.
    // </summary>
    EncryptionTransform getEncoder();

    // <summary>
    // 获取解码器.
    // </summary>
    EncryptionTransform getDecoder();

    // <summary>
    // 应用样式.
    // </summary>
    // <param name="encoders">encoders.</param>
    // <param name="decoders">decoders.</param>
    void applyStyles(EncryptionDescriptor[] encoders, EncryptionInfo[] decoders);
}
