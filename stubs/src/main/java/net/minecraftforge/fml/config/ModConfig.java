// Stand-in for Forge's ModConfig (not the real Forge): the kinds of config file.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private ModConfig() {}
}
