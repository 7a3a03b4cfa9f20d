/*
 * Service that passes car team data from a bound client on to native code. When the car team
 * config flag is on, each incoming message is parsed, capped at 20 entries, encoded and pushed
 * through GAdaAndroid. A 30-second timer then pushes null to clear the data, unless a newer
 * message restarts it first. onClearCarTeam clears the data at once, and onUnbind cancels any
 * pending timer.
 */
package com.autonavi.amapauto.adapter.internal;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.CarTeamInfo;
import unnamed.CarTeamListener;
import unnamed.CarTeamParser;
import unnamed.ConfigManager;
import unnamed.Logger;

/**
 * 用于接收通过Binder发送的车队车辆数据
 */
public class CarTeamService extends Service {

    public Handler handler = new Handler();

    /**
     * Pushes null to native, the same clear that onClearCarTeam sends.
     */
    public Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            GAdaAndroid.nativeNotifyCarTeamChanged(null);
        }
    };

    public CarTeamListener.CarTeamListenerAdapter carTeamListener = new CarTeamListener.CarTeamListenerAdapter() {
        @Override
        public void onCarTeamMessage(String message) {
            boolean isCarTeamEnabled = ConfigManager.getInstance().getBoolean(ConfigManager.KEY_CAR_TEAM_ENABLED, false);
            Logger.d("CarTeamService", "[notifyCarTeamMsg]isCarTeamEnabled:{?}", new Object[]{isCarTeamEnabled});
            if (!isCarTeamEnabled) {
                return;
            }
            CarTeamInfo[] carTeamBeens = CarTeamParser.parse(message);
            List<CarTeamInfo> carTeamInfos = new LinkedList<>();
            // A null parse result or an empty array leaves the empty list, so encode still runs
            // and native is still notified.
            if (carTeamBeens != null) {
                int length = carTeamBeens.length;
                Logger.d("CarTeamService", "[notifyCarTeamMsg] carTeamBeens.length = {?}", new Object[]{carTeamBeens.length});
                // For example, 25 parsed entries give subList(0, 20), a view of the first 20; the
                // other five are dropped.
                if (length > 20) {
                    length = 20;

                    carTeamInfos = Arrays.asList(carTeamBeens).subList(0, length);
                } else if (length > 0) {
                    carTeamInfos = Arrays.asList(carTeamBeens);
                }
            }

            GAdaAndroid.nativeNotifyCarTeamChanged(CarTeamParser.encode(carTeamInfos));
            // Removing every pending task first means only the newest message's 30-second window
            // is counted.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(clearTask, 30 * 1000);
        }

        @Override
        public void onClearCarTeam() {
            Logger.d("CarTeamService", " clearCarTeam ", new Object[0]);
            GAdaAndroid.nativeNotifyCarTeamChanged(null);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return carTeamListener;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("CarTeamService", "  onUnbind  ", new Object[0]);
        handler.removeCallbacksAndMessages(null);
        return super.onUnbind(intent);
    }
}
