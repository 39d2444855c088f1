/*
 * Casts the first castable curse spell on a nearby NPC, and watches Magic XP to set the active
 * flag on the shared StunAlchTeleport object. run does nothing while that flag is set, while
 * stun-alch-only mode is on, or while the player shows animation 714. So a matching XP drop stops
 * stunning and lets AlchTask, which needs the same flag, start alching. NPC targets are matched by
 * name against the two labels entries, which are filled once at class load.
 */
package app.tasks;

import gg.normetro.basics.magic.stunalchtp.SquireAlchTeleportConfig;
import gg.normetro.basics.magic.stunalchtp.StunAlchTeleport;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.events.StatChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Stunning", priority = 3, register = true)
public class StunTask extends Task {
    private final SquireAlchTeleportConfig alchConfig;
    private final StunAlchTeleport stunAlch;
    private static String[] labels;
    private static final int stunAnimation;
    /**
     * Indexes 0 to 5 hold the per-cast XP values loaded into xpSteps. Indexes 6 and 8 hold 0 and
     * 1, used as false and true returns, as array indices and as the sleep argument. Index 7 is
     * the animation 714 compared in run, and index 9 is 2, used both as the labels size and as the
     * cipher mode.
     */
    private static int[] constants;
    static {
        // initConstants must run first because initLabels and stunAnimation both read the
        // constants array.
        initConstants();
        initLabels();
        stunAnimation = constants[7];
    }

    // Magic XP gained per cast of each curse spell
    private final List<Integer> xpSteps;
    private final List<Spell> stunSpells;

    @Inject
    public StunTask(StunAlchTeleport stunAlch, SquireAlchTeleportConfig alchConfig) {
        stunSpells = List.of(SpellBook.Standard.STUN, SpellBook.Standard.ENFEEBLE, SpellBook.Standard.VULNERABILITY,
                SpellBook.Standard.CURSE, SpellBook.Standard.WEAKEN, SpellBook.Standard.CONFUSE);

        // Order matches stunSpells, so entry i is the XP for stunSpells entry i; onStatChanged
        // only tests membership, not position.
        xpSteps = List.of(Integer.valueOf(constants[0]), Integer.valueOf(constants[1]), Integer.valueOf(constants[2]),
                Integer.valueOf(constants[3]), Integer.valueOf(constants[4]), Integer.valueOf(constants[5]));
        this.stunAlch = stunAlch;
        this.alchConfig = alchConfig;
    }

    @Override
    public boolean run() {
        Player player = Players.getLocal();
        if (isNonZero(alchConfig.stunAlchOnly() ? 1 : 0))
            return constants[6] != 0;
        if (isEqual(player.getAnimation(), constants[7]))
            return constants[6] != 0;

        if (isNonZero(stunAlch.getActive() ? 1 : 0)) {
            return constants[6] != 0;
        }
        // First choice: the nearest NPC whose name equals labels[1] and that is already
        // interacting with the local player.
        NPC nearest = NPCs.getNearest(npc -> ((isNonZero(npc.getName().equals(labels[constants[8]]) ? 1 : 0))
                && isSame(npc.getInteracting(), player) ? constants[8] : constants[6]) != 0);

        // Otherwise take the nearest NPC named labels[0] that is interacting with nothing.
        if (isNull(nearest))
            nearest = NPCs.getNearest(npc -> ((isNonZero(npc.getName().equals(labels[constants[6]]) ? 1 : 0))
                    && isNull(npc.getInteracting()) ? constants[8] : constants[6]) != 0);
        if (isNull(nearest))
            return constants[6] != 0;
        Spell spell = null;
        // Walks the list in order from STUN down to CONFUSE and keeps the first spell canCast
        // accepts; if none is castable, run returns false.
        for (Spell stunSpell : stunSpells) {
            if (isNonZero(stunSpell.canCast() ? 1 : 0)) {
                spell = stunSpell;
                break;
            }
        }
        if (isNull(spell))
            return constants[6] != 0;
        spell.castOn(nearest);
        sleep(constants[8]);
        // Returns true after the cast and sleep(1); whether the spell landed is judged later by
        // onStatChanged through the XP gain.
        return constants[8] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = 90;
        constants[1] = 83;
        constants[2] = 76;
        constants[3] = 29;
        constants[4] = 21;
        constants[5] = 13;
        constants[6] = 0;
        constants[7] = 714;
        constants[8] = 1;
        constants[9] = 2;
    }
    private static boolean isSame(Object left, Object right) { return left == right; }
    private static boolean isLessThan(int left, int right) { return left < right; }
    @Subscribe
    public void onStatChanged(StatChanged event) {
        if (isNotSame(event.getSkill(), Skill.MAGIC))
            return;
        // The stored XP is replaced before the gain check, so each event measures the gain since
        // the previous Magic event.
        int previousXp = stunAlch.getMagicXp();
        int currentXp = event.getXp();
        stunAlch.setMagicXp(currentXp);
        int xpGained = currentXp - previousXp;
        if (isZero(xpGained))
            return;
        // Example: stored 10,000 and event XP 10,090 give a gain of 90, which is in xpSteps, so
        // the active flag is set. A gain of 0 has already returned, and any gain not in the list
        // leaves the flag unchanged.
        if (isNonZero(xpSteps.contains(xpGained) ? 1 : 0))
            stunAlch.setActive(constants[8] != 0);
    }

    private static void initLabels() {
        // Two entries: index 0 comes from decryptLabel and index 1 from xorDecode, and run uses
        // both as NPC names.
        labels = new String[constants[9]];
        String key = "";
        String encrypted = "";
        labels[constants[6]] = decryptLabel(encrypted, key);
        String xorEncoded = "";
        String xorKey = "";
        labels[constants[8]] = xorDecode(xorEncoded, xorKey);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8, then XORs each char with the key char at
     * the same position modulo the key length. With a three-char key, char 4 uses key char 1.
     */
    private static String xorDecode(String encodedStr, String key) {
        byte[] base64Decoded = Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8));
        encodedStr = new String(base64Decoded, StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[6];
        char[] chars = encodedStr.toCharArray();
        int length = chars.length;

        for (int index = constants[6]; isLessThan(index, length); ++index) {
            char c = chars[index];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static String decryptLabel(String encryptedText, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, and the key bytes are the message digest of the UTF-8
            // secret.
            cipher.init(constants[9], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and yields null, which leaves that labels entry
            // null.
            e.printStackTrace();
        }
        return null;
    }
    private static boolean isNotSame(Object left, Object right) { return left != right; }
    private static boolean isNull(Object value) { return value == null; }

}
