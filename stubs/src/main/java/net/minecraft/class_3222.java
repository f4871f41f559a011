// Stand-in for Minecraft's ServerPlayerEntity: right-clicks entities and keeps the sounds it hears and the criteria it earns.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public class class_3222 extends class_1657 {
    public final List<class_3414> sounds = new ArrayList<>();
    public final Set<String> criteria = new HashSet<>();

    public class_3222(class_3218 world, double x, double y, double z) {
        super(world, x, y, z);
        world.method_8503().method_3760().players.put(method_5667(), this);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    // Right-click: the mod's listeners first; when all pass, an armor stand takes the held item
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_73183(), hand, entity, null);
        class_1799 held = method_5998(hand);
        // An empty hand stops here, whereas Minecraft takes the clicked item off the stand.
        if (result != class_1269.field_5811 || !(entity instanceof class_1531 stand) || held.method_7960()) {
            return result;
        }
        class_1304 slot = held.armorSlot != null ? held.armorSlot : stand.showsArms() ? class_1304.field_6173 : null;
        if (slot == null) {
            return result;
        }
        method_6122(hand, stand.method_6118(slot));
        stand.method_5673(slot, held);
        return class_1269.field_21466;
    }
}
