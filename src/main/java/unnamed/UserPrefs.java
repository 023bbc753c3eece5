/*
 * Keeps the logged-in user, the login token, the chosen shop and the selected school, building and
 * floor in one private SharedPreferences file, read and written through static methods that each
 * take a Context. Strings read back as "" when absent, so callers test for emptiness rather than
 * null. The shop is kept as one Gson JSON string, while school, building and floor ids are ints.
 * Every write commits synchronously before returning, so a read right after a save sees the new
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.Gson;

/**
 * The app's local store (one SharedPreferences file): the logged-in user, the chosen shop and
 * the school, building and floor it was picked from. LocalStore hands on to this class.
 */
public class UserPrefs {

	/**
	 * Every key below lives in this one file, so all methods here share one store.
	 */
	private static final String PREFS_NAME = "user_prefs";

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_IMG = "user_img";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_SHOP = "shop";
	private static final String KEY_SCHOOL_ID = "school_id";
	private static final String KEY_HOUSE_ID = "house_id";
	private static final String KEY_FLOOR_ID = "floor_id";
	private static final String KEY_FIRST_LAUNCH = "first_launch";

	/**
	 * The file is opened again on every call instead of being cached, so any Context of the app
	 * reaches the same data.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A missing key reads as "", never null; isLoggedIn, getShopDomain and getShopId all rely on
	 * that.
	 */
	private static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	private static void putString(Context context, String key, String value) {
		// commit() writes to disk before returning, unlike apply(), so the value is stored once
		// the call ends.
		prefs(context).edit().putString(key, value).commit();
	}

	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	// ---- user

	public static void saveUser(Context context, UserDomian user) {
		// All five fields go in one edit, so they are stored together or not at all.
		prefs(context).edit()
				.putString(KEY_USER_ID, user.getId())
				.putString(KEY_USER_NAME, user.getUserName())
				.putString(KEY_USER_IMG, user.getImg())
				.putString(KEY_MOBILE, user.getMobile())
				.putString(KEY_TOKEN, user.getToken())
				.commit();
	}

	/**
	 * Fields never saved come back as "", so the result is never null even when no one has logged
	 * in.
	 */
	public static UserDomian getUser(Context context) {
		UserDomian user = new UserDomian();
		user.setId(getString(context, KEY_USER_ID));
		user.setUserName(getString(context, KEY_USER_NAME));
		user.setImg(getString(context, KEY_USER_IMG));
		user.setMobile(getString(context, KEY_MOBILE));
		user.setToken(getString(context, KEY_TOKEN));
		return user;
	}

	/** The saved user's id, "" when none. */
	public static String getUserId(Context context) {
		return getString(context, KEY_USER_ID);
	}

	/**
	 * Same value as getUserId under another name.
	 */
	public static String getUid(Context context) {
		return getUserId(context);
	}

	public static String getUserCode(Context context) {
		return getUserId(context);
	}

	public static void setUserName(Context context, String userName) {
		putString(context, KEY_USER_NAME, userName);
	}

	public static void setUserImg(Context context, String img) {
		putString(context, KEY_USER_IMG, img);
	}

	/** The login token, "" when logged out. */
	public static String getToken(Context context) {
		return getString(context, KEY_TOKEN);
	}

	public static void saveToken(Context context, String token) {
		putString(context, KEY_TOKEN, token);
	}

	public static boolean isLoggedIn(Context context) {
		// Login state is only the token being non-empty, so saving "" as the token logs the user
		// out locally.
		return !getToken(context).equals("");
	}

	public static String getMobile(Context context) {
		return getString(context, KEY_MOBILE);
	}

	public static void saveMobile(Context context, String mobile) {
		putString(context, KEY_MOBILE, mobile);
	}

	public static void saveUserPhone(Context context, String mobile) {
		saveMobile(context, mobile);
	}

	public static void savePassword(Context context, String password) {
		putString(context, KEY_PASSWORD, password);
	}

	// ---- shop

	public static void saveShop(Context context, ShopDomain shop) {
		// The whole ShopDomain is stored as Gson JSON under one key and read back by
		// getShopDomain.
		putString(context, KEY_SHOP, new Gson().toJson(shop));
	}

	/** The saved shop; an empty one when none is saved. */
	public static ShopDomain getShopDomain(Context context) {
		String json = getString(context, KEY_SHOP);
		// An unsaved shop gives a fresh ShopDomain rather than null, so callers can read its
		// fields without a null check.
		if (json.equals("")) {
			return new ShopDomain();
		}
		return new Gson().fromJson(json, ShopDomain.class);
	}

	/** The saved shop's id, "" when none. */
	public static String getShopId(Context context) {
		String id = getShopDomain(context).getId();
		// A saved shop whose id is null still gives "".
		return id == null ? "" : id;
	}

	public static String getSid(Context context) {
		return getShopId(context);
	}

	// ---- school, building, floor

	public static void saveSchoolId(Context context, int schoolId) {
		putInt(context, KEY_SCHOOL_ID, schoolId);
	}

	public static void saveHouseId(Context context, int houseId) {
		putInt(context, KEY_HOUSE_ID, houseId);
	}

	public static void saveFloorId(Context context, int floorId) {
		putInt(context, KEY_FLOOR_ID, floorId);
	}

	/** The saved floor id, -1 when none. */
	public static int getFid(Context context) {
		// The default -1 marks "no floor chosen", since any saved floor id is the int passed to
		// saveFloorId.
		return prefs(context).getInt(KEY_FLOOR_ID, -1);
	}

	public static void setFirstLaunch(Context context, boolean firstLaunch) {
		// Committed like the other writes.
		prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
	}
}
