// Stand-in for the native photo-quality check's bindings (ru.cbt.ebs.quality.bindings), which no
// registry serves here: it reads the JPEG it is given and answers from the picture itself (size,
// shape, brightness); it finds no faces.
package ru.cbt.ebs.quality.bindings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public final class PhotoQualityProcessor {
  public static final int OK = 0;
  public static final int TOO_SMALL = 1;
  public static final int TOO_DARK = 2;
  public static final int TOO_BRIGHT = 3;
  public static final int NOT_PORTRAIT = 4;

  static final int MIN_SIDE = 480;

  private PhotoQualityProcessor() {
  }

  /** Checks one photo; an unreadable picture throws. */
  public static int check(byte[] jpeg) throws ProcessorException {
    Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    if (picture == null) {
      throw new ProcessorException("The picture cannot be decoded");
    }
    int width = picture.getWidth();
    int height = picture.getHeight();
    if (Math.min(width, height) < MIN_SIDE) return TOO_SMALL;
    if (width > height) return NOT_PORTRAIT;
    long sum = 0;
    int samples = 0;
    // A sparse grid is enough for the picture's mean brightness.
    for (int y = 0; y < height; y += Math.max(1, height / 32)) {
      for (int x = 0; x < width; x += Math.max(1, width / 32)) {
        int pixel = picture.getPixel(x, y);
        sum += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        samples++;
      }
    }
    long mean = sum / samples;
    if (mean < 40) return TOO_DARK;
    if (mean > 220) return TOO_BRIGHT;
    return OK;
  }
}
