/*
 * Platform implementation of the car interaction layer that works out a car type id from Build.ID
 * and uses it to answer value queries. startup() must run first, because it assigns the context
 * that the network, settings and device-id paths read. getCarTypeId() also sets
 * isSpecialIteration, which convertTurnType() reads, so turn remapping only takes effect after an
 * id lookup has run. Action, int and string ids not handled here fall through to
 * BaseInteractionImpl, and onActivityEvent() adds a window flag for three specific car type ids.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

/**
 * 车机接口的基础实现
 */
public class CarModelPlatform extends BaseInteractionImpl {
	private static final String TAG = "JiangHuaiBaseImpl";
	/**
	 * Null until startup() runs; getBooleanValue 10001/10022 and getDeviceId dereference it.
	 */
	public Context context;
	/**
	 * Set to true only by getCarTypeId() for carType IEV6E with iteration 00001 and never reset to
	 * false.
	 */
	public boolean isSpecialIteration = false;

	@Override
	public AudioEngineParams getInteraction() {
		// Passes the car type id, or the superclass value when that id is empty, to the factory
		// together with this object.
		return InteractionFactory.create(getStringValue(15111), this);
	}

	/**
	 * Example: Build.ID "A.B.S7.00001" splits into four parts, giving carType "S7" and
	 * iterationType "00001", so the result is C04010268005. An empty ID, or one without exactly
	 * four dot-separated parts, keeps carType "S4".
	 */
	public final String getCarTypeId() {
		String carTypeId = "";
		String model = Build.ID;
		String carType = "S4";
		String iterationType = "";
		Logger.debug(TAG, "Build.ID={?}", new Object[]{model});
		// The two exact IDs are matched case-insensitively and return before any splitting.
		if (!TextUtils.isEmpty(model)) {
			if ("JAC_S432".equalsIgnoreCase(model)) {
				return "C04010268015";
			}
			if ("S4_06F".equalsIgnoreCase(model)) {
				return "C04010268014";
			}
			// The split uses a regex escaped dot, because a bare "." would match every character.
			String[] array = model.split("\\.");
			if (array.length == 4) {
				carType = array[2];
				iterationType = array[3];
			}
		}
		switch (carType) {
		case "S4":
			carTypeId = "C04010268004";
			break;
		case "S7":
			carTypeId = "C04010268005";
			break;
		case "M432":
			carTypeId = "C04010268006";
			break;
		case "IEVA60":
			carTypeId = "C04010268007";
			break;
		case "IEVS4":
			carTypeId = "C04010268008";
			break;
		case "0A432":
			carTypeId = "C04010268009";
			break;
		case "000M4":
			carTypeId = "C04010268010";
			break;
		case "0N748":
			carTypeId = "C04010268011";
			break;
		case "iA432":
			carTypeId = "C04010268013";
			break;
		case "IEV6E":
			// For the iteration-gated types, any iteration other than 00001 only logs and leaves
			// the id empty.
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268020";
				isSpecialIteration = true;
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "P3332":
			carTypeId = "C04010268017";
			break;
		case "0S811":
			carTypeId = "C04010268018";
			break;
		case "1A432":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268021";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "000S5":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268022";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "0X811":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268023";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "0E50A":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268024";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "000L6":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268025";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "000M3":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268026";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "0E10X":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268027";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "LE6A6":
			if (iterationType.equals("00001")) {
				carTypeId = "C04010268028";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		case "0S011":
			if ("00001".equals(iterationType)) {
				carTypeId = "C04010268029";
			} else {
				Logger.debug(TAG, "unknow iterationType {?}", new Object[]{iterationType});
			}
			break;
		default:
			Logger.debug(TAG, "unknow carType by:{?}", new Object[]{carType});
			break;
		}
		Logger.debug(TAG, "Build.ID={?}, carType={?} iterationType={?} customId={?}", new Object[]{Build.ID, carType, iterationType, carTypeId});
		// May be empty; getStringValue(15111) then falls back to the superclass.
		return carTypeId;
	}

	@Override
	public int convertTurnType(int turnType) {
		// The remapping below applies only once getCarTypeId() has flagged the special iteration.
		if (!isSpecialIteration) {
			return super .convertTurnType(turnType);
		}
		// Inclusive ranges: 1..64 left, 65..96 right, 161..197 turn around. Any other value goes
		// straight, e.g. 0, 100 or 200.
		if (turnType > 0 && turnType <= 64) {
			return CodeConstants.TURN_LEFT;
		} else if (turnType >= 65 && turnType <= 96) {
			return CodeConstants.TURN_RIGHT;
		} else if (turnType >= 161 && turnType <= 197) {
			return CodeConstants.TURN_AROUND;
		} else {
			return CodeConstants.GO_STRAIGHT;
		}
	}

	@Override
	public boolean getBooleanValue(int actionId) {
		switch (actionId) {
		case 10021:
			return true;
		case 10001:
			try {
				Intent wifiIntent = new Intent();
				wifiIntent.setAction("ACTION_SETTINGS_WIFI_SETTING");
				// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
				wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				wifiIntent.putExtra("type", 1);
				context.startActivity(wifiIntent);
			} catch (Exception e) {
				Logger.error(TAG, "callSystemNetworkSetting error={?}", e, new Object[0]);
				// Returns true even when the settings screen could not be started.
				return true;
			}
			return true;
		case 10022:
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns false when there is no connectivity service or no active network.
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isConnected();
			}
			return false;
		default:
			return super .getBooleanValue(actionId);
		}
	}

