/*
 * Loads the mod once for the whole class and checks its registrations, config screen and config
 * values, the block entity's saved durability and goggle line, the durability manager, and the
 * damage collisions deal to ships. The container is static and reused, and after each test an
 * empty common config is loaded so that no test sees another's values. Durability sits in one
 * manager shared by all collisions, so each collision test builds fresh ships whose random UUIDs
 * keep their entries apart.
 */
package com.pelnoro.create_aeronautics_physics;

import static com.pelnoro.create_aeronautics_physics.CreateAeronauticsPhysics.MODID;
import static com.pelnoro.create_aeronautics_physics.example.HostExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelnoro.create_aeronautics_physics.block.DurableBlock;
import com.pelnoro.create_aeronautics_physics.block.ModBlocks;
import com.pelnoro.create_aeronautics_physics.block.entity.DurableBlockEntity;
import com.pelnoro.create_aeronautics_physics.config.PhysicsConfig;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.plot.EmbeddedPlotLevelAccessor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.PrimedTnt;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateAeronauticsPhysicsTest {
    /**
     * The middle block of the cube; the contact point 1.5,1.5,1.5 falls inside it.
     */
    static final BlockPos CENTRE = new BlockPos(1, 1, 1);
    static ModContainer container;

    @BeforeAll
    static void loadMod() throws Exception {
        // This folder does not exist, so loadConfigs reads nothing and defaults apply.
        container = load(Path.of("no-config"));
    }

    @AfterEach
    void defaultConfig() throws Exception {
        config("");
    }

    static void config(String toml) throws Exception {
        Path folder = Files.createTempDirectory("config");
        // Mod id plus -common.toml is the name loadConfigs looks for under the COMMON type; a new
        // temp folder on each call leaves no stale file behind.
        Files.writeString(folder.resolve("createaeronauticsphysics-common.toml"), toml);
        container.loadConfigs(folder);
    }

    @Test
    void loadRegistersConfigBlockAndBlockEntityType() {
        assertSame(PhysicsConfig.SPEC, container.getConfigs().get(ModConfig.Type.COMMON));
        assertInstanceOf(DurableBlock.class, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(MODID, "durable_block")));
        assertSame(ModBlocks.DURABLE_BLOCK_ENTITY.get(), DurableBlockEntity.TYPE);
        assertSame(DurableBlockEntity.TYPE, durableBlockEntity().getType());
    }

    @Test
    void configButtonOpensScreenOfTheModsConfig() {
        ConfigurationScreen screen = (ConfigurationScreen) container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        assertTrue(screen.lines().contains("explosions.explosionRadius = 2"));
    }

    @Test
    void configFileSetsValuesAndOutOfRangeReadsAsDefault() throws Exception {
        // 99 is outside the allowed range for explosionRadius, so it reads back as the default 2,
        // while 0.5 is kept.
        config("[destruction]\ndamageScale = 0.5\n[explosions]\nexplosionRadius = 99\n");
        assertEquals(0.5, PhysicsConfig.VALUES.damageScale.get());
        assertEquals(2, PhysicsConfig.VALUES.explosionRadius.get());
    }

    @Test
    void durabilitySurvivesSaveAndLoadAndShowsOnGoggles() {
        DurableBlockEntity saved = durableBlockEntity(), loaded = durableBlockEntity();
        saved.setDurability(40);
        loaded.loadWithComponents(saved.saveWithoutMetadata(null), null);
        assertEquals("Block Durability: 40%", goggleLine(loaded).getString());
        // The colour is on the first appended part, not on the whole line.
        assertEquals(ChatFormatting.GOLD, goggleLine(loaded).getSiblings().get(0).getStyle());
    }

    @Test
    void durabilityClampsAndGogglesShowOnlyDamage() {
        DurableBlockEntity entity = durableBlockEntity();
        // 150 clamps to 100, full durability, which adds no line; -5 clamps to 0 and shows red.
        entity.setDurability(150);
        assertNull(goggleLine(entity));
        entity.setDurability(-5);
        assertEquals("Block Durability: 0%", goggleLine(entity).getString());
        assertEquals(ChatFormatting.RED, goggleLine(entity).getSiblings().get(0).getStyle());
        // An empty tag has no Durability key, and a missing float reads as 0.
        entity.loadWithComponents(new CompoundTag(), null);
        assertEquals(0, entity.getDurability());
    }

    @Test
    void durabilityIsKeptPerSubLevelAndPosition() {
        BlockDurabilityManager manager = new BlockDurabilityManager();
        UUID a = UUID.randomUUID(), b = UUID.randomUUID();
        BlockPos pos = BlockPos.containing(1, 2, 3);
        // Each entry starts at 100: a drops to 70 and b to 50; clearing b drops all its entries,
        // so its other pos reads 100 again, and 80 more on a exceeds the 70 left.
        manager.reduceDurability(a, pos, 30);
        manager.reduceDurability(b, pos, 50);
        manager.reduceDurability(b, pos.offset(1, 0, 0), 20);
        assertEquals(70, manager.getDurability(a, pos));
        assertEquals(50, manager.getDurability(b, pos));
        manager.clearSubLevel(b);
        assertEquals(70, manager.getDurability(a, pos));
        assertEquals(100, manager.getDurability(b, pos.offset(1, 0, 0)));
        manager.reduceDurability(a, pos, 80);
        assertTrue(manager.isDestroyed(a, pos));
    }

    @Test
    void terrainContactDamagesByForceMassAndDistance() throws Exception {
        ServerSubLevel ship = cubeShip(2);
        collide(contact(1, 0, 1000, 1.5, 1.5, 1.5), ship);
        // 100 - 1000 * 0.001 / 2 * 3 = 98.5 at the contact block; a neighbour loses less, and
        // 3,1,1 lies outside the cube, so it reads 100.
        assertEquals(100 - 1000 * 0.001 / 2 * 3, durability(ship, CENTRE), 1e-4);
        assertTrue(durability(ship, CENTRE.offset(0, 0, -1)) > durability(ship, CENTRE) && durability(ship, CENTRE.offset(0, 0, -1)) < 100);
        assertEquals(100, durability(ship, CENTRE.offset(2, 0, 0)));
        // By the same formula, force 10 would cost 10 * 0.001 / 2 * 3 = 0.015, well beyond the
        // 1e-4 tolerance, so a contact this weak does no damage.
        collide(contact(1, 0, 10, 1.5, 1.5, 1.5), ship);
        assertEquals(98.5, durability(ship, CENTRE), 1e-4);
    }

    @Test
    void strongContactDestroysBlocksAndPrimesTaggedOne() throws Exception {
        ServerSubLevel ship = cubeShip(1);
        // The first contact leaves the centre at 97; the second destroys all 27 blocks, and
        // destroyed positions read 100, so no entry is kept for them.
        collide(contact(1, 0, 1000, 1.5, 1.5, 1.5), ship);
        collide(contact(1, 0, 50000, 1.5, 1.5, 1.5), ship);
        for (BlockPos pos : cube()) {
            assertTrue(new EmbeddedPlotLevelAccessor(ship.getPlot()).getBlockState(pos).isAir());
            assertEquals(100, durability(ship, pos));
        }
        assertEquals(1, ship.getLevel().getEntities().size());
        PrimedTnt tnt = (PrimedTnt) ship.getLevel().getEntities().get(0);
        // The single TNT sits at the middle of 0,0,0, the tagged block, with fuse 1 and power 2,
        // equal to the default explosionRadius.
        assertArrayEquals(new double[] {0.5, 0.5, 0.5, 1, 2}, new double[] {tnt.getX(), tnt.getY(), tnt.getZ(), tnt.getFuse(), tnt.saveWithoutId(new CompoundTag()).getFloat("explosion_power")});
    }

    @Test
    void disabledExplosionsPrimeNothing() throws Exception {
        config("[explosions]\nenableExplosions = false\n");
        ServerSubLevel ship = cubeShip(1);
        collide(contact(1, 0, 50000, 1.5, 1.5, 1.5), ship);
        assertTrue(ship.getLevel().getEntities().isEmpty());
    }

    @Test
    void betweenSubLevelsOnlyAIsDamagedByMassRatioAndOnlyBUsesItsOwnPoint() throws Exception {
        ServerSubLevel a = cubeShip(2), b = cubeShip(4);
        // Between ships, A loses 1000 * 0.001 * 4 / 2 = 2, its mass ratio with no factor 3, and B
        // loses nothing.
        collide(contact(1, 2, 1000, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5), a, b);
        assertEquals(100 - 1000 * 0.001 * 4 / 2, durability(a, CENTRE), 1e-4);
        assertEquals(100, durability(b, CENTRE));
        // With body A set to 0, the point 20,20,20 goes unused, and ship 2 takes 1000 * 0.001 / 4
        // * 3 = 0.75 at its own point.
        collide(contact(0, 2, 1000, 20, 20, 20, 1.5, 1.5, 1.5), a, b);
        assertEquals(100 - 1000 * 0.001 / 4 * 3, durability(b, CENTRE), 1e-4);
    }
}
