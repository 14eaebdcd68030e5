// Stand-in for NeoForge 21.1's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Registry<T> registry;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(Registry<T> registry, String namespace) {
		this.registry = registry;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
		return new DeferredRegister<>(registry, namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
		// Repeated names are accepted here; NeoForge throws on duplicate registration.
		DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
		entries.put(holder, factory);
		return holder;
	}

	public void register(IEventBus modBus) {
		// Calling this twice adds a second listener here; NeoForge throws instead.
		modBus.addListener(RegisterEvent.class, this::onRegister);
	}

	@SuppressWarnings("unchecked")
	private void onRegister(RegisterEvent event) {
		if (event.getRegistry() != registry) {
			return;
		}
		entries.forEach((holder, factory) -> {
			T value = factory.get();
			((DeferredHolder<T, T>)holder).value = value;
			registry.register(holder.getId(), value);
		});
	}
}
