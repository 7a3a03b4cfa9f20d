/*
 * Exposes the map view's custom density integer resource id as a constant.
 */
package unnamed;

import com.baidu.mapauto.R;

public class IntegerResources {
    public static final int mapview_custom_density = R.integer.mapview_custom_density;
}
