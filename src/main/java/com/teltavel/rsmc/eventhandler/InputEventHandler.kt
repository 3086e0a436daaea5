/*
 * Builds the mod's key bindings and routes key, client tick and scroll events to them, plus a mode
 * for picking the spell book's selected index. The init block fills keyBindings, and setup must
 * then register them with ClientRegistry. While vertScroll.m_90857_() is true, onKeyPress captures
 * number keys 1 to 9 and the next client tick applies them, while scrolling shifts the index.
 * Every change goes through updateIndex, which also tells the server. processState, typedIndex and
 * inventoryIndex carry state from the key handler to the tick handler.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.SpellBookManager
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.spells.SetSelectedSpellIndex
import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraftforge.client.ClientRegistry
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.client.settings.KeyConflictContext
import net.minecraftforge.client.settings.KeyModifier
import net.minecraftforge.event.TickEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import org.lwjgl.glfw.GLFW
import kotlin.math.min

/**
 * Handles user input.
 */
object InputEventHandler {
    /**
     * GLFW codes of the number keys checked by checkScrollLock, filled at the end of init.
     */
    private val keys: IntArray
    private val keyBindings = mutableListOf<RSMCKeyBinding>()
    private val mc : Minecraft = Minecraft.m_91087_()

    val vertScroll: KeyMapping

    init {
        vertScroll = buildKeyBind("key.vertical_scroll", GLFW.GLFW_KEY_LEFT_ALT)
        buildPressKey("key.skills", GLFW.GLFW_KEY_R) { println(it)}
        buildPressKey("key.spell_book", InputConstants.f_84822_.m_84873_()) { }
        buildPressKey("key.spell", GLFW.GLFW_KEY_V) { }
        buildPressKey("key.prayer_book", InputConstants.f_84822_.m_84873_()) { }
        buildPressKey("key.prayer", GLFW.GLFW_KEY_B) { }
        buildPressKey("key.equipment", GLFW.GLFW_KEY_G) { }
        buildPressKey("key.pvp", GLFW.GLFW_KEY_P) { }
        buildPressKey("key.special_attack", GLFW.GLFW_KEY_C) { }
        buildPressKey("key.client_settings", KeyModifier.CONTROL, GLFW.GLFW_KEY_O) { println("Open Settings") }

        // GLFW number key codes are consecutive, so this holds GLFW_KEY_1 through GLFW_KEY_9.
        keys = IntArray(9) {it + GLFW.GLFW_KEY_1}
    }

    /**
     * NONE means vertScroll is not active, TOGGLED means waiting for a number key, KEY_TYPED means
     * a key was captured, and KEY_HANDLED means the index was applied and the saved value is due
     * to be restored.
     */
    private enum class ProcessState {
        NONE, TOGGLED, KEY_TYPED, KEY_HANDLED
    }
    private var processState = ProcessState.NONE
    /**
     * Value of the player's m_150109_().f_35977_ saved when a typed index is applied, then written
     * back one tick later.
     */
    private var inventoryIndex = -1
    private var typedIndex : Int? = null

    private fun getPlayer() : LocalPlayer? {
        return mc.f_91074_
    }

    /**
     * Bindings built in init reach ClientRegistry only through this call.
     */
    fun setup() {
        keyBindings.forEach { ClientRegistry.registerKeyBinding(it) }
    }

    @SubscribeEvent
    fun onKeyPress(event: InputEvent.KeyInputEvent) {
        if (mc.f_91080_ != null) return
        // A captured number key is consumed here, so no binding receives it.
        if (checkScrollLock(event)) return
        // Only the first binding with a matching key and held modifier gets the event.
        val key = InputConstants.Type.KEYSYM.m_84895_(event.key)
        keyBindings.firstOrNull { it.isActiveAndMatches(key) }?.onEvent(event)
    }

    private fun checkScrollLock(event: InputEvent.KeyInputEvent) : Boolean {
        // This fires only in TOGGLED state and only on a press, not on a repeat or release, so
        // holding a number key is captured once.
        if (processState == ProcessState.TOGGLED
                && event.action == GLFW.GLFW_PRESS
                && event.key in keys) {
            // For example, GLFW_KEY_3 minus GLFW_KEY_1 gives typedIndex 2.
            typedIndex = event.key - GLFW.GLFW_KEY_1
            processState = ProcessState.KEY_TYPED
            return true
        }
        return false
    }

