/*
 * Client entry point; it registers nothing, so all repair behaviour runs through the common
 * initializer.
 */
package name.modid;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KittensruleminecraftClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Client-side initialization if needed
	}
}
