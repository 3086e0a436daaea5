package com.teltavel.rsmc.util.inventory

/**
 * The inventories a recipe may read and change; no recipe takes it yet.
 */
class InventoryManager
