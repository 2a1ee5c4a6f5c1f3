// Stand-in for FML's mod loading (not a real class of it): finds this mod's @Mod and
// @EventBusSubscriber classes in its mod file, constructs the @Mod classes of the running side with
// the mod bus and their container, registers the subscribers on the game bus and posts the mod-bus
// events, as NeoForge does at game start.
package host;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import host.boot.Boot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Host {
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    private Host() {}

    public static Dist side() {
        return Boot.isClient() ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }

    /** Loads the mod as NeoForge does and returns its mod bus. */
    public static IEventBus start() throws ReflectiveOperationException, IOException {
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> annotated = annotatedClasses();
        for (Class<?> type : annotated) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Boot.mods().contains(mod.value()) && List.of(mod.dist()).contains(side())) {
                construct(type, modBus, new ModContainer(mod.value()));
            }
        }
        for (Class<?> type : annotated) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Boot.mods().contains(subscriber.modid()) && List.of(subscriber.value()).contains(side())) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterCapabilitiesEvent());
        if (side() == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
        }
        return modBus;
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
        var constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container : side();
        }
        constructor.newInstance(args);
    }

    /** The classes of this mod's file that carry @Mod or @EventBusSubscriber, read without loading the rest. */
    private static List<Class<?>> annotatedClasses() throws IOException {
        Path root;
        try {
            root = Path.of(Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                List<AnnotationNode> annotations = node.visibleAnnotations == null ? List.of() : node.visibleAnnotations;
                if (annotations.stream().anyMatch(a -> a.desc.equals(MOD) || a.desc.equals(SUBSCRIBER))) {
                    found.add(Class.forName(node.name.replace('/', '.'), false, Host.class.getClassLoader()));
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        return found;
    }
}