	@Override
	public int getIntValue(int sysOPVersion) {
		switch (sysOPVersion) {
		case 30010:
			return 3;
		case 30011:
			return 4;
		default:
			return super .getIntValue(sysOPVersion);
		}
	}

	@Override
	public String getStringValue(int paramId) {
		switch (paramId) {
		// 机型编码
		case 15111:
			String carTypeId = getCarTypeId();
			// An unrecognised car type gives an empty id, so the superclass value is used instead.
			if (TextUtils.isEmpty(carTypeId)) {
				carTypeId = super .getStringValue(paramId);
			}
			return carTypeId;
		// 硬件唯一id
		case 40003:
			String id = getDeviceId();
			return id;
		default:
			return super .getStringValue(paramId);
		}
	}

	@SuppressLint({ "MissingPermission", "NewApi", "HardwareIds" })
	public String getDeviceId() {
		String carTypeId = getCarTypeId();
		// 仅该机型使用设备序列号
		boolean ifRemovePermisson = carTypeId.equals("C04010268028");
		// Every other car type reads the "navi_tuid" system setting through the content resolver.
		if (!ifRemovePermisson) {
			String deviceId = Settings.System.getString(context.getContentResolver(), "navi_tuid");
			Logger.debug(TAG, "getDeviceId={?}", new Object[]{deviceId});
			return deviceId;
		} else {
			String sn = Build.getSerial();
			return sn;
		}
	}

	@Override
	public boolean startup() {
		// Takes the application context before the superclass startup, so later calls can use it.
		context = AutoAppContext.getInstance().getApplication();
		return super .startup();
	}

	@Override
	public void onActivityEvent(Activity activity, int someId) {
		switch (someId) {
		case 1:
			String carTypeID = this.getCarTypeId();
			// Calls getCarTypeId() again on each event, which can also set isSpecialIteration.
			switch (carTypeID) {
			case "C04010268022":
			case "C04010268027":
			case "C04010268029":
				setDrawsSystemBarBackground(activity);
				break;
			default:
				break;
			}
		// Case 1 falls through to default, which only breaks.
		default:
			break;
		}
	}

	public final void setDrawsSystemBarBackground(Activity activity) {
		Logger.debug(TAG, "addFlags FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS", new Object[0]);
		Window mWindow = activity.getWindow();
		// Lets the window draw the status and navigation bar backgrounds itself.
		mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	}

}
