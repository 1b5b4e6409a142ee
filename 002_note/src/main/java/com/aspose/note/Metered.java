package com.aspose.note;

import com.aspose.note.internal.layout.VersionInfo;
import com.aspose.note.internal.metering.Meter;
import com.aspose.note.internal.metering.MeteredKeyStore;
import com.aspose.note.internal.metering.ProductContext;
import com.aspose.note.internal.core.StringFormatter;

/** 
 Licensing and accounting model is usage based.
*/
public class Metered
{
	/** 
	 Provides ability to set information about usage for one time use only where \"public\" and \"private\" keys are
	 real keys that must be obtained from your customer portal on cloud dashboard.
	 
	 @param publicKey This allows to map requests to your product. You can obtain it from the admin portal.
	 @param privateKey This key is used to generate signature by request query which contains quantity of operations
	 and sign request client side securely.
	*/
	public final void setMeteredKey(String publicKey, String privateKey) throws Exception
	{
		// The product name and version are registered before the keys are set, so metering is
		// attributed to this product.
		ProductContext.setProduct(StringFormatter.concat(new String[]{VersionInfo.getProductName(), " ", "24.12"}));
		meter.setMeteredKey(publicKey, privateKey);
	}
	
	/** 
	 Current accumulated consumption credit in US dollars.
	 
	 @return The {@link java.math.BigDecimal} value.
	*/
	public static java.math.BigDecimal getConsumptionCredit() throws Exception
	{
		return Meter.getConsumptionCredit();
	}
	
	/** 
	 Current accumulated consumption in quantity units.
	 
	 @return The {@link java.math.BigDecimal} value.
	*/
	public static java.math.BigDecimal getConsumptionQuantity() throws Exception
	{
		return Meter.getConsumptionQuantity();
	}
	
	/** 
	 Resets metered key which is used to calculate consumption locally.
	*/
	public final void resetMeteredKey()
	{
		// Resets a key store that is shared by every instance, not just the key held by this
		// Metered object.
		MeteredKeyStore.reset();
	}
	
	/**
	 * Each instance owns its own Meter, while the consumption getters are static.
	 */
	private final Meter meter;
	
	/** 
	 Initializes a new instance of the class.
	*/
	public Metered()
	{
		meter = new Meter();
	}
}
