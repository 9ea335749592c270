package app.promo;

/**
 * Row data: the title text and a drawable resource id.
 */
public class GameItem {
        public int imageRes;
        public String title;

        public GameItem(String str, int i) {
            this.title = str;
            this.imageRes = i;
        }
    }
