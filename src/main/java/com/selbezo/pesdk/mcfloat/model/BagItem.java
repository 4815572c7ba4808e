/*
 * One inventory slot's item id, stack count and damage value.
 */
package com.selbezo.pesdk.mcfloat.model;

public class BagItem {
    public int id;
    public int count;
    public int damage;
}
