// Stand-in for Minecraft's progress of one advancement.
package net.minecraft.advancements;
import java.util.*;
public class AdvancementProgress extends HashSet<String> {
	public boolean hasProgress() { return !isEmpty(); }
	public List<String> getCompletedCriteria() { return List.copyOf(this); }
}
