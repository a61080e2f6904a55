/*
 * With the demo .jad, checks demo mode and that the left soft key, slot 9, leads to screen 117
 * whose text holds the buy string; choosing 43 on the main menu then leads to screen 115, whose
 * left soft key opens 117 again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrontEndDemoTest {
    @Test
    public void demoOffersBuyingAndNagsOnExit() throws Exception {
        Game game = FrontEndTest.menu("src/main/jad/pigs-demo.jad");
        assertTrue((Boolean) game.get("demoMode"));
        assertEquals("buy on the left soft key", 9, ((int[]) game.get("keySlotByType"))[0]);
        game.key(Game.LEFT_SOFT);
        game.waitFor(117);
        assertTrue(((String) FrontEndTest.form("getLastText")).indexOf("localhost/pigs/buy") > 0);
        game.key(Game.FIRE);
        game.waitFor(43);
        FrontEndTest.choose(43, 43);
        game.waitFor(115);
        game.key(Game.LEFT_SOFT);
        game.waitFor(117);
    }
}
