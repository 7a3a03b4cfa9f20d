/*
 * Loads configuration values into the entries of Config's list from the first of three sources
 * that succeeds: an XML file at a backdoor path built from the name "sm_channels", a raw resource
 * with that name, or string resources named after each entry key. The file and raw sources both go
 * through initFromStream. It registers ResourcesBuilder for the root element and a base item
 * builder for each "string" element, so each parsed item is matched by name against Config's list.
 * init wraps the whole attempt between Config.preLoad and Config.finishLoad.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.Keep;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 初始化配置
 */
@Keep
public class ConfigLoader {

    public static final String TAG_NEW_CONFIG = "string";//xml配置项标签

    public static final String TAG = "SurfaceViewManagerLoad";
    public static final boolean DEBUG = true;//是否为debug模式
    public static final String BACK_DOOR_FILE = "sm_channels";//后门配置文件

    public static void debugLog(String text) {
        Config.debugLog(TAG, text);
    }

    /**
     * 初始化配置
     * @param app 全局环境
     * @return 是否初始化成功
     */
    public static boolean init(Application app) {
        boolean loaded = false;

        Config.preLoad();

        // 按优先级依次加载，某一来源加载成功后不再尝试后面的来源
        //先从后门获取配置
        String fileName = XmlLoader.getBackDoorFullPath(BACK_DOOR_FILE + ".xml");
        // loaded is still false here, so the backdoor file is tried first, and each later step
        // runs only while nothing has succeeded yet.
        if (!loaded) loaded = initFromBackdoor(fileName);

        //再从raw目录下获取配置
        if (!loaded) loaded = initFromRaw(app);

        //其次使用默认配置
        if (!loaded) loaded = initFromValues(app);

        // finishLoad runs whichever source succeeded, including when none did.
        Config.finishLoad();
        return loaded;
    }

    /**
     * 从文件初始化配置
     * @param fileName 文件名
     * @return 是否初始化成功
     */
    public static boolean initFromBackdoor(String fileName) {
        // A null or empty path counts as failure, so init falls through to the raw resource.
        if (fileName == null || fileName.length() == 0) {
            return false;
        }
        debugLog("initFromBackdoor begin " + fileName);
        boolean issue = false;
        // A missing file throws from the FileInputStream constructor, which is logged and gives
        // false. Try-with-resources closes the stream whether parsing returns or throws.
        try (InputStream is = new FileInputStream(fileName)) {
            issue = initFromStream(is);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromBackdoor end");
        return issue;
    }

    /**
     * 从Raw中初始化配置
     * @param app 全局环境
     * @return 是否加载成功
     */
    public static boolean initFromRaw(Application app) {
        Resources resources = app.getResources();
        // getIdentifier returns 0 when the app has no raw resource named "sm_channels", and that
        // case is treated as failure.
        int resId = resources.getIdentifier(BACK_DOOR_FILE, "raw", app.getPackageName());
        debugLog("initFromRaw resId=" + resId);
        if (resId == 0) {
            return false;
        }
        boolean issue = false;
        try (InputStream is = resources.openRawResource(resId)) {
            issue = initFromStream(is);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromRaw end");
        return issue;
    }

    /**
     * 从IO流里面读取XML
     * @param is IO流
     * @return 是否加载成功
     */
    public static boolean initFromStream(InputStream is) {
        XmlLoader loader = new XmlLoader();
        loader.addBuilder("resources", ResourcesBuilder.class);
        loader.addBuilder(TAG_NEW_CONFIG, XmlLoader.BaseItemBuilder.class);
        // Success only means the parser produced a root. A well-formed document whose names match
        // no key still counts as loaded and stops init from trying later sources.
        Object root = loader.initFromStream(is);
        return root != null;
    }

    /**
     * 从资源values中初始化
     * @param app 全局环境
     */
    public static boolean initFromValues(Application app) {
        debugLog("initFromRes begin");
        Resources resources = app.getResources();
        String packageName = app.getPackageName();
        List<Config.ListedConfig> configList = Config.getConfigList();
        int resId;
        for (Config.ListedConfig config : configList) {
            // Entries with no string resource of the same name keep their current value.
            resId = resources.getIdentifier(config.key, "string", packageName);
            if (resId != 0) {
                config.setValue(resources.getString(resId));
            }
        }
        debugLog("initFromRes end");
        return true;
    }

    /**
     * XML解析工程类
     */
    public static class ResourcesBuilder implements XmlLoader.ItemBuilder {

        @Override
        public void addChild(XmlLoader.ItemBuilder itemBuilder) {
            // Only plain items carry a name and value, so any other child is ignored.
            if (itemBuilder instanceof XmlLoader.BaseItemBuilder) {
                applyAttribute((XmlLoader.BaseItemBuilder) itemBuilder);
            }
        }

        public final void applyAttribute(XmlLoader.BaseItemBuilder itemBuilder) {
            List<Config.ListedConfig> configs = Config.getConfigList();
            for (Config.ListedConfig config : configs) {
                // Only the first entry whose key equals the item name is updated, and an item
                // matching no key is dropped without notice.
                if (config.key.equals(itemBuilder.name)) {
                    config.setValue(itemBuilder.value);
                    break;
                }
            }
        }
    }
}
