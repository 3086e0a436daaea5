package com.teltavel.rsmc.scripts

/** A script call's arguments, by name. */
fun getArgs(args: Map<String, Any?>) = args

/**
 * For duplicate names, the later pair wins.
 */
fun getArgs(args: List<Pair<String, Any?>>) = args.toMap()
