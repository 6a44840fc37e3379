/*
 * Loads /w0.png to /w3.png into a static array when the class loads. If one load fails, the rest
 * are skipped and those slots stay null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class WaveImageLoader {
    private static Image[] images;

    static {
        try {
            if (images == null) {
                images = new Image[4];
            }

            for (int i = 0; i < 4; ++i) {
                images[i] = Image.createImage(new StringBuffer("/w").append(i).append(".png").toString());
            }
        } catch (Exception exception) {
        }

    }
}
