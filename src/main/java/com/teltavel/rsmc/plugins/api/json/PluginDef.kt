package com.teltavel.rsmc.plugins.api.json

/** The plugin JSON form of a [T]. */
interface PluginDef<T>
