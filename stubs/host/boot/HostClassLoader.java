// Stand-in for FML's mod launcher class loading (not a real class of it): the JVM's system class
// loader here (-Djava.system.class.loader=host.boot.HostClassLoader). It defines the game's, the
// mods' and this mod's classes itself and runs each through the real Mixin transformer, so the
// mixin configs named by META-INF/neoforge.mods.toml are applied at class load as in the game.
package host.boot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class HostClassLoader extends ClassLoader {
    /** Packages the parent loads: the JDK, the served libraries, the test runner and this glue. */
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "com.llamalad7.", "org.objectweb.", "com.google.", "org.slf4j.",
            "com.electronwill.", "net.neoforged.bus.", "net.jodah.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "org.apache.", "host.boot.");

    static {
        registerAsParallelCapable();
    }

    private IMixinTransformer transformer;
    private boolean starting;

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("org.spongepowered.asm.synthetic.") && PARENT_FIRST.stream().anyMatch(name::startsWith)) {
            return getParent().loadClass(name);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                loaded = define(name);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        byte[] bytes = readClass(name);
        IMixinTransformer mixins = transformer();
        if (mixins != null) {
            bytes = mixins.transformClassBytes(name, name, bytes);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The class file from the class path, or null when there is none. */
    static byte[] readClass(String name) {
        try (InputStream in = HostClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Starts Mixin at the first class this loader defines: the JVM has set it up by then. */
    private synchronized IMixinTransformer transformer() {
        if (transformer != null || starting) {
            return transformer;
        }
        starting = true;
        try {
            MixinBootstrap.init();
            for (String config : mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getDefaultEnvironment().setSide(Boot.isClient() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
            transformer = HostMixinService.factory().createTransformer();
            MixinExtrasBootstrap.init();
            return transformer;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mixin could not start", e);
        } finally {
            starting = false;
        }
    }

    /** The mixin configs that each mod's META-INF/neoforge.mods.toml names in its [[mixins]] list. */
    private static List<String> mixinConfigs() throws IOException {
        List<String> configs = new java.util.ArrayList<>();
        Enumeration<URL> tomls = HostClassLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                List<Config> mixins = new TomlParser().parse(reader).get("mixins");
                if (mixins != null) {
                    mixins.forEach(mixin -> configs.add(mixin.get("config")));
                }
            }
        }
        return configs;
    }
}
