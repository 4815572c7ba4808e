/*
 * An effect id and its amplifier level, both shorts.
 */
package com.selbezo.pesdk.mcfloat.model;

public class PotionItem {
    public short id;
    public short level;
}
