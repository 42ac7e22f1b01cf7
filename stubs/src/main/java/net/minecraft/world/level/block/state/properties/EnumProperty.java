// Stand-in for Minecraft's EnumProperty (not the real game): a block state property over an enum.
package net.minecraft.world.level.block.state.properties;

public final class EnumProperty<T extends Enum<T>> {
    private final String name;
    private final Class<T> type;

    private EnumProperty(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) { return new EnumProperty<>(name, type); }

    public String getName() { return name; }
    public Class<T> getValueClass() { return type; }
}
