/** Plays the quick game as a player does, with the cheat codes forcing some throws. */
class Table {
    Game game;

    static String cheatJad() {
        return "src/main/jad/pigs-cheats.jad";
    }

    /** Starts the game and answers the first questions (language, sound off) up to the main menu. */
    static Game boot(String jad) throws Exception {
        return Game.start(jad).menu(false);
    }

    /** Types a key code such as "*7622#" on the keypad. */
    void type(String code) throws Exception {
        for (char c : code.toCharArray()) {
            game.key(c);
        }
    }

    /** A short tap, seen by one frame only. */
    void tap(int code) throws Exception {
        Object canvas = game.get("canvas");
        for (String name : new String[] {"keyPressed", "keyReleased"}) {
            java.lang.reflect.Method m = canvas.getClass().getDeclaredMethod(name, int.class);
            m.setAccessible(true);
            m.invoke(canvas, code);
        }
        Thread.sleep(200);
    }

    int seat() throws Exception {
        return (Byte) game.get("currentSeat");
    }

    boolean computerSeat() throws Exception {
        return (Byte) ((byte[]) game.get("seatCharacters"))[seat()] >= 23;
    }

    /** Starts the game with cheats and a quick match against the computer, past its rules. */
    void quickMatch() throws Exception {
        game = boot(cheatJad());
        game.key(Game.FIRE);
        game.waitFor(60);
        game.key(Game.DOWN);
        game.key(Game.FIRE);
        game.waitFor(2);
        game.key(Game.FIRE);
    }

    /**
     * Plays until screen y: a hint is read, the computer's throws are forced to lose (*7611#),
     * and a human throws the given code and banks (or goes on when the turn is over).
     */
    void playUntil(int y, String humanThrow) throws Exception {
        for (int i = 0; i < 2000; i++) {
            int s = game.screen();
            if (s == y) {
                return;
            }
            if (s == 4 || (s >= 14 && s <= 17) || s == 19 || (s == 5 && !computerSeat())) {
                game.key(Game.FIRE);
            } else if (s == 5) {
                type("*7611#");
                game.waitFor(6);
            } else if (s == 6 && !computerSeat()) {
                type(humanThrow);
                game.key(Game.FIRE);
            } else if (s == 9 && !computerSeat() && ((int[]) game.get("keySlotByType"))[5] == 6) {
                if ((Byte) game.get("decisionChoice") == 0) {
                    tap(Game.RIGHT);
                }
                game.key(Game.FIRE);
            } else if (s == 9 && !computerSeat()) {
                game.key(Game.FIRE);
            } else {
                game.skip(200);
                Thread.sleep(50);
            }
        }
        throw new AssertionError("screen " + y + " did not show; the game is on " + game.screen());
    }
}
