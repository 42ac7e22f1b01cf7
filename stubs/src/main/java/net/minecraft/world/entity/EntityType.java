// Stand-in for Minecraft's EntityType (not the real game).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", MobCategory.MONSTER, .6F, 1.95F, 20, LivingEntity::new);
    public static final EntityType<LivingEntity> PIG = register("pig", MobCategory.CREATURE, .9F, .9F, 10, LivingEntity::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", MobCategory.MISC, 0, 0, 0, LightningBolt::new);
    public static final EntityType<Player> PLAYER = register("player", MobCategory.MISC, .6F, 1.8F, 20, null);
    public static final EntityType<ItemEntity> ITEM = register("item", MobCategory.MISC, .25F, .25F, 0, null);
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", MobCategory.MISC, .5F, .5F, 0, null);

    private final MobCategory category;
    final float width;
    final float height;
    /**
     * Max health is stored on the type here, whereas the game reads it from the entity's
     * attributes.
     */
    final float maxHealth;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(MobCategory category, float width, float height, float maxHealth, BiFunction<EntityType<T>, Level, T> factory) {
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, MobCategory category, float width, float height, float health,
                                                             BiFunction<EntityType<T>, Level, T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(id), new EntityType<>(category, width, height, health, factory));
    }

    public MobCategory getCategory() { return category; }

    /**
     * The spawn reason is ignored. PLAYER, ITEM and ITEM_FRAME have no factory here, so create
     * throws a NullPointerException for them, while the game builds item entities and frames.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }
}
