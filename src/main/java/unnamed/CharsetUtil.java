/*
 * Reads values from a header map of lists, always taking the last value for a key. The charset
 * lookup scans the Content-Type parameters and falls back to a default, which is UTF-8 when called
 * through getCharset.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class CharsetUtil
{
  public static String getCharset(Map<String, List<String>> headers)
  {
    return parseCharset(headers, "UTF-8");
  }

  /**
   * Example: a last Content-Type of "text/html; charset=GBK" splits on ";", and the media type at
   * index 0 is skipped. The part " charset=GBK" is trimmed and "GBK" is returned. The name match
   * is case-sensitive, and the first matching parameter wins.
   */
  public static String parseCharset(Map<String, List<String>> headers, String defaultCharset) {
    if (headers == null) {
      return defaultCharset;
    }
    String charset = defaultCharset;
    List headerContentTypeValues = (List)headers.get("Content-Type");
    String headerContentTypeValue = null;
    if (headerContentTypeValues != null) {
      headerContentTypeValue = (String)headerContentTypeValues.get(headerContentTypeValues.size() - 1);
    }
    if (headerContentTypeValue != null) {
      String[] contentTypeValues = headerContentTypeValue.split(";");

      for (int i = 1; i < contentTypeValues.length; i++) {
        String value = contentTypeValues[i].trim();
        String[] charsetPair = value.split("=");

        if ((charsetPair.length == 2) && 
          (charsetPair[0].equals("charset"))) {
          return charsetPair[1];
        }
      }
    }

    return charset;
  }

  public static String getLastHeaderValue(Map<String, List<String>> headers, String headName) {
    if (headers == null) {
      return null;
    }
    List headerValues = (List)headers.get(headName);
    if (headerValues != null) {
      return (String)headerValues.get(headerValues.size() - 1);
    }
    return null;
  }
}
