// Stand-in for NeoForge 21.1's ModConfigSpec: sections and typed values with defaults, ranges and translation keys.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class ModConfigSpec {
	private final List<Entry> entries;
	private boolean loaded;

	private ModConfigSpec(List<Entry> entries) {
		this.entries = entries;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Sections and values in the order they were defined. */
	public List<Entry> getEntries() {
		return entries;
	}

	/**
	 * Takes each value from the config, keeping the default where it is absent or of the wrong type; a number out of range
	 * takes the nearest bound.
	 */
	public void acceptConfig(UnmodifiableConfig config) {
		// Corrected values stay in memory only, where NeoForge also writes the corrected values
		// back to the file.
		for (Entry entry : entries) {
			if (entry instanceof ConfigValue<?> value) {
				value.accept(config.get(value.getPath()));
			}
		}
		loaded = true;
	}

	public interface Entry {
		List<String> getPath();

		@Nullable
		String getTranslationKey();
	}

	public record Section(List<String> getPath, @Nullable String getTranslationKey) implements Entry {
	}

	public static class ConfigValue<T> implements Entry, Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private final Function<Object, T> reader;
		@Nullable
		private final String translationKey;
		private ModConfigSpec spec;
		private T value;

		ConfigValue(Builder builder, List<String> path, T defaultValue, Function<Object, T> reader) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.reader = reader;
			this.translationKey = builder.takeTranslation();
		}

		@Override
		public List<String> getPath() {
			return path;
		}

		@Override
		@Nullable
		public String getTranslationKey() {
			return translationKey;
		}

		public T getDefault() {
			return defaultValue;
		}

		@Override
		public T get() {
			if (spec == null || !spec.isLoaded()) {
				throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
			}
			return value;
		}

		void accept(@Nullable Object raw) {
			T read = raw == null ? null : reader.apply(raw);
			value = read != null ? read : defaultValue;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder builder, List<String> path, boolean defaultValue) {
			super(builder, path, defaultValue, raw -> raw instanceof Boolean bool ? bool : null);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Builder builder, List<String> path, int defaultValue, int min, int max) {
			super(builder, path, defaultValue, raw -> raw instanceof Number number && number.doubleValue() == number.longValue()
					? Math.clamp(number.longValue(), min, max) : null);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(Builder builder, List<String> path, double defaultValue, double min, double max) {
			super(builder, path, defaultValue, raw -> raw instanceof Number number ? Math.clamp(number.doubleValue(), min, max) : null);
		}
	}

	public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
		private final Class<T> type;

		EnumValue(Builder builder, List<String> path, T defaultValue) {
			super(builder, path, defaultValue, raw -> parse(defaultValue.getDeclaringClass(), raw));
			this.type = defaultValue.getDeclaringClass();
		}

		public Class<T> getEnumClass() {
			return type;
		}

		@Nullable
		private static <T extends Enum<T>> T parse(Class<T> type, Object raw) {
			for (T constant : type.getEnumConstants()) {
				if (constant.name().equals(raw.toString().toUpperCase(Locale.ROOT))) {
					return constant;
				}
			}
			return null;
		}
	}

	public static class Builder {
		private final List<Entry> entries = new ArrayList<>();
		private final List<String> currentPath = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		@Nullable
		private String translation;

		public Builder comment(String... comment) {
			// Comments are dropped, where NeoForge keeps them and writes them above each value in
			// the file.
			return this;
		}

		public Builder translation(String key) {
			translation = key;
			return this;
		}

		@Nullable
		private String takeTranslation() {
			String key = translation;
			translation = null;
			return key;
		}

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(currentPath);
			path.add(name);
			return List.copyOf(path);
		}

		private <V extends ConfigValue<?>> V add(V value) {
			entries.add(value);
			values.add(value);
			return value;
		}

		public Builder push(String name) {
			entries.add(new Section(path(name), takeTranslation()));
			currentPath.add(name);
			return this;
		}

		public Builder pop() {
			currentPath.removeLast();
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(new BooleanValue(this, path(name), defaultValue));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(this, path(name), defaultValue, min, max));
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(this, path(name), defaultValue, min, max));
		}

		public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
			return add(new EnumValue<>(this, path(name), defaultValue));
		}

		@SuppressWarnings("unchecked")
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
			// A list with any bad element falls back to the default as a whole, where NeoForge
			// drops the bad elements and keeps the rest.
			return add(new ConfigValue<>(this, path(name), defaultValue,
					raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>)list : null));
		}

		public ModConfigSpec build() {
			ModConfigSpec spec = new ModConfigSpec(List.copyOf(entries));
			values.forEach(value -> value.spec = spec);
			return spec;
		}
	}
}
