/*
 * Small checks: one tests a phone-number format, the other tests whether the stored shop's state
 * marks a business account.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.bean.business.ShopDomain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    public static boolean isValidPhoneNumber(String phoneNumber) {
        boolean validNumber = false;
        if (phoneNumber != null) {
            phoneNumber = phoneNumber.replace(" ", "");
            Pattern p = Pattern.compile("^[1][34578][0-9]{9}$");
            // The "+86" prefix is stripped only when the whole string is 14 characters long, i.e.
            // "+86" followed by 11 digits once spaces are removed.
            if (phoneNumber.startsWith("+86") && phoneNumber.length() == 14) {
                phoneNumber = phoneNumber.substring(3);
            }
            // The pattern requires a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. Any
            // other length returns false without running the regex.
            if (phoneNumber.length() == 11) {
                Matcher m = p.matcher(phoneNumber);
                validNumber = m.matches();
            }
        }
        return validNumber;
    }

    public static boolean isBusinessAccount(Context context) {
        ShopDomain shopDomain = UserPrefs.getShopDomain(context);
        String state = shopDomain.getState();
        // Calling equals on the constant returns false rather than throwing when state is null.
        return AccountType.BUSINESS.toString().equals(state);
    }
}
