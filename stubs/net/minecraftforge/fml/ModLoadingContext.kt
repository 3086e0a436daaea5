// Stand-in for Minecraft/Forge.
package net.minecraftforge.fml

import com.electronwill.nightconfig.toml.TomlParser
import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.fml.config.ModConfig
import java.io.File

object ModLoadingContext {
    fun get() = this

    fun registerConfig(type: ModConfig.Type, spec: ForgeConfigSpec, fileName: String) {
        // Skips a missing file, whereas Forge writes one filled with defaults.
        val file = File("config", fileName).takeIf { it.exists() } ?: return
        val config = file.reader().use { TomlParser().parse(it) }
        spec.values.forEach { it.value = config.get<Boolean>(it.path) }
    }
}
