/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

/** A cache enum: string values by key. */
public class EnumComposition {

    public final Map<Integer, String> stringValues = new HashMap<>();

    public String getStringValue(int key) {
        return stringValues.get(key);
    }
}
