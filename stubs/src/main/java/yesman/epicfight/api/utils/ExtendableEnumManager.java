// Stand-in for Epic Fight's ExtendableEnumManager: enum constants registered by Epic Fight and its add-ons.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExtendableEnumManager<T> {
	private final List<T> values = new ArrayList<>();

	public void registerEnumCls(Class<? extends T> enumClass) {
		values.addAll(List.of(enumClass.getEnumConstants()));
	}

	public Collection<T> universalValues() {
		return values;
	}
}
