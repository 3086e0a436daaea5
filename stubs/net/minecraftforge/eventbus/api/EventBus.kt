// Stand-in for Minecraft/Forge, not their code.
package net.minecraftforge.eventbus.api

import java.lang.reflect.*

annotation class SubscribeEvent

open class Event {
    var isCanceled = false
}

open class GenericEvent<T>(val genericType: Type) : Event()

class EventBus {
    private val listeners = mutableListOf<Pair<Any, Method>>()

    fun register(target: Any) {
        target.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }.forEach { listeners += target to it }
    }

    /** Calls the listeners whose parameter, type argument included, takes [event]; whether it was cancelled. */
    fun post(event: Event): Boolean {
        listeners.filter { (_, method) -> accepts(method, event) }.forEach { (target, method) -> method.invoke(target, event) }
        return event.isCanceled
    }

    private fun accepts(method: Method, event: Event): Boolean {
        if (!method.parameterTypes[0].isInstance(event)) return false
        val type = method.genericParameterTypes[0] as? ParameterizedType ?: return true
        return event !is GenericEvent<*> || type.actualTypeArguments[0] == event.genericType
    }
}
