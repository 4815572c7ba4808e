/*
 * At class load, builds negativeList from nine harmful MobEffect ids. Each id becomes a PotionItem
 * with its id narrowed to short and its level left at zero. The list is public and can be changed
 * by any code that holds it.
 */
package com.selbezo.pesdk.mcfloat.func;

import com.selbezo.pesdk.mcfloat.model.PotionItem;
import com.selbezo.pesdkb.mcpelauncher.api.modpe.MobEffect;

import java.util.ArrayList;
import java.util.List;

public class DtPotion {
    public static List<PotionItem> negativeList = new ArrayList<PotionItem>();

    static {
        int[] ids = {MobEffect.movementSlowdown, MobEffect.digSlowdown, MobEffect.harm, MobEffect.confusion,
                MobEffect.blindness, MobEffect.hunger, MobEffect.weakness, MobEffect.poison, MobEffect.wither};
        for (int id : ids) {
            PotionItem pi = new PotionItem();
            pi.id = (short) id;
            negativeList.add(pi);
        }
    }
}
