/*
 * Mod Menu passes in the screen it opens from, and the constructor reference hands that parent to
 * a new AutoTotemConfigScreen on every call.
 */
package com.example.autototem;

import com.example.autototem.screen.AutoTotemConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu entrypoint: its config button opens AutoTotemConfigScreen over the current screen.
 */
public class AutoTotemModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AutoTotemConfigScreen::new;
    }
}
