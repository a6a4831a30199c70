// Stand-in for FML's config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        /**
         * Only SERVER exists here, unlike FML, which also has CLIENT, COMMON and STARTUP.
         */
        SERVER
    }
}
