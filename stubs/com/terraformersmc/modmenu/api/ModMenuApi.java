// Stand-in for Mod Menu's ModMenuApi, the `modmenu` entrypoint's type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu gives it a default that makes no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
