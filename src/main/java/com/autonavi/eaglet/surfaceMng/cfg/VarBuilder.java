/*
 * Loads a per-device channel configuration from XML and keeps it in the static sChannelInfo. That
 * channel then redirects lifecycle message codes and holds integer variables mirrored into native
 * storage. init tries an external file first and falls back to a raw resource; both feed
 * initFromStream, which registers the tag builders below with an XmlLoader and parses. As each
 * child of the channel element finishes parsing, ChannelBuilder applies it at once: int tags store
 * variables, redirect tags store message redirects, and SetString tags push strings to TurboConfig
 * or queue them as native variables. redirectMsgForChannel is then asked per Message which code to
 * handle.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import android.content.Context;
import android.os.Message;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.Adapter;
import com.autonavi.eaglet.surfaceMng.cfg.XmlLoader.BaseItemBuilder;
import com.autonavi.eaglet.surfaceMng.cfg.XmlLoader.ItemBuilder;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ItemHelper;

@Keep
public final class VarBuilder {
	public static final boolean DEBUG = true;
	
	public static void debugLog(String msg) {
		Config.debugLog(TAG, msg);
	}
	
	public interface Variable {
		String getName();
	}
	
	public interface IntVariable extends Variable {
		int value();
	}
	
	public interface Keyed {
		String getKey();
	}
	
	public interface RedirectTarget extends Keyed {
		int getTarget();
	}
	
	/**
	 * Holds one channel's variables keyed by name and redirects keyed by origin message name; a
	 * second entry with the same key replaces the first.
	 */
	public static class ChannelInfo {
		public String name;
		public final Map<String, Variable> variables = new HashMap<String, Variable>();
		public final Map<String, Keyed> redirects = new HashMap<String, Keyed>();
		public Variable getVariable(String name) {
			return variables.containsKey(name) ? variables.get(name) : null;
		}
		public void addVariable(Variable variable) {
			variables.put(variable.getName(), variable);
		}
		public void addRedirect(Keyed redirect) {
			redirects.put(redirect.getKey(), redirect);
		}
		public Keyed getRedirect(String name) {
			return redirects.containsKey(name) ? redirects.get(name) : null;
		}

		public static String getName(ChannelInfo channelInfo) {
			return channelInfo.name;
		}

		public static Map getVariables(ChannelInfo channelInfo) {
			return channelInfo.variables ;
		}

		public static Map getRedirects(ChannelInfo channelInfo) {
			return channelInfo.redirects;
		}

		public static String setName(ChannelInfo channelInfo, String value) {
			channelInfo.name = value;
			return value;
		}
	}
	
	/**
	 * Applied to the channel as soon as the parser hands the finished builder to ChannelBuilder.
	 */
	public interface ConfigBuilder extends ItemBuilder {
		void applyTo(ChannelInfo channelInfo);
	}
	
	/**
	 * From <int name="x">5</int> the leaf path calls setAttribute("x", "5"), giving variable x
	 * with value 5; an empty int tag with attributes instead gets one call per attribute and the
	 * last one wins. A non-numeric value throws NumberFormatException, which ends the whole parse
	 * with null.
	 */
	public static class IntBuilder implements InfoBuilder {
		public Variable variable;
		public int value;
		public IntBuilder() {
		}
		public void setAttribute(final String attrName, String attrValue) {
				debugLog("IntVar " + attrName + "=" + attrValue);
				variable = new IntVariable() {
					@Override
					public String getName() {
						return attrName;
					}
					@Override
					public int value() {
						// Reads the native store on every call, so later native writes to the same
						// name are seen here rather than the parsed value.
						return getEagletVariable(getName(), 0);
					}
				};
				value = Integer.parseInt(attrValue);
		}
		/**
		 * Registers the variable, writes the parsed value natively, then reads it back only for
		 * the log line.
		 */
		public void applyTo(ChannelInfo channelInfo) {
			channelInfo.addVariable(variable);
			setEagletVariable(variable.getName(), value);
			int v2 = getEagletVariable(variable.getName(), 0);
			debugLog(variable.getName() + "=" + value + "," + v2);
		}
		public void addChild(ItemBuilder child) {
			ItemHelper.addChild(this, child);
		}
		@Override
		public boolean isIgnored() {
			return ItemHelper.isIgnored(this);
		}
	}
	
	/**
	 * Maps the message named by origin to the one named by direct, e.g. origin="SURFACE_CREATE"
	 * direct="SURFACE_CHANGE" turns code 9 into 10.
	 */
	public static class RedirectBuilder implements ConfigBuilder {
		public String origin;
		public String directTarget;
		public Keyed redirect;
		public RedirectBuilder() {
		}
		public void setAttribute(String name, String value) {
				if ("origin".equals(name)) {
					this.origin = value;
				}
				else if ("direct".equals(name)) {
					this.directTarget = value;
						// Reads origin and directTarget when called, so attribute order does not
						// matter; an unknown name throws IllegalArgumentException at redirect
						// time, not while parsing.
						this.redirect = new RedirectTarget() {
							@Override
							public String getKey() {
								return origin;
							}
							@Override
							public int getTarget() {
								return MessageCode.getCode(directTarget);
							}
						};
				}
		}
		public void applyTo(ChannelInfo channelInfo) {
			channelInfo.addRedirect(redirect);
		}
		public void addChild(ItemBuilder child) {
			ItemHelper.addChild(this, child);
		}
		@Override
		public boolean isIgnored() {
			return ItemHelper.isIgnored(this);
		}
	}
	
	/**
	 * Chooses between the direct and else targets at redirect time from the live value of the int
	 * variable named by the if attribute.
	 */
	public static class RedirectIfBuilder extends RedirectBuilder {
		public IntVariable condition;
		public String conditionName;
		public String elseTarget;
		public RedirectIfBuilder() {
		}
		@Override
		public void applyTo(ChannelInfo channelInfo) {
			// The lookup runs when the channel applies this builder, so the int it names must
			// appear earlier inside the same channel; otherwise condition is null.
			this.condition = (IntVariable) channelInfo.getVariable(conditionName);
			super.applyTo(channelInfo);
		}
		public void setAttribute(String name, String value) {
				if ("direct".equals(name)) {
					this.directTarget = value;
				}
				else if ("if".equals(name)) {
					// The condition is a variable of the channel this parse builds: applyTo finds it.
					this.conditionName = value;
						// Here direct only stores its name, and this object is the redirect;
						// origin goes through the superclass branch.
						this.redirect = new RedirectTarget() {
							@Override
							public String getKey() {
								return origin;
							}
							@Override
							public int getTarget() {
								int v = condition.value();
								debugLog("if_condition: " + condition.getName() + "=" + v);
								// Only exactly 1 takes direct; 0, 2 or any other value takes else.
								if (v == 1) {
									return MessageCode.getCode(directTarget);
								}
								else {
									return MessageCode.getCode(elseTarget);
								}
							}
						};
				}
				else if ("else".equals(name)) {
					this.elseTarget = value;
				}
				else {
					super.setAttribute(name, value);
				}
		}
	}
	
	/**
	 * Collects leaf children as name/value entries; a delay of 0 writes them immediately, any
	 * other value queues them as native variables.
	 */
	public static class SetStringBuilder implements ConfigBuilder {
		public int delay;
		public final List<BaseItemBuilder> entries = new ArrayList<BaseItemBuilder>();

		public SetStringBuilder() {
		}
		public void setAttribute(String name, String value) {
			debugLog("setInfo " + name + "=" + value);
			if ("delay".equals(name)) {
				this.delay = Integer.parseInt(value);
			}
		}
		public void applyTo(ChannelInfo channelInfo) {
			if (delay == 0) {
				applyStrings();
			}
			else {
				writeToVariables();
			}
		}
		public void writeToVariables() {
			// The queue flag is 1 while entries are written and 0 after; entry font with value big
			// becomes native variable "font=big" set to 1.
			setEagletVariable(getWriteQueueKey(), 1);
			for (BaseItemBuilder entry : entries) {
				String vName = entry.name + "=" + entry.value;
				debugLog("putVar=" + vName);
				setEagletVariable(vName, 1);
			}
			setEagletVariable(getWriteQueueKey(), 0);
		}
		public String getWriteQueueKey() {
			return TAG_SET_STRING_WRITE_QUEUE_ENABLE;
		}
		public void applyStrings() {
			for (BaseItemBuilder entry : entries) {
				debugLog("setString " + entry.name + "=" + entry.value);
				// A false return is only logged; the remaining entries are still written.
				boolean ret = Adapter.TurboConfig().setString(entry.name, entry.value);
				if (!ret) {
					debugLog("setString false");
				}
			}
		}
		/**
		 * UiCfg and FnCfg are declared as BaseItemBuilder, and undeclared leaf tags also become
		 * one, so all of these land here; other children are dropped.
		 */
		public void addChild(ItemBuilder child) {
			if (child instanceof BaseItemBuilder) {
				entries.add((BaseItemBuilder) child);
			}
		}

		@Override
		public boolean isIgnored() {
			return ItemHelper.isIgnored(this);
		}
	}
	
	/**
	 * Same flow as SetStringBuilder but with its own queue flag and setFuncString instead of
	 * setString.
	 */
	public static class SetStringFuncBuilder extends SetStringBuilder {
		public SetStringFuncBuilder() {
		}

		@Override
		public String getWriteQueueKey() {
			return TAG_SET_FUNC_STRING_WRITE_QUEUE_ENABLE;
		}

		@Override
		public void applyStrings() {
			// This native flag is 1 while the entries are written and returns to 0 afterwards.
			setEagletVariable("sm_func_config_write_enable", 1);
			for (BaseItemBuilder entry : entries) {
				debugLog("setStringFuncConfig " + entry.name + "=" + entry.value);
				boolean ret = Adapter.TurboConfig().setFuncString(entry.name, entry.value);
				if (!ret) {
					debugLog("setStringFuncConfig false");
				}
			}
			setEagletVariable("sm_func_config_write_enable", 0);
		}
	}
	
	/**
	 * Root builder that owns the ChannelInfo and applies each child in document order, after that
	 * child's own subtree is complete.
	 */
	public static class ChannelBuilder implements ItemBuilder {
		public boolean ignored;
		public ChannelInfo channelInfo;
		public ChannelBuilder() {
		}
		public void setAttribute(String name, String value) {
			if ("id".equals(name)) {
				String mcid = Adapter.JNIContext().getMcid();
				// An empty id, or one containing the mcid, builds the channel; any other id marks it
				// ignored and the parser drops it.
				if (value.length() == 0 || value.contains(mcid)) {
					this.channelInfo = new ChannelInfo();
						ChannelInfo.setName(channelInfo, value);
				}
				else {
					ignored = true;
				}
			}
		}
		public void addChild(ItemBuilder child) {
			// Anything else, BaseItemBuilder leaves included, is dropped.
			if (child instanceof InfoBuilder) {
				((InfoBuilder) child).applyTo(this.channelInfo);
			}
			else if (child instanceof ConfigBuilder) {
				((ConfigBuilder) child).applyTo(this.channelInfo);
			}
		}
		public boolean isIgnored() {
			return ignored;
		}
	}
	
	public interface InfoBuilder extends ItemBuilder {
		void applyTo(ChannelInfo channelInfo);
	}
	
	/**
	 * Written by initFromStream; initFromFile and initFromRes return false while it is non-null.
	 */
	public static ChannelInfo sChannelInfo;
	
	/**
	 * Looks up a redirect by the message's name; codes absent from MessageCode, unnamed channels
	 * and names with no redirect all return msg.what unchanged.
	 */
	public static int redirectMsgForChannel(Message msg) {
		if (sChannelInfo != null && ChannelInfo.getName(sChannelInfo) != null) {
			RedirectTarget target = (RedirectTarget) sChannelInfo.getRedirect(MessageCode.nameOf(msg.what));
			if (target != null) {
				int to = target.getTarget();
				debugLog("redirect: src=" + MessageCode.nameOf(msg.what) + ", direct=" + MessageCode.nameOf(to));
				return to;
			}
			else {
				return msg.what;
			}
		}
		else {
			return msg.what;
		}
	}
	
	/**
	 * Fixed table from the names used in redirect tags to message codes.
	 */
	public static class MessageCode {
		public static final Map<String, Integer> codeMap = new HashMap<String, Integer>();
		
		static{
			codeMap.put("ACTIVITY_CREATE", 0);
			codeMap.put("ACTIVITY_RESUME", 2);
			codeMap.put("ACTIVITY_PAUSE", 3);
			codeMap.put("ACTIVITY_STOP", 4);
			codeMap.put("ACTIVITY_DESTROY", 17);
			codeMap.put("WINDOW_FOCUS_CHANGE", 8);
			codeMap.put("SURFACE_CREATE", 9);
			codeMap.put("SURFACE_CHANGE", 10);
			codeMap.put("SURFACE_DESTROY", 12);
			codeMap.put("NULL", -1);
			
			debugLog("initMessageMap: size=" + codeMap.size());
		}

		public static int getCode(String name) {
			return requireCode(name);
		}

		public static int requireCode(String name) {
			if (codeMap.containsKey(name)) {
				return codeMap.get(name);
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Linear scan returning the first name with that code, or null.
		 */
		public static String nameOf(int code) {
			if (codeMap != null) {

				for (String key : codeMap.keySet()) {
					int value = codeMap.get(key);

					if (value == code) {
						return key;
					}

					System.out.println(key + "  " + value);
				}

			}
			return null;
		}
	}
	
	public static final String TAG = "SurfaceViewManagerVar";
	
	public static boolean sInitFromRes;
	public static final String TAG_VER_DEVELOP = "sm_is_verDevelop";
	/**
	 * Version 9.1.123456 gives 123456 / 100000 = 1, so true; 9.1.250000 gives 2, so false. A null,
	 * missing or non-numeric tail is caught and yields false.
	 */
	public static boolean isVerDevelop() {
		boolean flag = false;
		try {
			String name = Adapter.JNIContext().getAppVersionName();
			int vDiff = Integer
					.parseInt(name.substring(name.lastIndexOf(".") + 1));
			debugLog("isVerDevelop versionName=" + name);
			if (vDiff / 100000 <= 1) {
				flag = true;
			}
		} catch (Exception e) {
			debugLog(e.toString());
		}
		return flag;
	}
	
	public static int getEagletVariable(String name, int defaultVal) {
		return getChannelVariableNative(name, defaultVal);
	}
	
	public static void setEagletVariable(String name, int value) {
		setChannelVariableNative(name, value);
	}
	
	public static Variable getVariable(String name) {
		return sChannelInfo != null ? sChannelInfo.getVariable(name) :
			null;
	}

	public static native void addChannelVariableNative(
			String[] variables, int[] values);

	public static native int setChannelVariableNative(String variable,
			int value);

	public static native int getChannelVariableNative(String variable,
			int defaultValue);
	
	public static final String BACK_DOOR_FILE = "eaglet_adaptor.xml";
	
	/**
	 * The raw resource is read only when the file path returns false, which also covers a file
	 * that failed to parse.
	 */
	public static void init(Context context) {
		if (!initFromBackdoor()) {
			initFromRes(context);
		}
	}
	
	public static boolean initFromBackdoor() {
		String fullPath = XmlLoader.getBackDoorFullPath(BACK_DOOR_FILE);
		return initFromFile(fullPath);
	}
	
	public static boolean initFromFile(String file) {
		if (sChannelInfo != null || file == null || file.length() == 0) {
			return false;
		}
		final String TAG = "initFromBackdoor ";
		boolean ret = false;
		debugLog(TAG + "begin " + file);
		try (InputStream fin = new FileInputStream(file)) {
			ret = initFromStream(fin);
		} catch (Exception e) {
			debugLog(e.toString());
			e.printStackTrace();
		}
		debugLog(TAG + "end ret=" + ret);
		return ret;
	}
	
	public static boolean initFromRes(Context context) {
		// Set before the guard so initFromStream writes sm_is_verDevelop = 1 without consulting
		// the version name.
		sInitFromRes = true;
		if (sChannelInfo != null) {
			return false;
		}
		// Resolves res/raw/eaglet_adaptor by name; 0 means it is absent.
		int srcRes = context.getResources().getIdentifier("eaglet_adaptor",
				"raw", context.getPackageName());
		debugLog("eaglet_adaptor=" + srcRes);
		if (srcRes == 0) {
			return false;
		}
		final String TAG = "initFromRes ";
		boolean ret = false;
		
		debugLog(TAG + "begin");
		try (InputStream fin = context.getResources().openRawResource(srcRes)) {
			ret = initFromStream(fin);
		} catch (Exception e) {
			debugLog(e.toString());
		}
		debugLog(TAG + "end");
		return ret;
	}
	
	private static final String TAG_SET_FUNC_STRING_WRITE_QUEUE_ENABLE = "sm_func_config_write_queue_enable";
	private static final String TAG_SET_STRING_WRITE_QUEUE_ENABLE = "sm_ui_config_write_queue_enable";
	public static boolean initFromStream(InputStream in) {
		{// Add Channel Vars
			// Runs before parsing, so the flag is written even if parsing later fails.
			if (sInitFromRes || isVerDevelop()) {
				setEagletVariable(TAG_VER_DEVELOP, 1);
			}
		}
		
		final XmlLoader loader = new XmlLoader();
		// tags
		loader.addBuilder("channel", VarBuilder.ChannelBuilder.class);
		loader.addBuilder("int", VarBuilder.IntBuilder.class);
		loader.addBuilder("redirect", VarBuilder.RedirectBuilder.class);
		loader.addBuilder("redirect_if", VarBuilder.RedirectIfBuilder.class);
		loader.addBuilder("SetString", SetStringBuilder.class);
		loader.addBuilder("UiCfg", XmlLoader.BaseItemBuilder.class);
		loader.addBuilder("SetStringFunc",
				SetStringFuncBuilder.class);
		loader.addBuilder("FnCfg", XmlLoader.BaseItemBuilder.class);
		
		
		// The cast expects a channel root; null, from an ignored channel or a failed parse, leaves
		// sChannelInfo as it was.
		VarBuilder.ChannelBuilder builder = (VarBuilder.ChannelBuilder) loader
				.initFromStream(in);
		if (builder != null) {
			sChannelInfo = builder.channelInfo;
		}
		if (sChannelInfo == null) {
			return false;
		}
		// a channel without variables or redirects is treated as unnamed
		if (ChannelInfo.getVariables(sChannelInfo).size() == 0 && ChannelInfo.getRedirects(sChannelInfo).size() == 0) {
			// With a null name redirectMsgForChannel passes every message through.
			ChannelInfo.setName(sChannelInfo, null);
		}
		return true;
	}
}
