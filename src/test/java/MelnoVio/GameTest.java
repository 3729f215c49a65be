/*
 * Plays a full round through the Phone helper. It opens the game from the menu, answers each
 * question by key or tap, and checks that all questions differed along with the final counts and
 * grade. It then leaves and starts again to see the same canvas reset.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.HashSet;

import org.junit.Test;

public class GameTest {
    @Test
    public void aRoundAsksTenDifferentQuestionsCountsAnswersAndGrades() throws Exception {
        Phone.launch("No", "unused");
        Phone.waitForScreen(MenuCanvas.class);
        // Focus starts on Play, so the select key opens the game.
        Phone.keys(-5);
        final GameCanvas game = (GameCanvas) Phone.waitForScreen(GameCanvas.class);

        HashSet asked = new HashSet();
        for (int move = 0; move < GameCanvas.MaxGameItem; move++) {
            asked.add(game.question[0]);
            int right = Integer.parseInt(game.question[5].trim()) - 1;
            // Six right answers, then four wrong ones; the first five by keys, the rest by taps.
            int pick = move < 6 ? right : (right + 1) % 4;
            if (move < 5) {
                for (int i = 0; i < pick; i++) {
                    Phone.keys(-2);
                }
                Phone.keys(-5);
            } else {
                // Taps 2 pixels into the chosen row, clear of the gap above it.
                Phone.tap(game.screenWidth / 2, game.optionsY + pick * (game.optionHeight + 3) + 2);
            }
            final int next = move + 1;
            // The count goes up before the next question is put up, under the game's lock.
            Phone.waitFor(() -> {
                synchronized (game) {
                    return game.moveCount == next;
                }
            });
        }
        assertEquals(GameCanvas.MaxGameItem, asked.size());
        Phone.waitFor(() -> game.isGameCoplet);
        assertEquals(6, game.rightCount);
        assertEquals(4, game.wrongCount);
        Field grade = DrawResultPage.class.getDeclaredField("grade");
        grade.setAccessible(true);
        // Six right answers out of ten must give grade 1.
        assertEquals(1, grade.getInt(game.resultPage));

        Phone.keys(-7);
        Phone.waitForScreen(MenuCanvas.class);
        Phone.keys(-5);
        Phone.waitForScreen(GameCanvas.class);
        // These checks read the same game object, so they expect the menu to reuse the canvas and
        // reset it for the new round.
        assertEquals(0, game.moveCount);
        assertEquals(0, game.rightCount);
        assertFalse(game.isGameCoplet);
    }
}
