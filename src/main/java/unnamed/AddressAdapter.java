/*
 * Binds a list of AddressDomain records to rows of a caller-chosen layout for an Android list.
 * getView reuses recycled rows through an AddressHolder kept in each row's tag, fills in name,
 * phone and address, styles the default address differently, and gives each row an
 * EditAddressClickListener carrying its position. That listener reads context and addresses
 * directly, which is why those two fields are package-visible, and setAddresses swaps the whole
 * list and asks the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.AddressDomain;

import java.util.List;

public class AddressAdapter extends BaseAdapter implements ListAdapter {
    private LayoutInflater inflater;
    /**
     * Shared with EditAddressClickListener, which looks the clicked row up here at click time; it
     * must be non-null, because getCount calls size() on it without a check.
     */
    List<AddressDomain> addresses;
    Context context;
    private int selectedPosition;
    private int itemLayout;

    public AddressAdapter(Context context, int itemLayout, List<AddressDomain> addressList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.addresses = addressList;
    }

    public void setAddresses(List<AddressDomain> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public AddressDomain getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setAddresses replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressHolder holder;
        // Only a newly inflated row looks its child views up; a recycled row gets its holder back
        // from the tag, so any layout passed as itemLayout must contain all five ids.
        if (convertView == null) {
            holder = new AddressHolder();
            convertView = inflater.inflate(itemLayout, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.telText = (TextView) convertView
                    .findViewById(R.id.tel);
            holder.fullAddressText = (TextView) convertView
                    .findViewById(R.id.address);
            holder.editButton = (TextView) convertView.findViewById(R.id.edit);
            holder.defaultBackground = (RelativeLayout) convertView.findViewById(R.id.rl_default_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        AddressDomain address = addresses.get(position);
        holder.nameText.setText(address.getName());
        holder.telText.setText(address.getTel());
        // A default address gets the default background color and a "(默认)" prefix, so addr "X"
        // with room "101" shows as "(默认)X101", while other rows get the normal drawable and plain
        // "X101". Both branches set the background, so a recycled row never keeps the previous
        // row's style.
        if (address.getIs_default()) {
            holder.defaultBackground.setBackgroundDrawable(context.getResources().getDrawable(R.color.address_default_bg));
            holder.fullAddressText.setText("(默认)"+address.getAddr() + address.getRoom());
        } else {
            holder.defaultBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.address_normal_bg));
            holder.fullAddressText.setText(address.getAddr() + address.getRoom());
        }
        holder.editButton.setOnClickListener(new EditAddressClickListener(this, position));
        return convertView;

    }
}
