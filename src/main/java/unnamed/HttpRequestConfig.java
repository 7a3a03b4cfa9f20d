/*
 * Holds per-request options: charset, retry count, timeout, headers and a single body parser.
 * setFormParams and setStreamBody install a parser only while none is set, so the first body wins,
 * whereas setBodyParser replaces it outright.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestConfig
{
  public BodyParser bodyParser;
  public String charset = "UTF-8";

  public int retryCount = 3;

  public int timeout = 15000;

  public HashMap<String, String> headers;

  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }

  public void setTimeout(int timeout) {
    // Zero or negative values are ignored, which leaves the 15000 default or the last positive
    // value in place.
    if (timeout > 0)
      this.timeout = timeout;
  }

  public int getRetryCount()
  {
    return this.retryCount;
  }

  public int getTimeout() {
    return this.timeout;
  }

  public boolean isSpecialParser()
  {
    return (this.bodyParser != null) && ((this.bodyParser instanceof SpecialBodyParser));
  }

  public void setHeaders(Map<String, String> headers)
  {
    // Stores the caller's map itself, not a copy; anything other than a HashMap or null fails the
    // cast with ClassCastException.
    this.headers = ((HashMap)headers);
  }

  public HashMap<String, String> getHeaders() {
    return this.headers;
  }

  public void setFormParams(List<HttpForm.Param> params) {
    if (this.bodyParser == null)
      this.bodyParser = new FormBodyParser(params, this.charset);
  }

  public void setStreamBody(InputStream is, String mediaType)
  {
    if ((is != null) && (this.bodyParser == null))
      this.bodyParser = new StreamBodyParser(is, mediaType);
  }

  public void setBodyParser(BodyParser parser)
  {
    this.bodyParser = parser;
  }

  public BodyParser getBodyParser() {
    return this.bodyParser;
  }
}
