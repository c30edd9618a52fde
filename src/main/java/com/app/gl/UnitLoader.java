/*
 * Parses the plist with a pull parser and counts open dict tags to tell section keys, frame names
 * and per-frame keys apart. It collects each frame's rect by name and reads the sheet size. It
 * then builds one TextureUnit for the sheet and attaches every ImageUnit already in the scene's
 * table whose name has a rect. The table must be filled before this runs, and frames with no
 * ImageUnit of that name are ignored.
 */
package com.app.gl;

import android.util.Xml;

import com.app.core.AppContext;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Registers sprite sheets: reads a sheet's frame list (cocos2d .plist: frames -> name -> frame
 * "{{x,y},{w,h}}", metadata -> size "{w,h}") and attaches each frame to the ImageUnit of that
 * name, so sizes and UVs are known before any sprite is built.
 */
public final class UnitLoader
{
    public static final UnitLoader instance = new UnitLoader();

    public final void registerUnit(SceneGroup scene, int index, String image, String plist, int kind)
    {
        HashMap<String, float[]> frames = new HashMap<String, float[]>();
        float[] size = null;
        try (InputStream in = AppContext.getAssets().open(scene.folderPath(kind) + plist)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Depth 1 is the root dict, whose keys name the sections; depth 2 is inside a section,
            // where keys under frames name a frame; depth 3 is inside one frame's dict.
            int depth = 0;
            String section = null, frame = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The closing dict is handled before the START_TAG filter below, so depth is
                // lowered before the next key or string is matched against it.
                if (event == XmlPullParser.END_TAG && parser.getName().equals("dict"))
                    depth--;
                if (event != XmlPullParser.START_TAG)
                    continue;
                if (parser.getName().equals("dict")) {
                    depth++;
                } else if (parser.getName().equals("key")) {
                    // key keeps the last key read at any depth, so a following string is matched
                    // against the key just before it.
                    key = parser.nextText();
                    if (depth == 1)
                        section = key;
                    else if (depth == 2)
                        frame = key;
                } else if (parser.getName().equals("string")) {
                    String text = parser.nextText();
                    // A string counts as a frame rect only inside a frame's dict under frames; for
                    // example, frames -> coin.png -> frame gives "coin.png" its four numbers.
                    if (depth == 3 && "frames".equals(section) && "frame".equals(key))
                        frames.put(frame, numbers(text));
                    else if (depth == 2 && "metadata".equals(section) && "size".equals(key))
                        size = numbers(text);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(plist, e);
        }
        // The plist size is in pixels of the current set's file. Dividing by the file scale gives
        // 480-set pixels: a 512-wide low-res sheet at 0.5 gives 1024.
        float s = TextureUnit.fileScale();
        int sheetW = (int) (size[0] / s);
        int sheetH = (int) (size[1] / s);
        TextureUnit sheet = new TextureUnit(kind, image, sheetW, sheetH, sheetW, sheetH);
        sheet.setScene(scene);
        for (Unit unit : scene.units) {
            if (unit instanceof ImageUnit) {
                float[] rect = frames.get(((ImageUnit) unit).name);
                if (rect != null)
                    ((ImageUnit) unit).attach(sheet, rect[0], rect[1], rect[2], rect[3], size[0], size[1]);
            }
        }
    }

    /** The numbers of a plist rect or size string, e.g. "{{2,4},{30,40}}" gives 2, 4, 30, 40. */
    private static float[] numbers(String text)
    {
        String[] parts = text.replaceAll("[{} ]", "").split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Float.parseFloat(parts[i]);
        return values;
    }
}
