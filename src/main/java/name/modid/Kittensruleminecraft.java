/*
 * Server-side entry point: it logs a startup line, forces ModCriteria to load so its criterion is
 * registered, and then installs the armor repair callbacks.
 */
package name.modid;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Kittensruleminecraft implements ModInitializer {
	public static final String MOD_ID = "kittensruleminecraft"; // Ensure lowercase for advancement IDs
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("KittensRuleMinecraft mod initialized - Armor repair system active!");
		ModCriteria.init(); // Register criteria
		ArmorRepairHandler.register();
	}
}
