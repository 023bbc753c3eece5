/*
 * Caches one address row's child views, so AddressAdapter looks them up only when the row is first
 * inflated.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressHolder {
    public TextView nameText; /*姓名*/
    public TextView telText; /*电话*/
    public TextView fullAddressText;//完整地址
    public TextView editButton;
    public RelativeLayout defaultBackground;//默认地址背景
}
