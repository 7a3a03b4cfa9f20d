/*
 * Produces lowercase hexadecimal text from files, strings and byte arrays, mostly as MD5 digests.
 * md5OfFile streams a file through MD5 itself, while md5OfStripped strips whitespace with
 * removeWhitespace and hashes the UTF-8 bytes through md5Hex. urlEncodeHex is a byte-shifting
 * encoding, not a digest. The hashing and encoding methods catch their own failures and return
 * null or an empty string instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HashUtils - 哈希工具类
 */
public class HashUtils {
  public static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  // 对文件全文生成MD5摘要
  public static String md5OfFile(File file) {
    // A missing file, or any error while opening, reading or digesting, gives null.
    try {
      if (!file.exists()) {
        return null;
      }
      // 生成MD5码
      FileInputStream fis = new FileInputStream(file);
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[1024];
      int len;
      try {
        while ((len = fis.read(buffer)) != -1) {
          md.update(buffer, 0, len);
        }
      } finally {
        fis.close();
      }

      // 计算结果
      byte[] bytes = md.digest();
      StringBuffer stringBuffer = new StringBuffer();

      // Each digest byte becomes two characters, so the 16 MD5 bytes give a 32-character string.
      for (byte aByte : bytes) {
        int v = aByte & 0xFF;
        //int转换后结果小于16，结果错误，所以这里要加上0
        if (v < 16) {
          stringBuffer.append("0");
        }
        // 变成16进制
        stringBuffer.append(Integer.toHexString(v));
      }

      return stringBuffer.toString();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }


  public static String removeWhitespace(String val) {
    if (val != null) {
      // Every whitespace run is deleted, not collapsed, and a null input comes back as an empty
      // string.
      Pattern p = Pattern.compile("\\s*|\t|\r|\n");
      Matcher m = p.matcher(val);
      val = m.replaceAll("");
    }
    return val != null ? val : "";
  }

  // URL编码后每个字节加16，再转成16进制
  public static String urlEncodeHex(String content) {
    if (TextUtils.isEmpty(content)) {
      return "";
    }

    try {
      byte[] bytes = URLEncoder.encode(content, "UTF-8").getBytes("UTF-8");
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < bytes.length; i++) {
        // For example "a" (0x61) becomes 0x71 and is written "71", and a space, URL-encoded as "+"
        // (0x2B), becomes "3b".
        bytes[i] += (byte) (0x10);
        int v = bytes[i] & 0xFF;
        //int转换后结果小于16，结果错误，所以这里要加上0
        if (v < 16) {
          stringBuffer.append("0");
        }
        stringBuffer.append(Integer.toHexString(v));
      }
      return stringBuffer.toString();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String md5Hex(byte[] data) {
    String output = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(data);
      byte[] datas = messageDigest.digest();
      final int len = datas.length;
      final char out[] = new char[len << 1];

      // two characters form the hex value.
      for (int i = 0, j = 0; i < len; i++) {
        // Masking with 0xF0 drops the byte's sign extension before the shift, so 0xA7 gives "a"
        // and then "7".
        out[j++] = HEX_DIGITS[(0xF0 & datas[i]) >>> 4];
        out[j++] = HEX_DIGITS[0x0F & datas[i]];
      }
      return new String(out);
    } catch (Exception e) {
      e.printStackTrace();
      return output;
    }
  }

  public static String md5OfStripped(String src) {
    try {
      // A null src is hashed as an empty string, because removeWhitespace maps null to it.
      return md5Hex(removeWhitespace(src).getBytes("UTF-8"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

}
