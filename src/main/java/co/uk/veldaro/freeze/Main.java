/*
 * Bootstraps the plugin when the server enables it: one /freeze executor and eight event listeners
 * are each handed this same plugin instance, so all of them read messages and settings from one
 * shared config. The default config is then written if needed, metrics are started and a startup
 * banner is logged. Last, the settings.auto-update flag picks between starting the updater and
 * printing a reminder to the console.
 */
package co.uk.veldaro.freeze;

import co.uk.veldaro.freeze.commands.FreezeCommand;
import co.uk.veldaro.freeze.events.BlockBreak;
import co.uk.veldaro.freeze.events.BlockPlace;
import co.uk.veldaro.freeze.events.DropEvent;
import co.uk.veldaro.freeze.events.EntityDamage;
import co.uk.veldaro.freeze.events.MoveEvent;
import co.uk.veldaro.freeze.events.PickupItemEvent;
import co.uk.veldaro.freeze.events.PlayerQuit;
import co.uk.veldaro.freeze.events.PreProcessEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.gravitydevelopment.updater.MetricsLite;
import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        final PluginManager pm = this.getServer().getPluginManager();

        // getCommand returns null for a command not declared in the plugin descriptor, so "freeze"
        // must be declared there or enabling fails here.
        this.getCommand("freeze").setExecutor(new FreezeCommand(this));

        pm.registerEvents(new MoveEvent(this), this);
        pm.registerEvents(new BlockBreak(this), this);
        pm.registerEvents(new BlockPlace(this), this);
        pm.registerEvents(new EntityDamage(this), this);
        pm.registerEvents(new PlayerQuit(this), this);
        pm.registerEvents(new DropEvent(this), this);
        pm.registerEvents(new PickupItemEvent(this), this);
        pm.registerEvents(new PreProcessEvent(this), this);

        // saveDefaultConfig writes the bundled config only when no config file exists yet, so a
        // server owner's edits survive restarts.
        saveDefaultConfig();

        new MetricsLite(this);

        final Logger log = Bukkit.getLogger();

        log.log(Level.INFO, "------------------[ESFreeze]------------------");
        log.log(Level.INFO, " ");
        log.log(Level.INFO, " ");
        log.log(Level.INFO, "[ESFreeze] Successfully initialized ESFreeze plugin.");
        log.log(Level.INFO, " ");
        log.log(Level.INFO, " ");
        log.log(Level.INFO, "------------------[ESFreeze]------------------");
        // The updater is started only when settings.auto-update is true; otherwise the red
        // reminder is printed on every enable.
        if (getConfig().getBoolean("settings.auto-update")) {
            new Updater(this, 290481, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
        } else {
            ConsoleCommandSender ccs = this.getServer().getConsoleSender();
            ccs.sendMessage(ChatColor.RED + "You need to change 'false' to 'true' to enable automatic-updating. This will help keep ESFreeze up-to-date.");
        }

    }
}
