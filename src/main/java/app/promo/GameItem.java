/*
 * Plain holder pairing a game's display title with its drawable resource id.
 */
package app.promo;

public class GameItem {
        public int imageRes;
        public String title;

        public GameItem(String title, int imageRes) {
            this.title = title;
            this.imageRes = imageRes;
        }
    }
