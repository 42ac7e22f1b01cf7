// Stand-in for Minecraft's WrittenBookItem (not the real game): opening prints the book.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

public class WrittenBookItem extends Item {
    public WrittenBookItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        WrittenBookContent content = player.getItemInHand(hand).get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (content == null) return InteractionResult.PASS;
        System.out.println("[book " + player.getName() + "] " + content.title().raw() + " by " + content.author());
        // Page components are shown raw; the game resolves them for the player before it opens the
        // book screen.
        for (int page = 0; page < content.pages().size(); page++)
            System.out.println("[book page " + (page + 1) + "] " + content.pages().get(page).raw().getString().replace("\n", " / "));
        return InteractionResult.SUCCESS;
    }
}
