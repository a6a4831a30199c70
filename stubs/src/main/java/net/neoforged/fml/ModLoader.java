// Stand-in for FML's loader: loads the mod as NeoForge would.
package net.neoforged.fml;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final List<IModPlugin> JEI_PLUGINS = new ArrayList<>();
    public static Path root;
    public static ModContainer container;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (container != null) {
            return;
        }
        try {
            root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                }
            }
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
            String modId = modClass.getAnnotation(Mod.class).value();
            try (Reader lang = new InputStreamReader(ModLoader.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                new Gson().<Map<String, String>>fromJson(lang, Map.class).forEach(Component.LANG::put);
            }
            container = new ModContainer(modId);
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, container);
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // Subscribers are registered only when their sides include the client, so this
                // loader always acts as the client; NeoForge checks against the side it actually
                // runs on.
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                            subscribe(method);
                        }
                    }
                }
                if (type.isAnnotationPresent(JeiPlugin.class)) {
                    JEI_PLUGINS.add((IModPlugin) type.getConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
        // RegisterEvent is posted once here, with no registry key, where NeoForge posts it once
        // per registry.
        MOD_BUS.post(new RegisterEvent());
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new RegisterGuiLayersEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers()).providers.forEach((type, provider) ->
                Minecraft.getInstance().renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Method method) {
        Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
        (IModBusEvent.class.isAssignableFrom(type) ? MOD_BUS : NeoForge.EVENT_BUS).addListener(type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
