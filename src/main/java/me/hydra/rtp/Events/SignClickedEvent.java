/*
 * Turns a right-click on a sign that carries the marker text into the player issuing /rtp. The
 * marker compared here is the exact coloured string SignCreateEvent writes, so both must change
 * together.
 */
package me.hydra.rtp.Events;

import me.hydra.rtp.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class SignClickedEvent implements Listener
{
    public Main main;
    public static Plugin plugin;

    public void SignClick(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onSignClick(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        Block cb = e.getClickedBlock();
        // Clicks on air have no clicked block, so stop before reading its state.
        if(cb == null)
        {
            return;
        }
        BlockState state = cb.getState();

        if(state instanceof Sign)
        {
            Sign sign = (Sign) state;

            if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
                if(cb.getType() == Material.SIGN_POST || cb.getType() == Material.WALL_SIGN)
                {
                    // getLine is zero-based, so this matches the second line, colour codes
                    // included.
                    if(sign.getLine(1).equals("§3[§bRTP§3]")){
                        // A message starting with a slash is run as that player's command.
                        p.chat("/rtp");
                    }
                }
            }

        }

    }

}
