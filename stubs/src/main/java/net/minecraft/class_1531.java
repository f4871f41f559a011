// Stand-in for Minecraft's ArmorStandEntity: shows its arms on demand; breaking or killing it removes it.
package net.minecraft;

public class class_1531 extends class_1309 {
    private boolean showArms;

    public class_1531(class_3218 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_6913(boolean showArms) {
        this.showArms = showArms;
    }

    public boolean showsArms() {
        return showArms;
    }

    public void method_6924(class_3218 world, class_1282 source) {
        world.entities.remove(this);
    }

    public void method_5768(class_3218 world) {
        world.entities.remove(this);
    }
}
