/*
 * Plain holder that pairs a request id and data type with a CountDownLatch and two
 * latitude/longitude pairs; toString prints every field except the latch.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class LocationConvertLatchHolder {
    public int dataType;
    public int requestId;
    public CountDownLatch latch;
    public double latitudeWgs;
    public double longitudeWgs;
    public double latitudeGcj;
    public double longitudeGcj;

    public String toString() {
        return "LocationConvertLatchHolder{requestId=" + this.requestId + ", dataType=" + this.dataType + ", latitudeInWGS=" + this.latitudeWgs + ", longitudeInWGS=" + this.longitudeWgs + ", latitudeInGcj=" + this.latitudeGcj + ", longitudeInGcj=" + this.longitudeGcj + '}';
    }
}
