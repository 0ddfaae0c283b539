package app.net;

import com.code.superproxy.MyApplication;
import com.crypt.CryptManager;

import crypto.CipherUtil;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import logging.LogUtil;

import app.core.Base64Tables;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import zip.ZipUtil;

/**
 * Body layout before Base64 is one length byte, the sign bytes, then the JSON bytes. The whole
 * block is compressed first and then encrypted.
 */
public final class EncryptedRequestConverter<T> implements Converter<T, RequestBody> {

    /**
     * 请求体的媒体类型：application/json，字符集是 UTF-8；无法解析时为 null。
     */
    public static final MediaType MEDIA_TYPE;

    // 类型适配器，用于将 Java 对象 (T) 转换为 JSON 字符串
    public final TypeAdapter<T> adapter;

    static {
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=UTF-8");
        } catch (IllegalArgumentException ex) {
            // 解析失败时保持为 null
        }
        MEDIA_TYPE = mediaType;
    }

    /**
     * 构造函数，注入一个类型适配器。
     *
     * @param adapter 用于序列化（写入）的适配器。
     */
    public EncryptedRequestConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * 转换方法。
     *
     * @param value 要转换的 Java 对象（例如你的请求体数据类）。
     * @return 包含加密数据的 RequestBody 对象。
     */
    @Override
    public final RequestBody convert(T value) {
        // 2. 将 Java 对象转换为 JSON 字符串
        StringWriter stringWriter = new StringWriter();
        try {
            // StringWriter itself does not throw IOException, so a failure here is treated as
            // impossible.
            adapter.write(new JsonWriter(stringWriter), value);
        } catch (IOException ex) {
            throw new AssertionError(ex);
        }
        String str = stringWriter.toString();

        LogUtil.log("加密前请求参数：" + str);
        // 3. 增加校验信息并压缩数据
        byte[] bodyBytes = str.getBytes();

        byte[] compressedBytes = null;
        // 获取校验和加密 Key (注意：这里是 CryptManager 的方法)
        String sign = CryptManager.getSign(MyApplication.getContext());
        byte[] signBytes = sign.getBytes();
        // The prefix is a single byte, so only the low 8 bits of the sign length are kept. For
        // example, a 32-byte sign and a 100-byte body give 133 bytes.
        byte[] signBodyBytes = new byte[signBytes.length + bodyBytes.length + 1];
        // 校验码长度，1 byte
        signBodyBytes[0] = (byte) signBytes.length;
        // 校验码
        System.arraycopy(signBytes, 0, signBodyBytes, 1, signBytes.length);
        // 内容
        System.arraycopy(bodyBytes, 0, signBodyBytes, 1 + signBytes.length, bodyBytes.length);
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(signBodyBytes);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // 将压缩后的数据写入输出流
            ZipUtil.compress(byteArrayInputStream, byteArrayOutputStream);
            compressedBytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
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
        // Requests use the client key, and responses use the server key.
        String key = CryptManager.getClientKey(MyApplication.getContext());
        byte[] result = null;
        try {
            // Cipher.ENCRYPT_MODE：表示加密操作。
            Cipher cipher = CipherUtil.getCipher(key, Cipher.ENCRYPT_MODE);
            result = cipher.doFinal(compressedBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Base64 编码
        char[] table = Base64Tables.standardAlphabet;
        // Four chars for each started 3-byte group. For example, 10 bytes give (10+2)/3*4 = 16.
        int encLen = (result.length + 2) / 3 * 4;
        byte[] encoded = new byte[encLen];
        int len = result.length - 0;
        int last = 0 + len;
        byte[] src = result;
        int dp = 0, sp = 0;
        int sl;
        // every 3 bytes form a unit, so
        // sl is the byte count of all complete units
        for (sl = (len / 3) * 3; sp < sl; ) {
            // encode the next block of units
            int endAt = Math.min(sp + sl, sl);
            // encode next unit
            for (int sp0 = sp, dp0 = dp; sp0 < endAt; ) {
                // first byte of original bytes octet
                int bits = (src[sp0++] & 0xff) << 16;
                // second byte of original bytes octet
                bits |= (src[sp0++] & 0xff) << 8;
                // third byte of original bytes octet
                bits |= (src[sp0++] & 0xff);
                // use 4 loop invariant char to encode every 6 bits
                encoded[dp0++] = (byte) table[(bits >>> 18) & 0x3f];
                encoded[dp0++] = (byte) table[(bits >>> 12) & 0x3f];
                encoded[dp0++] = (byte) table[(bits >>> 6) & 0x3f];
                encoded[dp0++] = (byte) table[bits & 0x3f];
            }
            int dlen = (((endAt - sp) / 3) * 4);
            dp += dlen;
            // line length check; never true since no line separators are used
            if (dlen == -1 && endAt < last) {
                throw null;
            }
            sp = endAt;
        }
        // One leftover byte yields two chars plus "==", and two leftover bytes yield three chars
        // plus "=".
        if (sp < last) {    // process final 1 or 2 bytes
            int b0 = src[sp++] & 0xff;
            encoded[dp++] = (byte) table[b0 >> 2];
            if (sp == last) {
                encoded[dp++] = (byte) table[(b0 << 4) & 0x3f];
                encoded[dp++] = '=';
                encoded[dp++] = '=';
            } else {
                int b1 = src[sp++] & 0xff;
                encoded[dp++] = (byte) table[(b0 << 4) & 0x3f | (b1 >> 4)];
                encoded[dp++] = (byte) table[(b1 << 2) & 0x3f];
                encoded[dp++] = '=';
            }
        }
        // trim to the number of bytes written
        if (dp != encoded.length) {
            encoded = Arrays.copyOf(encoded, dp);
        }

        // MEDIA_TYPE is null if its parsing failed.
        return RequestBody.create(MEDIA_TYPE, encoded);
    }
}
