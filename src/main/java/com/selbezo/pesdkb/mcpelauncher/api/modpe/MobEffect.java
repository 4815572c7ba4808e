/*
 * Defines effect ids as named int constants, plus effectNameToIdMap, which is built by reflection
 * at class load. The map links each public int field's name to its value, so name lookups accept
 * exactly the constant names, case included. For example, "poison" gives 19, and a name that is
 * not a constant gives null.
 */
package com.selbezo.pesdkb.mcpelauncher.api.modpe;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MobEffect {
    public static final int movementSpeed = 1;
    public static final int movementSlowdown = 2;
    public static final int digSpeed = 3;
    public static final int digSlowdown = 4;
    public static final int damageBoost = 5;
    public static final int heal = 6;
    public static final int harm = 7;
    public static final int jump = 8;
    public static final int confusion = 9;
    public static final int regeneration = 10;
    public static final int damageResistance = 11;
    public static final int fireResistance = 12;
    public static final int waterBreathing = 13;
    public static final int invisibility = 14;
    public static final int blindness = 15;
    public static final int nightVision = 16;
    public static final int hunger = 17;
    public static final int weakness = 18;
    public static final int poison = 19;
    public static final int wither = 20;
    public static final int healthBoost = 21;
    public static final int absorption = 22;
    public static final int saturation = 23;

    public static final Map<String, Integer> effectNameToIdMap = new HashMap<String, Integer>();

    static {
        for (Field field : MobEffect.class.getFields()) {
            // getFields also returns the map itself, so the type check keeps only the 23 int
            // constants.
            if (field.getType() == int.class) {
                try {
                    effectNameToIdMap.put(field.getName(), field.getInt(null));
                } catch (IllegalAccessException e) {
                    // The fields are public and static, so getInt(null) reads them without an
                    // instance; any access failure stops class loading.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
