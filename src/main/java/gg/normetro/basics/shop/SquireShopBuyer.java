/*
 * Registers a shop buyer plugin that gives the base plugin its shop, pack-opening and banking task
 * classes, and remembers a world point for them. On start, if no location has been set and a local
 * player exists, the player's current world location is captured; setLocation can set it
 * beforehand. A chat listener stops the plugin when a message contains a string that the static
 * initializer decrypts when the class loads. The static block must fill the constants table before
 * the strings table, because decrypt and initStrings both index into constants.
 */
package gg.normetro.basics.shop;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;

import app.tasks.BankingTask2;
import app.tasks.PackOpenTask;
import app.tasks.ShopBuyTask;

@PluginDescriptor(
    name = "Squire Shop Buyer",
    description = "Automatically buys items from the shop",
    tags = {
        "squire",
        "shop",
        "buy",
        "auto",
        "auto-buy",
        "auto buy",
        "auto shop",
        "auto shop buy"
    },
    enabledByDefault = false
)
public class SquireShopBuyer extends SquirePlugin
{
    // Stays null until onStart finds a local player or setLocation is called. onStart never
    // overwrites a non-null value, so a captured location is kept across restarts.
    private WorldPoint location;

    @Provides SquireShopConfig provideConfig(final ConfigManager manager)
    {return manager.getConfig(SquireShopConfig.class);}

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[] {
            ShopBuyTask.class,
            PackOpenTask.class,
            BankingTask2.class
        };
    }

    @Override
    protected void onStart()
    {
        if (location == null && Players.getLocal() != null)
            location = Players.getLocal().getWorldLocation();

    }

    @Override
    protected void onStop()
    {

    }

    public WorldPoint getLocation() {
        return location;
    }

    public void setLocation(WorldPoint location) {
        this.location = location;
    }

    @Subscribe
    private void onChatMessage(final ChatMessage event)
    {
         // The looked-up entry is null if decryption failed at class load, and in that case
         // contains throws on every chat message.
         if (event.getMessage().contains(strings[constants[1]]))
        {
             forceStop();
        }
    }

    private static int[] constants;
    private static String[] strings;

    // Decrypts a Base64 DES payload keyed by the first 8 bytes of the secret's MD5 digest
    private static String decrypt(final String strToDecrypt, final String secret)
    {
        try
        {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode comes from the constants table, so initConstants must have run
            // before any call to decrypt.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception exception)
        {
            // Any failure, such as invalid Base64 or bad padding, is printed and becomes a null
            // return instead of a thrown exception.
            exception.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        final int[] values;
        (values = new int[5])[0] = "   ".length();
        values[1] = (0xe8 ^ 0xaa) & ~(0x52 ^ 0x10);
        values[2] = 1;
        values[3] = " ".length() << " ".length();
        values[4] = 0x70 ^ 0x19 ^ (0x51 ^ 0x30);
        constants = values;
    }

    private static void initStrings() {
        // The array length is constants[2], which is set to 1, so the index constants[1] must fall
        // inside that single-entry array.
        strings = new String[constants[2]];
        strings[constants[1]] = decrypt("DOCELgQcVRZQUBUGqp1iiwonDePabJNh", "RTzvl");
    }

    static {
        initConstants();
        initStrings();
    }
}
