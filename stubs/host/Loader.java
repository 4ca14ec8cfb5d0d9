// Stand-in for the game's mod loader and client loop: loads the classes it is given as the
// loader would, and posts the client ticks.
package host;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]*)\"");

    /**
     * The game's event bus, where client ticks are posted.
     */
    public static IEventBus gameBus = new Bus();

    private Loader() {
    }

    /**
     * Starts a new game on the side and loads the classes: each @Mod class, whose id a
     * META-INF/mods.toml on the class path must declare, is constructed; each subscriber for the
     * side is registered on its bus; then the registry and key mapping events are posted on the
     * mod bus. The game finds the classes by scanning; here the caller lists them.
     */
    public static void load(Dist dist, Class<?>... classes) {
        FMLEnvironment.dist = dist;
        Minecraft.restart();
        // Here the sound registry starts empty on each load, without the game's own sounds, which
        // is why the tests register the music events they use.
        BuiltInRegistries.f_256894_.clear();
        Component.LANGUAGE.clear();
        IEventBus modBus = new Bus();
        gameBus = new Bus();
        Set<String> declared = declaredModIds();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            if (!declared.contains(mod.value())) {
                throw new IllegalStateException("No mods.toml declares the mod " + mod.value());
            }
            // Texts come only from each mod's en_us.json here, while the game loads the chosen
            // language from all its resources.
            readLanguage(mod.value());
            FMLJavaModLoadingContext.enter(modBus);
            try {
                type.getConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot construct " + type.getName(), exception);
            } finally {
                FMLJavaModLoadingContext.enter(null);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
            }
        }
        // Forge posts a RegisterEvent for each registry; here a single one is posted.
        modBus.post(new RegisterEvent());
        // This is posted on every side here, while Forge posts RegisterKeyMappingsEvent only on
        // the client.
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /**
     * One client tick: a START and an END tick event on the game bus.
     */
    public static void tick() {
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static Set<String> declaredModIds() {
        Set<String> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (matcher.find()) {
                        ids.add(matcher.group(1));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return ids;
    }

    private static void readLanguage(String modid) {
        InputStream in = Loader.class.getClassLoader().getResourceAsStream("assets/" + modid + "/lang/en_us.json");
        if (in == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, String> entries = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
            Component.LANGUAGE.putAll(entries);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static final class Bus implements IEventBus {
        private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

        @Override
        public void register(Class<?> subscriber) {
            for (Method method : subscriber.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    addListener(method.getParameterTypes()[0], event -> invoke(method, event));
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> void addListener(Class<E> type, Consumer<E> listener) {
            listeners.add(Map.entry(type, event -> listener.accept((E) event)));
        }

        @Override
        public void post(Object event) {
            // Listeners run in the order they were added; Forge's bus orders them by event
            // priority first.
            for (Map.Entry<Class<?>, Consumer<Object>> listener : List.copyOf(listeners)) {
                if (listener.getKey().isInstance(event)) {
                    listener.getValue().accept(event);
                }
            }
        }

        private static void invoke(Method method, Object event) {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException exception) {
                throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
