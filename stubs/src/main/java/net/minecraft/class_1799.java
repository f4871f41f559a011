// Stand-in for Minecraft's ItemStack: a named item with damage kept between 0 and its max damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0, null);
    public final String name;
    public final class_1304 armorSlot;
    private final int maxDamage;
    private int damage;

    public class_1799(String name, int maxDamage, class_1304 armorSlot) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.armorSlot = armorSlot;
    }

    public boolean method_7960() {
        // Only the shared empty instance counts as empty here, whereas Minecraft also checks the
        // item and count.
        return this == field_8037;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public boolean method_7986() {
        return damage > 0;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7936() {
        return maxDamage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, maxDamage));
    }

    @Override
    public String toString() {
        return name + " (damage " + damage + ")";
    }
}
