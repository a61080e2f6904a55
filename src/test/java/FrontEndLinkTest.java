import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrontEndLinkTest {
    @Test
    public void gameLinkShowsMoreGames() throws Exception {
        Game game = FrontEndTest.menu("src/main/jad/pigs-links.jad");
        assertTrue((Boolean) game.get("av_2"));
        FrontEndTest.choose(43, 41);
        game.waitFor(45);
        assertNotNull(game.get("l_6"));
        assertTrue(((String) FrontEndTest.form("g")).indexOf((String) game.get("l_6")) > 0);
    }
}
