/*
 * Rewrites a newly written sign whose first line reads [rtp], in any letter case, into the
 * coloured marker that SignClickedEvent looks for on the second line.
 */
package me.hydra.rtp.Events;

import me.hydra.rtp.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.Plugin;

public class SignCreateEvent implements Listener
{
    public Main main;
    public static Plugin plugin;

    public SignCreateEvent(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onSignCreate(SignChangeEvent e){
        if(e.getLine(0).equalsIgnoreCase("[rtp]")){
            e.setLine(0, "§3 ");
            e.setLine(1, "§3[§bRTP§3]");
        }
    }
}
