// Stand-in for Minecraft/Forge.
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

    fun post(event: Event): Boolean {
        // Keeps calling listeners after cancellation, whereas Forge skips those not set to receive
        // canceled events.
        for ((target, method) in listeners) {
            val type = method.genericParameterTypes[0]
            val generic = type !is ParameterizedType || event !is GenericEvent<*> || type.actualTypeArguments[0] == event.genericType
            if (method.parameterTypes[0].isInstance(event) && generic) method.invoke(target, event)
        }
        return event.isCanceled
    }
}
