// Stand-in for Minecraft 1.21.1's MutableComponent: literal or translated text, resolved through the language files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args, boolean translatable) {
		this.text = text;
		this.args = args;
		this.translatable = translatable;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * The formatting is ignored and the component is returned unchanged, whereas Minecraft applies
	 * it to the component's style.
	 */
	public MutableComponent withStyle(ChatFormatting style) {
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		if (translatable) {
			Object[] resolved = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
			}
			out.append(String.format(Language.getInstance().getOrDefault(text), resolved));
		} else {
			out.append(text);
		}
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
