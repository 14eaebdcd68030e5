// Stand-in for the game launcher's class transformation: applies the mixin configs that each mods.toml names, as classes load.
package host;

import com.electronwill.nightconfig.core.Config;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
	private MixinAgent() {}

	public static void premain(String arguments, Instrumentation instrumentation) {
		MixinBootstrap.init();
		for (Config modFile : InstalledMods.modFiles()) {
			for (Config mixin : modFile.<List<Config>>getOrElse("mixins", List.of())) {
				List<String> requiredMods = mixin.getOrElse("requiredMods", List.of());
				if (InstalledMods.ids().containsAll(requiredMods)) {
					Mixins.addConfiguration(mixin.get("config"));
				}
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		HostMixinService service = (HostMixinService)MixinService.getService();
		IMixinTransformer transformer = service.createTransformer();
		MixinExtrasBootstrap.init();
		service.enterPhase(MixinEnvironment.Phase.INIT);
		service.enterPhase(MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || className == null) {
					return null;
				}
				String name = className.replace('/', '.');
				try {
					return transformer.transformClassBytes(name, name, bytes);
				} catch (Throwable failure) {
					// The JVM would swallow this and load the class unpatched; stop the game instead.
					System.err.println("Mixin failed on " + name);
					failure.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
}
