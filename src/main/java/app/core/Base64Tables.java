package app.core;

import java.util.Arrays;

/**
 * Reverse tables from a byte value to its 6-bit index. -1 marks bytes outside the alphabet and -2
 * marks '=' padding.
 */
public final class Base64Tables {
  public static final Base64Tables instance = new Base64Tables();

  /** The standard Base64 alphabet (RFC 4648 section 4), index to char. */
  public static final char[] standardAlphabet =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  /** The URL- and file-safe alphabet (RFC 4648 section 5), index to char. */
  public static final char[] urlSafeAlphabet =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

  public static final int[] standardDecodeTable;
  public static final int[] urlSafeDecodeTable;

  static {
    // 生成一个 256 个元素的解码查找表，默认填充 -1
    standardDecodeTable = new int[256];
    Arrays.fill(standardDecodeTable, -1);

    // 用标准字符集的实际值填充表格
    for (int i = 0; i < 64; i++) {
      // Every alphabet entry must be below 256 to index this table.
      standardDecodeTable[standardAlphabet[i]] = i;
    }

    // '=' 是填充标记，单独处理。
    int paddingChar = '=';
    standardDecodeTable[paddingChar] = -2;

    // 生成第二个 256 个元素的解码查找表，默认填充 -1
    urlSafeDecodeTable = new int[256];
    Arrays.fill(urlSafeDecodeTable, -1);

    // 用另一字符集的实际值填充表格
    for (int i = 0; i < 64; i++) {
      urlSafeDecodeTable[urlSafeAlphabet[i]] = i;
    }

    // '=' 是填充标记，单独处理。
    urlSafeDecodeTable[paddingChar] = -2;
  }
}
