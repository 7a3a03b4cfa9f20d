/*
 * Location interaction that hands feedback-info formatting and Location-to-LocDrPos conversion to
 * LocationConverter; everything else comes from BaseInteractionImpl, and the constructor only logs
 * under logTag.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

public class LocationInteractionImpl extends BaseInteractionImpl {
	
	public static String logTag = "BoJunB31InteractionImpl";

	public LocationInteractionImpl() {
		super();
        Logger.debug(logTag, "BoJunB31InteractionImpl()", new Object[0]);

	}

	@Override
	public String formatFeedbackInfo(LocMMFeedbackInfo feedBackInfo) {
		return LocationConverter.formatFeedbackInfo(feedBackInfo);
	}

	@Override
	public LocDrPos toDrPos(Location location) {
		return LocationConverter.toDrPos(location);
	}


}
