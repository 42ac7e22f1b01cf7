// Stand-in for Forge's GameTest annotation (not the real Forge): a static in-game test method.
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String structure();
    int maxTicks();
}
