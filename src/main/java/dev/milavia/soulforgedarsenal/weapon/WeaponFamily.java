/*
 * Lists the five weapon families, each with an id and base combat numbers: whole-number damage and
 * a negative float speed. Heavier families pair more damage with a more negative speed, from blade
 * at 3 and -2.3 up to warhammer at 7 and -3.2.
 */
package dev.milavia.soulforgedarsenal.weapon;

public enum WeaponFamily {
    BLADE("blade", 3, -2.3F),
    GREATAXE("greataxe", 6, -3.0F),
    WARHAMMER("warhammer", 7, -3.2F),
    SPEAR("spear", 4, -2.6F),
    SCYTHE("scythe", 5, -2.8F);

    private final String id;
    private final int attackDamage;
    private final float attackSpeed;

    WeaponFamily(final String id, final int attackDamage, final float attackSpeed) {
        this.id = id;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    public String id() {
        return this.id;
    }

    public int attackDamage() {
        return this.attackDamage;
    }

    public float attackSpeed() {
        return this.attackSpeed;
    }
}
