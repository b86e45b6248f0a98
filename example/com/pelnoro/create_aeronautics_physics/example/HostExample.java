/*
 * Loads the mod much as the game's loader would, then runs one pass through its features from
 * main: the config screen, a durable block entity read from a tag, and a collision against a 3x3x3
 * ship, printing the resulting durabilities, destroyed blocks and primed TNT. main calls load
 * first so that the registration events it posts have run before durableBlockEntity fetches the
 * block. Durability lives in the static DURABILITY_MANAGER of RapierPhysicsPipelineMixin, so it is
 * shared by every collide and durability call, and ships are kept apart only by their random
 * UUIDs.
 */
package com.pelnoro.create_aeronautics_physics.example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.pelnoro.create_aeronautics_physics.BlockDurabilityManager;
import com.pelnoro.create_aeronautics_physics.CreateAeronauticsPhysics;
import com.pelnoro.create_aeronautics_physics.CreateAeronauticsPhysicsClient;
import com.pelnoro.create_aeronautics_physics.block.ModBlocks;
import com.pelnoro.create_aeronautics_physics.block.entity.DurableBlockEntity;
import com.pelnoro.create_aeronautics_physics.mixin.RapierPhysicsPipelineMixin;

import dev.ryanhcode.sable.physics.impl.rapier.Rapier3D;
import dev.ryanhcode.sable.sublevel.MassTracker;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.plot.EmbeddedPlotLevelAccessor;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the host's part with the stand-ins in stubs/ and prints what comes back. Arguments: force, durability. */
public class HostExample {
    public static void main(String[] args) throws Exception {
        // With no arguments, force is 500 and durability 20; a non-numeric argument throws
        // NumberFormatException.
        double force = args.length > 0 ? Double.parseDouble(args[0]) : 500;
        float durability = args.length > 1 ? Float.parseFloat(args[1]) : 20;
        // A missing folder or file is not an error, because loadConfigs only reads files that
        // exist, so the config keeps its defaults.
        ModContainer container = load(Path.of("config"));
        // orElseThrow fails if loading registered no config screen factory; the parent is null
        // since there is no screen to return to.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        System.out.println("Config screen: " + ((ConfigurationScreen) screen).lines());

        DurableBlockEntity entity = durableBlockEntity();
        CompoundTag tag = new CompoundTag();
        tag.putFloat("Durability", durability);
        // The entity takes its durability from the Durability key; no registry lookup is needed,
        // so null is passed.
        entity.loadWithComponents(tag, null);
        // Null means no goggle line was added, which happens at full durability.
        Component goggleLine = goggleLine(entity);
        System.out.println("Goggles: " + (goggleLine == null ? "no line" : goggleLine.getString()));

        ServerSubLevel ship = cubeShip(1);
        // Body 1 is the ship, since collide numbers ships from 1, and body 0 has no sub-level; the
        // point on A falls in the centre block 1,1,1, and the point on B stays 0,0,0.
        collide(contact(1, 0, force, 1.5, 1.5, 1.5), ship);
        // A destroyed block is gone from the plot, so getBlockState gives AIR there.
        for (BlockPos pos : cube())
            System.out.println(pos + " durability " + durability(ship, pos)
                    + (new EmbeddedPlotLevelAccessor(ship.getPlot()).getBlockState(pos).isAir() ? ", destroyed" : ""));
        // Every entity in the level is cast to PrimedTnt, so any other entity here would throw
        // ClassCastException.
        for (Entity tnt : ship.getLevel().getEntities())
            System.out.println("PrimedTnt at " + tnt.getX() + " " + tnt.getY() + " " + tnt.getZ() + ", fuse " + ((PrimedTnt) tnt).getFuse());
    }

    public static ModContainer load(Path configFolder) throws IOException {
        ModContainer container;
        // The mod id comes from the first mods entry of the bundled neoforge.mods.toml.
        try (InputStream metadata = HostExample.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            List<Config> mods = new TomlParser().parse(metadata).get("mods");
            container = new ModContainer(mods.get(0).get("modId"));
        }
        // A fresh mod bus, separate from NeoForge.EVENT_BUS, which gets only the server event
        // below.
        IEventBus modBus = BusBuilder.builder().build();
        // The constructors must run before loadConfigs, which only reads configs already
        // registered with the container.
        new CreateAeronauticsPhysics(modBus, container);
        new CreateAeronauticsPhysicsClient(container);
        // Registers the client class's static listeners, so they get the setup events posted
        // below.
        modBus.register(CreateAeronauticsPhysicsClient.class);
        container.loadConfigs(configFolder);
        // Blocks before block entity types, the game's order, and both before the setup events.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return container;
    }

