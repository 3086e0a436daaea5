// Stand-in for Minecraft/Forge.
package net.minecraftforge.registries

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.eventbus.api.EventBus

class ForgeRegistry<T> {
    private val entries = mutableMapOf<ResourceLocation, T>()
    fun register(name: ResourceLocation, value: T) = entries.put(name, value)
    fun getValue(name: ResourceLocation) = entries[name]
    fun getKey(value: T) = entries.entries.firstOrNull { it.value == value }?.key
}

object ForgeRegistries {
    val ITEMS = ForgeRegistry<Item>()
    val BLOCKS = ForgeRegistry<Block>()
    val CONTAINERS = ForgeRegistry<MenuType<*>>()
}

class RegistryObject<T>(val id: ResourceLocation, supplier: () -> T) {
    private val value by lazy(supplier)
    /**
     * Creates the value on demand, whereas Forge's RegistryObject throws if it is not yet
     * registered.
     */
    fun get() = value
}

class DeferredRegister<T>(private val registry: ForgeRegistry<T>, private val modid: String) {
    private val entries = mutableListOf<RegistryObject<out T>>()
    fun <I : T> register(name: String, supplier: () -> I) = RegistryObject(ResourceLocation(modid, name), supplier).also { entries += it }
    /**
     * Registers now and ignores the bus, unlike Forge's registry event.
     */
    fun register(bus: EventBus) = entries.forEach { registry.register(it.id, it.get()) }

    companion object {
        fun <T> create(registry: ForgeRegistry<T>, modid: String) = DeferredRegister(registry, modid)
    }
}
