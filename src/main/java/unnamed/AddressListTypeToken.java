/*
 * A Gson type token whose subclass keeps List<AddressDomain> at runtime, used to parse the "addr"
 * list.
 */
package unnamed;

import com.gl.toll.app.bean.business.AddressDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressDomain>>
  {
	final AddressListResponse owner;

	AddressListTypeToken(AddressListResponse owner)
    {
    	this.owner = owner;
    }
  }
