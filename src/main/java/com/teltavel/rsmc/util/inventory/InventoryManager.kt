package com.teltavel.rsmc.util.inventory

/** Inventories that a recipe may change. */
class InventoryManager