    /**
     * Checks for vertical scroll lock
     * On key press, collect the key that was pressed
     */
    @SubscribeEvent
    fun tickClient(event: TickEvent.ClientTickEvent) {
        if (mc.f_91080_ != null) return
        // Leaving the mode drops any pending state, but typedIndex keeps its last value.
        if (!vertScroll.m_90857_()) {
            processState = ProcessState.NONE
            return
        }


        // A key captured in onKeyPress is applied on the next tick, after the current f_35977_ is
        // saved.
        if (processState == ProcessState.KEY_TYPED) {
            mc.f_91074_?.let {
                typedIndex?.let {slot ->
                    inventoryIndex = it.m_150109_().f_35977_
                    val index = min(slot, 8)
                    it.getRsmc()
                        .spellBook
                        .updateIndex(index)
                }
            }
            // The state advances even when the player or typedIndex is null.
            processState = ProcessState.KEY_HANDLED
            return
        }

        // One tick later, f_35977_ is set back to the value saved above, which undoes any change
        // made to it in between.
        if (processState == ProcessState.KEY_HANDLED) {
            mc.f_91074_!!.m_150109_().f_35977_ = inventoryIndex
            typedIndex = null
        }
        if (vertScroll.m_90857_()) {
            // This re-arms capture so another number key can be typed while vertScroll stays
            // active.
            processState = ProcessState.TOGGLED
            return
        }
    }

    @SubscribeEvent
    fun onMouseScroll(event: InputEvent.MouseScrollEvent) {
        if (!vertScroll.m_90857_()) return
        // Cancelling the event keeps other handlers from acting on this scroll while the mode is
        // active.
        event.isCanceled = true
        getPlayer()?.let {
            it.getRsmc()
                .spellBook.let {spellBook ->
                    spellBook.updateIndex(spellBook.selectedSpellIndex - event.scrollDelta.toInt())
                }
        }
    }

    /**
     * The local value is set first and then sent to the server.
     */
    private fun SpellBookManager.updateIndex(index: Int) {
        selectedSpellIndex = index
        RSMCPacketHandler.sendToServer(SetSelectedSpellIndex(index))
    }

    /**
     * Every binding is appended in build order, and that order decides which binding wins in
     * onKeyPress.
     */
    private fun buildKeyBind(desc: String, keyCode: Int, mod: KeyModifier = KeyModifier.NONE, block: (KeyBindBuilder.() -> Unit)? = null): RSMCKeyBinding {
        val keyBind = KeyBindBuilder(desc, keyCode, mod).also {
            block?.invoke(it)
        }.keyBind
        keyBindings.add(keyBind)
        return keyBind
    }

    /**
     * Attaches only a press action, so release and repeat do nothing.
     */
    private fun buildPressKey(desc: String, keyCode: Int, block: ((InputEvent.KeyInputEvent) -> Unit)) : RSMCKeyBinding {
        return buildKeyBind(desc, keyCode) {
            onPress = block
        }
    }

    private fun buildPressKey(desc: String, mod: KeyModifier, keyCode: Int, block: ((InputEvent.KeyInputEvent) -> Unit)?) : RSMCKeyBinding {
        return buildKeyBind(desc, keyCode, mod) {
            onPress = block
        }
    }

    private class KeyBindBuilder(private val desc: String, private val keyCode: Int, private val mod: KeyModifier = KeyModifier.NONE) {
        var onPress: ((InputEvent.KeyInputEvent) -> Unit)? = null
        var onRepeat: ((InputEvent.KeyInputEvent) -> Unit)? = null
        var onRelease: ((InputEvent.KeyInputEvent) -> Unit)? = null

        // Actions are indexed by GLFW key action: release, press, repeat
        val keyBind get() = RSMCKeyBinding(desc, InputConstants.Type.KEYSYM.m_84895_(keyCode), mod, onRelease, onPress, onRepeat)
    }

    private class RSMCKeyBinding(desc: String, keyCode: InputConstants.Key, mod: KeyModifier, private vararg val actions: ((InputEvent.KeyInputEvent) -> Unit)?)
        : KeyMapping(desc, KeyConflictContext.UNIVERSAL, mod, keyCode, "key.categories.rsmc") {
        /**
         * getOrNull ignores action values outside the three slots, and a null slot invokes
         * nothing.
         */
        fun onEvent(event: InputEvent.KeyInputEvent) = actions.getOrNull(event.action)?.invoke(event)
    }
}
