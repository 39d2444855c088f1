package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.basics.combat.Lure.LureConfig;
import gg.normetro.basics.combat.Lure.SquireLurer;

import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.queries.NPCQuery;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.PluginChanged;

@Singleton
public class LureTracker {
  @Inject
  private LureConfig config;

  private boolean enabled;

  @Inject
  private Client client;

  public void toggleEnabled() {
    this.enabled = !this.enabled;
  }

  private final Set<NPC> lurables = new HashSet<>();

  @Subscribe
  public void onNpcSpawned(NpcSpawned spawned) {
    LureSpot spot = config.luring();

    if (spawned.getNpc().getId() != spot.getNpcId()) {
      return;
    }

    lurables.add(spawned.getNpc());
  }

  @Subscribe
  public void onNpcDespawned(NpcDespawned despawned) {
    LureSpot spot = config.luring();

    if (despawned.getNpc().getId() != spot.getNpcId()) {
      return;
    }

    lurables.remove(despawned.getNpc());
  }

  @Subscribe
  public void onPluginChanged(PluginChanged changed) {
    if (
        changed.getPlugin().getClass() == SquireLurer.class &&
            changed.isLoaded()
    ) {
      LureSpot spot = config.luring();
      this.lurables.addAll(
          new NPCQuery().idEquals(spot.getNpcId()).result(this.client)
      );
      System.out.println(this.lurables);
    }
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public LureSpot getLureConfig() {
    return this.config.luring();
  }

  public NPC findLurable(boolean skipInteracting, NPC playerInteracting) {
    LureSpot spot = config.luring();

    return this.lurables.stream()
        .filter(npc -> npc != playerInteracting)
        .filter(npc -> !npc.isDead() && spot.isInArea(npc.getWorldLocation()))
        .filter(npc -> !(npc.getInteracting() != null && skipInteracting))
        .filter(npc -> spot.distanceTo(npc.getWorldLocation()) > 1)
        .findFirst().orElse(null);
  }

}
