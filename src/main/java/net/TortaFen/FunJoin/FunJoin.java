package net.TortaFen.FunJoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FunJoin extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// This writes the bundled config only when no config file exists yet, so existing settings
		// are kept.
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {
		reloadConfig();
		saveConfig();
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		
		if(getConfig().getBoolean("Firework")) {
			Firework fw = (Firework) p.getWorld().spawnEntity(p.getLocation(), EntityType.FIREWORK);
			FireworkMeta fwm = fw.getFireworkMeta();
			
			FireworkEffect effect = FireworkEffect.builder()
					.with(FireworkEffect.Type.BALL_LARGE)
					.withColor(Color.BLUE)
					.withFade(Color.AQUA)
					.trail(true)
					.flicker(false)
					.build();
			
			fwm.addEffect(effect);
			// Power 2 sets how long the firework flies before it bursts.
			fwm.setPower(2);
			fw.setFireworkMeta(fwm);
		}
		if(getConfig().getBoolean("Explosion")) {
			// Explode above the player 100 ticks after joining
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				
				@Override
				public void run() {
					// The location is read when the task runs, so the blast follows where the
					// player is 100 ticks after joining. "Explosion Height" is added to that Y
					// coordinate, and the blast has power 10. A player who has left by then gets none.
					if(!p.isOnline()) return;
					p.getWorld().createExplosion(p.getLocation().add(0, getConfig().getInt("Explosion Height"), 0), 10);
					
				}
			}, 100L);
		}
		
		if(getConfig().getBoolean("Join Message")) {
			// hasPlayedBefore is false only on a player's first join, which selects the first-join
			// message.
			if(p.hasPlayedBefore()) {
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Custom Join Message").replaceAll("%player%", p.getName())));
			} else {
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Custom First Join Message").replaceAll("%player%", p.getName())));
			}
			
		}
	}
}
