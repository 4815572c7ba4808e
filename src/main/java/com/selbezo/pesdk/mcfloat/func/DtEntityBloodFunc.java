/*
 * Keeps each added entity's max health and saves all of them into the current world's preferences
 * under ENTITY_BLOOD, as comma-separated id:health pairs. LinkedHashMap keeps first-insertion
 * order; adding the same id again updates its health in place.
 */
package com.selbezo.pesdk.mcfloat.func;

import java.util.LinkedHashMap;
import java.util.Map;

public class DtEntityBloodFunc {
    private static final Map<Long, Integer> entityMaxHealth = new LinkedHashMap<Long, Integer>();

    public static void addNewEntity(long id, int maxHealth) {
        entityMaxHealth.put(id, maxHealth);
    }

    public static void saveEntityToFile(boolean clear) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Long, Integer> e : entityMaxHealth.entrySet()) {
            // Entries 5→20 and then 9→10 give "5:20,9:10"; the comma is left out only before the
            // first pair.
            sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        DtLocalStore.setKeyVar(DtContextHelper.getGameWorldDir(), "ENTITY_BLOOD", sb.toString());
        if (clear) {
            // Clearing happens after the write, so the saved text still holds every entry.
            entityMaxHealth.clear();
        }
    }
}
