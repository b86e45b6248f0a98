// Stand-in for Create's IHaveGoggleInformation: lines a block entity adds to the goggles' tooltip.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }
}
