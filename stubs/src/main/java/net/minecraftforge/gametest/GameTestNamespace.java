// Stand-in for Forge's GameTestNamespace annotation (not the real Forge): a class holding game tests.
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GameTestNamespace {
    String value();
}
