/*
 * Static delegates with the same names and arguments as UserPrefs, so callers can use either class
 * and reach the same stored values. It adds no logic, caching or checks of its own; null or odd
 * values go through to UserPrefs unchanged.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.bean.business.UserDomian;

/**
 * The same local store as UserPrefs under another name; every call hands on to UserPrefs.
 */
public class LocalStore {

	/**
	 * Saving the whole user and saving the token or mobile are separate calls; UserPrefs decides
	 * which entries each one writes.
	 */
	public static void saveUser(Context context, UserDomian user) {
		UserPrefs.saveUser(context, user);
	}

	public static UserDomian getUser(Context context) {
		return UserPrefs.getUser(context);
	}

	/**
	 * Both this and getUid are passed straight through; UserPrefs decides how they differ.
	 */
	public static String getUserId(Context context) {
		return UserPrefs.getUserId(context);
	}

	public static String getUid(Context context) {
		return UserPrefs.getUid(context);
	}

	public static void saveToken(Context context, String token) {
		UserPrefs.saveToken(context, token);
	}

	public static void saveMobile(Context context, String mobile) {
		UserPrefs.saveMobile(context, mobile);
	}

	/**
	 * Stores whatever string it is given; any encoding is up to the caller.
	 */
	public static void savePassword(Context context, String password) {
		UserPrefs.savePassword(context, password);
	}

	public static void saveShop(Context context, ShopDomain shop) {
		UserPrefs.saveShop(context, shop);
	}

	public static void saveSchoolId(Context context, int schoolId) {
		UserPrefs.saveSchoolId(context, schoolId);
	}

	public static void saveHouseId(Context context, int houseId) {
		UserPrefs.saveHouseId(context, houseId);
	}

	public static void saveFloorId(Context context, int floorId) {
		UserPrefs.saveFloorId(context, floorId);
	}
}
