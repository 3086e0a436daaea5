// Stand-in for Minecraft/Forge.
package net.minecraft.resources

data class ResourceLocation(val namespace: String, val path: String) {
    /**
     * No character validation here; Minecraft's ResourceLocation throws on invalid names.
     */
    constructor(id: String) : this(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

    override fun toString() = "$namespace:$path"
}
