/*
 * Parsed animation model holding bounds, frame range and rate, layers, precomps, image assets,
 * fonts and glyphs, a PerformanceTracker and a set of warnings. The constructor sets only
 * performanceTracker, warnings and loadedImageCount. The other public fields stay null or zero
 * until other code assigns them, so fonts must be set before findFont runs and layers before
 * toString runs.
 */
package lottie;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.lottie.layer.Layer;
import app.lottie.model.Font;
import app.lottie.model.FontCharacter;
import app.lottie.model.LayerModel;
import app.logging.LottieLogger;
import collection.KeyedList;
import collection.SparseList;

public final class LottieComposition {

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean isCompositionValid;
    public List<Layer> layers;
    public Map<String, LottieImageAsset> images;
    public Map<String, List<Layer>> precomps;
    public Map<String, FontCharacter> characters;
    public SparseList<LayerModel> layerMap;
    public KeyedList<Layer> layerIdMap;
    public List<Font> fonts;
    public final PerformanceTracker performanceTracker;
    public final HashSet<String> warnings = new HashSet<>();
    public int loadedImageCount = 0;

    public LottieComposition() {
        this.performanceTracker = new PerformanceTracker();
    }

    /**
     * Logs on every call through LottieLogger.b, but the HashSet keeps each distinct warning text
     * only once.
     */
    public final void addWarning(String warning) {
        LottieLogger.b(warning);
        this.warnings.add(warning);
    }

    /**
     * Milliseconds are the frame span divided by frameRate, times 1000, truncated through long;
     * start 0, end 90 at 30 fps gives 3000. With frameRate 0 and a non-zero span the float result
     * is infinite, and the long cast clamps it to Long.MAX_VALUE.
     */
    public final float getDuration() {
        return (long) ((this.endFrame - this.startFrame) / this.frameRate * 1000.0f);
    }

    public final Font findFont(String name) {
        int size = this.fonts.size();
        for (int i = 0; i < size; i++) {
            Font font = this.fonts.get(i);
            String fontFamily = font.a;
            // Compares each font's a string case-insensitively. A string that ends in a carriage
            // return also matches once that last character is dropped, so "Roboto\r" matches
            // "roboto". The first match in list order wins, and null means no match.
            if (fontFamily.equalsIgnoreCase(name) ||
                    fontFamily.endsWith("\r") &&
                    fontFamily.substring(0, fontFamily.length() - 1).equalsIgnoreCase(name)) {
                return font;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Appends each layer's a("\t") text in layer order below the header line.
        for (Layer layer : this.layers) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }
}
