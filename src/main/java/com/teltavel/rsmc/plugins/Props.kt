package com.teltavel.rsmc.plugins

import kotlin.reflect.KProperty0

/** Each property's name to its value. */
fun propMap(vararg props: KProperty0<*>) = props.associate { it.name to it.get() }
