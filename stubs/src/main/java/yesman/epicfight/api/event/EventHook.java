// Stand-in for Epic Fight's event hook: listeners run from the highest priority down.
package yesman.epicfight.api.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventHook<E> {
	private final List<Listener<E>> listeners = new ArrayList<>();

	public void registerEvent(Consumer<E> listener, String id) {
		registerEvent(listener, id, 0);
	}

	public void registerEvent(Consumer<E> listener, String id, int priority) {
		listeners.add(new Listener<>(listener, id, priority));
		listeners.sort(Comparator.comparingInt((Listener<E> entry) -> entry.priority()).reversed());
	}

	public E post(E event) {
		listeners.forEach(listener -> listener.consumer().accept(event));
		return event;
	}

	private record Listener<E>(Consumer<E> consumer, String id, int priority) {
	}
}
