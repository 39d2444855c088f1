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
    LureSpot L = config.luring();

    if (spawned.getNpc().getId() != L.getNpcId()) {
      return;
    }

    lurables.add(spawned.getNpc());
  }

  @Subscribe
  public void onNpcDespawned(NpcDespawned despawned) {
    LureSpot L = config.luring();

    if (despawned.getNpc().getId() != L.getNpcId()) {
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
      LureSpot L = config.luring();
      this.lurables.addAll(
          new NPCQuery().idEquals(L.getNpcId()).result(this.client)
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
    LureSpot L = config.luring();

    return this.lurables.stream()
        .filter(i -> i != playerInteracting)
        .filter(i -> !i.isDead() && L.isInArea(i.getWorldLocation()))
        .filter(i -> !(i.getInteracting() != null && skipInteracting))
        .filter(i -> L.distanceTo(i.getWorldLocation()) > 1)
        .findFirst().orElse(null);
  }

}
