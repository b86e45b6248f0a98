// Stand-in for Sable's ServerSubLevel: a ship with its id, mass, blocks and level.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public record ServerSubLevel(UUID getUniqueId, MassTracker getMassTracker, LevelPlot getPlot, ServerLevel getLevel) {
}
