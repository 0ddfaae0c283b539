package app.net;

import com.code.superproxy.MyApplication;
import com.crypt.CryptManager;

import crypto.CipherUtil;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

import javax.crypto.Cipher;

import logging.LogUtil;

import app.core.Base64Tables;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

import zip.ZipUtil;

/**
 * Reverses the request path: Base64 decode, decrypt with the server key, decompress, then parse
 * JSON.
 */
public final class DecryptedResponseConverter<T> implements Converter<ResponseBody, T> {

    public final TypeAdapter<T> adapter;

    public DecryptedResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {

        // 1. 读取完整的响应体
        long contentLength = value.contentLength();
        // A body over Integer.MAX_VALUE cannot fit in one byte array. A length of -1 means unknown
        // and is accepted.
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException("Cannot buffer entire body for content length: " + contentLength);
        }
        BufferedSource source = value.source();
        byte[] bodyBytes;
        try {
            bodyBytes = source.readByteArray();
        } finally {
            value.close();
        }
        // The length is only checked when it is known.
        if (contentLength != -1L && contentLength != bodyBytes.length) {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bodyBytes.length + ") disagree");
        }

        // 2. Base64 解码
        int srcLen = bodyBytes.length;
        int outLen;
        if (srcLen == 0) {
            outLen = 0;
        } else {
            // A single char cannot encode any byte.
            if (srcLen < 2) {
                throw new IllegalArgumentException("Input byte[] should at least have 2 bytes for base64 bytes");
            }
            int paddings = 0;
            if (bodyBytes[srcLen - 1] == '=') {
                paddings++;
                if (bodyBytes[srcLen - 2] == '=') {
                    paddings++;
                }
            }
            // Unpadded input infers its padding from length mod 4. For example, 10 chars give 2
            // paddings and outLen = 13/4*3 - 2 = 7.
            if (paddings == 0 && (srcLen & 3) != 0) {
                paddings = 4 - (srcLen & 3);
            }
            // For padded input, 16 chars ending in "==" give 19/4*3 - 2 = 10 bytes.
            outLen = (srcLen + 3) / 4 * 3 - paddings;
        }
        byte[] responseBytes = new byte[outLen];
        int[] table = Base64Tables.standardDecodeTable;
        int sp = 0;
        int shiftTo = 18;
        int bits = 0;
        int dp = 0;
        while (sp < srcLen) {
            // Negative table entries reject the char, except -2, which marks padding.
            int b = table[bodyBytes[sp++] & 0xff];
            if (b < 0) {
                if (b != -2) {
                    throw new IllegalArgumentException("Illegal base64 character " + Integer.toString(bodyBytes[sp - 1], 16));
                }
                // 遇到填充字符 '='，检查结尾单元是否完整
                if (shiftTo == 6 && (sp == srcLen || bodyBytes[sp++] != '=') || shiftTo == 18) {
                    throw new IllegalArgumentException("Input byte array has wrong 4-byte ending unit");
                }
                break;
            }
            bits |= b << shiftTo;
            shiftTo -= 6;
            if (shiftTo < 0) {
                responseBytes[dp++] = (byte) (bits >> 16);
                responseBytes[dp++] = (byte) (bits >> 8);
                responseBytes[dp++] = (byte) bits;
                shiftTo = 18;
                bits = 0;
            }
        }
        // Two leftover chars give one byte and three give two bytes. A single char carries only 6
        // bits.
        if (shiftTo == 6) {
            responseBytes[dp++] = (byte) (bits >> 16);
        } else if (shiftTo == 0) {
            responseBytes[dp++] = (byte) (bits >> 16);
            responseBytes[dp++] = (byte) (bits >> 8);
        } else if (shiftTo == 12) {
            throw new IllegalArgumentException("Last unit does not have enough valid bits");
        }
        // Any char after the padding is rejected.
        if (sp < srcLen) {
            throw new IllegalArgumentException("Input byte array has incorrect ending byte at " + sp);
        }
        if (dp != outLen) {
            responseBytes = Arrays.copyOf(responseBytes, dp);
        }

        // 3. 对压缩数据进行解密
        String key = CryptManager.getServerKey(MyApplication.getContext());
        byte[] result = null;
        try {
            // 参数 2：Cipher.DECRYPT_MODE 表示解密操作。
            Cipher cipher = CipherUtil.getCipher(key, Cipher.DECRYPT_MODE);
            // 这步之后，result 变量现在存储的是解密后的压缩数据。
            result = cipher.doFinal(responseBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        }
        byte[] decompressedBytes = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(result);
            byteArrayOutputStream = new ByteArrayOutputStream();

            // 将 byteArrayInputStream 的数据解压缩，并将结果写入 byteArrayOutputStream。
            ZipUtil.decompress(byteArrayInputStream, byteArrayOutputStream);

            // 将 byteArrayOutputStream 转换为 byte[]，并赋给 decompressedBytes。
            decompressedBytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // 4. 将解密和解压缩后的 byte[] 转换为最终明文 String
        String parseResult = new String(decompressedBytes);

        // Drops whatever follows the last '}'. If there is none, -1 + 1 = 0 and the string becomes
        // empty.
        String json = parseResult.substring(0, parseResult.lastIndexOf("}") + 1);
        LogUtil.log("解密后返回参数：" + json);

        // 1. 将明文 JSON 字符串包装为 StringReader。StringReader 负责提供字符流。
        Reader stringReader = new StringReader(json);

        JsonReader newJsonReader = new JsonReader(stringReader);

        newJsonReader.setLenient(false);

        // 2. 调用反序列化方法。
        try {
            return adapter.read(newJsonReader);
        } finally {
            // 务必关闭，防止资源泄露。
            stringReader.close();
            newJsonReader.close();
        }
    }
}
