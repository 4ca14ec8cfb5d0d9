/*
 * Declares the mod's sound events through one deferred register. Each constant is a handle created
 * when the class initialises. The actual SoundEvent objects are built later by the suppliers, once
 * the register, attached to the mod bus by the mod constructor, fires.
 */
package fr.renralia.gardenambient;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Must stay declared above the constants, because static fields initialise in source order and
     * each register call below reads this field; moving it down would leave it null when they run.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, GardenAmbient.MOD_ID);

    public static final RegistryObject<SoundEvent> ANYWHERE_BUT_HERE = register("anywhere_but_here");
    public static final RegistryObject<SoundEvent> BIRD_IN_A_CAGE = register("bird_in_a_cage");
    public static final RegistryObject<SoundEvent> COLORED_ENGINE = register("colored_engine");
    public static final RegistryObject<SoundEvent> FIRST_GLIMPSE = register("first_glimpse");
    public static final RegistryObject<SoundEvent> INTO_THE_DARKNESS = register("into_the_darkness");
    public static final RegistryObject<SoundEvent> NIGHT = register("night");
    public static final RegistryObject<SoundEvent> NOP_LOFI = register("nop_lofi");
    public static final RegistryObject<SoundEvent> NVGGVP = register("nvggvp");
    public static final RegistryObject<SoundEvent> OLD_MANSION = register("old_mansion");
    public static final RegistryObject<SoundEvent> RUSTLING_LEAVES = register("rustling_leaves");
    public static final RegistryObject<SoundEvent> SAIL_MY_FRIEND = register("sail_my_friend");
    public static final RegistryObject<SoundEvent> SILVER_LININGIN_THE_DAY = register("silver_liningin_the_day");
    public static final RegistryObject<SoundEvent> SILVER_LININGIN_THE_NIGHT = register("silver_liningin_the_night");
    public static final RegistryObject<SoundEvent> WIND = register("wind");
    public static final RegistryObject<SoundEvent> WRITHE_WITH_MORTAL_PANGS = register("writhe_with_mortal_pangs");
    public static final RegistryObject<SoundEvent> YOU_WILL_BE_WITH_ME = register("you_will_be_with_me");
    public static final RegistryObject<SoundEvent> ZERO_VISIBILITY = register("zero_visibility");

    private ModSounds() {
    }

    private static RegistryObject<SoundEvent> register(String name) {
        // The supplier runs only when the registry is populated; the id joins the mod id and the
        // given name, so "night" becomes gardenambient:night.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(GardenAmbient.MOD_ID, name)));
    }
}