    public static DurableBlockEntity durableBlockEntity() {
        // newBlockEntity is declared to return BlockEntity, hence the cast.
        return (DurableBlockEntity) ModBlocks.DURABLE_BLOCK.get().newBlockEntity(BlockPos.containing(0, 64, 0), new BlockState());
    }

    /** The line the goggles show for the entity, or null. */
    public static Component goggleLine(DurableBlockEntity entity) {
        List<Component> tooltip = new ArrayList<>();
        // Only the first line is returned, and only when addToGoggleTooltip reports that it added
        // lines.
        return entity.addToGoggleTooltip(tooltip, false) ? tooltip.get(0) : null;
    }

    public static List<BlockPos> cube() {
        List<BlockPos> cube = new ArrayList<>();
        // Splits i from 0 to 26 into base-3 digits, x-major: i = 14 gives x = 1, y = 4 % 3 = 1, z
        // = 2.
        for (int i = 0; i < 27; i++) cube.add(new BlockPos(i / 9, i / 3 % 3, i % 3));
        return cube;
    }

    /** A ship whose plot holds the cube, with 0,0,0 tagged explosive_on_destroy. */
    public static ServerSubLevel cubeShip(double mass) {
        LevelPlot plot = new LevelPlot();
        TagKey<Block> explosive = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(CreateAeronauticsPhysics.MODID, "explosive_on_destroy"));
        // Coordinates run 0 to 2, so only 0,0,0 sums to 0; TagKey compares by value, so this key
        // equals any built from the same registry and id.
        cube().forEach(pos -> plot.put(pos, pos.getX() + pos.getY() + pos.getZ() == 0 ? new BlockState(explosive) : new BlockState()));
        // The random UUID keys this ship's durability entries, and its own ServerLevel collects
        // the entities it spawns.
        return new ServerSubLevel(UUID.randomUUID(), new MassTracker(mass), plot, new ServerLevel());
    }

    /** A contact as the engine hands it over: body ids, force, the point on A in slots 9 to 11, on B in 12 to 14. */
    public static double[] contact(int bodyA, int bodyB, double force, double... pointsAThenB) {
        // Slots 3 to 8 stay 0; more than six point values overflow the 15 slots and make arraycopy
        // throw.
        double[] contact = new double[15];
        contact[0] = bodyA;
        contact[1] = bodyB;
        contact[2] = force;
        System.arraycopy(pointsAThenB, 0, contact, 9, pointsAThenB.length);
        return contact;
    }

    /** Runs the mixin's handler on the contacts, as the game's Mixin weaves it into the pipeline; ship i has body id i + 1. */
    public static void collide(double[] contacts, ServerSubLevel... ships) throws ReflectiveOperationException {
        Int2ObjectOpenHashMap<ServerSubLevel> subLevels = new Int2ObjectOpenHashMap<>();
        // Ship i goes under i + 1, leaving 0 for a body with no sub-level.
        for (int i = 0; i < ships.length; i++) subLevels.put(i + 1, ships[i]);
        RapierPhysicsPipelineMixin pipeline = new RapierPhysicsPipelineMixin() {};
        // The field is not public, so it is set through reflection on this instance.
        open(RapierPhysicsPipelineMixin.class.getDeclaredField("activeSubLevels")).set(pipeline, subLevels);
        // Queued under scene 0, and the handler is then called with the same scene id.
        Rapier3D.queueCollision(0, contacts);
        open(RapierPhysicsPipelineMixin.class.getDeclaredMethod("onClearCollisions", int.class)).invoke(pipeline, 0);
    }

    public static float durability(ServerSubLevel ship, BlockPos pos) throws ReflectiveOperationException {
        // get(null) reads a static field, so one manager holds durability across all collide
        // calls.
        Object manager = open(RapierPhysicsPipelineMixin.class.getDeclaredField("DURABILITY_MANAGER")).get(null);
        return ((BlockDurabilityManager) manager).getDurability(ship.getUniqueId(), pos);
    }

    private static <T extends AccessibleObject> T open(T member) {
        // Lifts Java access checks; the member is returned so calls can chain.
        member.setAccessible(true);
        return member;
    }
}
